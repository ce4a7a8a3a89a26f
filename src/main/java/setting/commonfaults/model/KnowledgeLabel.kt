package setting.commonfaults.model

import java.io.Serializable

/**
 * A label of the use guide's knowledge base. Roots have parentCode 0; a label without children
 * is an article, whose content comes with its detail.
 */
data class KnowledgeLabel(
    val id: Long,
    val labelName: String?,
    val labelCode: Double?,
    val parentCode: Double?,
    val children: List<KnowledgeLabel>?,
    val content: String? = null
) : Serializable {
    fun hasChildren(): Boolean = !children.isNullOrEmpty()
}
