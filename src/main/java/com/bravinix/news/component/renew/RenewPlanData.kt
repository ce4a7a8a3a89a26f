/*
 * Holds one renewal plan record. Every field has a default, so it can be built with no arguments:
 * strings default to null, numbers to 0 and `params` to an empty map.
 */
package com.bravinix.news.component.renew

data class RenewPlanData(
    val createBy: String? = null,
    val createTime: String? = null,
    val updateBy: String? = null,
    val updateTime: String? = null,
    val remark: String? = null,
    val params: Map<String, Any?> = emptyMap(),
    val id: Int = 0,
    val planCode: String? = null,
    val planStatus: String? = null,
    val cardCost: Int = 0,
    val platformCost: Int = 0,
    val planCost: Int = 0,
    val planName: String? = null,
    val duration: Int = 0,
    val connectionType: Int = 0
)
