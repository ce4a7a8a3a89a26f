/*
 * Shows the children of a KnowledgeLabel passed in the launching intent as a numbered list that
 * can be expanded and collapsed. initView reads the label and wires the title and back button.
 * showFirstLevel then loads the label's children into an inner adapter, and that adapter's click
 * listener drives everything else. Tapping a row with children inserts its children right after
 * it, or removes them if they are already shown; this is done by copying the adapter's list and
 * passing the new list back through setData. Tapping a leaf opens KnowledgeDetailActivity with its
 * id. Expansion state is not stored anywhere: it is read from the rows, by checking whether the
 * next row's parentCode matches the row's labelCode.
 */
package setting.commonfaults

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravinix.news.R
import com.bravinix.news.databinding.ActivityAppServiceSecondBinding
import com.bravinix.news.databinding.ItemKnowledgeLabelBinding
import com.bravinix.news.ext.onClick
import framework.adapter.BaseBindViewHolder
import framework.adapter.BaseRecyclerViewAdapter
import framework.base.activity.BaseVbVmActivity
import setting.commonfaults.model.KnowledgeLabel

class AppServiceSecondActivity : BaseVbVmActivity<ActivityAppServiceSecondBinding, AppServiceVM>() {
    
    /**
     * Assigned only in showFirstLevel, and only when the parent and its children are non-null;
     * every later use goes through the click listener registered after that assignment.
     */
    private lateinit var expandableKnowledgeListAdapter: ExpandableKnowledgeListAdapter
    private var parentItem: KnowledgeLabel? = null
    
    override fun initView(savedInstanceState: Bundle?) {
        // The typed getSerializableExtra overload exists only from API 33. Older releases use the
        // untyped call, where as? yields null for a missing or differently typed extra. A null
        // parentItem leaves the title empty and the list without an adapter.
        parentItem = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("parentItem", KnowledgeLabel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("parentItem") as? KnowledgeLabel
        }

        // 设置标题
        binding.tvTitle.text = parentItem?.labelName
        
        binding.btnBack.onClick {
            finish()
        }

        setupRecyclerView()
    }
    
    override fun initData() {
        showFirstLevel()
    }
    
    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        binding.listKnowledge.apply {
            layoutManager = LinearLayoutManager(this@AppServiceSecondActivity)
            setHasFixedSize(true)
        }
    }
    
    /**
     * 显示第一级
     */
    private fun showFirstLevel() {
        // With no parent or no children, nothing is bound and no adapter is created.
        parentItem?.let { parent ->
            parent.children?.let { children ->
                // 创建展开的列表适配器
                expandableKnowledgeListAdapter = ExpandableKnowledgeListAdapter()
                binding.listKnowledge.adapter = expandableKnowledgeListAdapter
                // The adapter starts with only the direct children. Later toggles work on a copy
                // made with toMutableList, so this list itself is not changed by inserts or
                // removals.
                expandableKnowledgeListAdapter.setData(children)
                
                // 设置点击事件
                expandableKnowledgeListAdapter.setOnItemClickListener { _, position ->
                    val item = expandableKnowledgeListAdapter.getItem(position)
                    // If getItem gives null for the position, the click is ignored.
                    item?.let { handleItemClick(it) }
                }
            }
        }
    }
    
    /**
     * 适配器 - 支持展开/折叠多级菜单
     */
    inner class ExpandableKnowledgeListAdapter : BaseRecyclerViewAdapter<KnowledgeLabel, ItemKnowledgeLabelBinding>() {
        
        override fun onBindDefViewHolder(
            holder: BaseBindViewHolder<ItemKnowledgeLabelBinding>,
            item: KnowledgeLabel?,
            position: Int
        ) {
            // A null item returns before any view is touched.
            item ?: return
            holder.binding.apply {
                // 显示带编号的标题
                val displayTitle = generateTitleWithNumber(item, position)
                tvTitle.text = displayTitle
                ivArrowEnter.setImageResource(R.mipmap.view_arrow_three)
                
                // Row styling follows whether the label has children, not its depth. A child row
                // that has its own children also gets the arrow, 15f text and no indent.
                val hasChildren = !item.children.isNullOrEmpty()
                
                // Both branches set visibility, text size and padding, because a reused holder
                // otherwise keeps the values from the row it showed before.
                if (hasChildren) {
                    ivArrow.visibility = View.VISIBLE
                    ivArrowEnter.visibility = View.GONE
                    
                    // 根据展开状态设置箭头方向
                    val itemPosition = getItemPosition(item)
                    // A row not found in the adapter data counts as collapsed. Expanded means the
                    // next row's parentCode equals this row's labelCode: for rows [A, A1, B] with
                    // A1.parentCode equal to A.labelCode, A gets the down arrow.
                    val isExpanded = itemPosition != -1 && isItemExpanded(item, data, itemPosition)
                    if (isExpanded) {
                        ivArrow.setImageResource(R.drawable.arrow_down)
                    } else {
                        ivArrow.setImageResource(R.drawable.arrow_right)
                    }
                    
                    // 设置项目样式：第一级菜单字体较大
                    tvTitle.textSize = 15f
                    tvTitle.setPadding(0, 0, 0, 0)
                } else {
                    ivArrow.visibility = View.GONE
                    ivArrowEnter.visibility = View.VISIBLE
                    
                    // 设置项目样式：二级菜单字体较小，有缩进效果
                    tvTitle.textSize = 12f
                    
                    // Leaf rows are indented on the left by the dp_5 dimension.
                    tvTitle.setPadding(resources.getDimensionPixelSize(R.dimen.dp_5), 0, 0, 0)
                }
            }
        }

        /**
         * 生成带编号的标题
         */
        private fun generateTitleWithNumber(item: KnowledgeLabel, position: Int): String {
            val currentData = this.data
            
            // 判断是否是二级菜单项（通过检查前面的项目是否包含它）
            val isSecondLevel = isSecondLevelItem(item, currentData, position)
            
            // Example: with rows [A, A1, A2, B] after expanding A, A2 becomes "1.2、A2", because
            // parent A is the first top-level row and A2 is second in A.children. B becomes "2、B".
            return if (isSecondLevel) {
                // 二级菜单：显示 X.Y、标题
                val parentItem = findParentItem(item, currentData)
                val parentIndex = calculateFirstLevelNumber(parentItem, currentData)
                val currentIndex = calculateSecondLevelNumber(item, currentData)
                "$parentIndex.$currentIndex、${item.labelName}"
            } else {
                // 一级菜单：显示 1、标题
                val index = calculateFirstLevelNumber(item, currentData)
                "$index、${item.labelName}"
            }
        }

        /**
         * 判断是否是二级菜单项
         */
        private fun isSecondLevelItem(item: KnowledgeLabel, currentData: List<KnowledgeLabel>, position: Int): Boolean {
            // 检查前面的项目中是否有 children 包含当前项目
            for (i in position - 1 downTo 0) {
                // Walks backwards from the row above. The row is second level as soon as any
                // earlier row lists it among its children, compared with equals.
                val prevItem = currentData[i]
                if (prevItem.children?.contains(item) == true) {
                    return true
                }
            }
            return false
        }

        /**
         * 查找父级项目
         */
        private fun findParentItem(item: KnowledgeLabel, currentData: List<KnowledgeLabel>): KnowledgeLabel? {
            // Returns the first row in list order whose children contain the item, so a label
            // listed under several rows is numbered under the earliest one.
            for (parent in currentData) {
                if (parent.children?.contains(item) == true) {
                    return parent
                }
            }
            return null
        }

        /**
         * 计算一级菜单编号
         */
        private fun calculateFirstLevelNumber(item: KnowledgeLabel?, currentData: List<KnowledgeLabel>): Int {
            // A missing parent numbers the child as "0.y".
            if (item == null) return 0
            
            var count = 0
            for (i in currentData.indices) {
                val currentItem = currentData[i]
                // indexOf finds the first equal row, and that row's position is what gets tested.
                // Only rows that no earlier row lists as a child add to the count.
                if (!isSecondLevelItem(currentItem, currentData, currentData.indexOf(currentItem))) {
                    count++
                    if (currentItem == item) {
                        break
                    }
                }
            }
            // When the item never matches, the loop runs to the end and the result is the count of
            // all top-level rows.
            return count
        }

        /**
         * 计算二级菜单编号
         */
        private fun calculateSecondLevelNumber(item: KnowledgeLabel, currentData: List<KnowledgeLabel>): Int {
            val parentItem = findParentItem(item, currentData) ?: return 0
            val parentChildren = parentItem.children ?: return 0
            
            // One-based place in the parent's children list, so the second child gives 2. The
            // result is 0 when no parent row or children list is found.
            return parentChildren.indexOf(item) + 1
        }
        
        override fun getViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemKnowledgeLabelBinding {
            // attachToParent is false because RecyclerView attaches the row view itself.
            return ItemKnowledgeLabelBinding.inflate(layoutInflater, parent, false)
        }
    }
    
    /**
     * 处理项目点击事件
     */
    private fun handleItemClick(item: KnowledgeLabel) {
        val hasChildren = !item.children.isNullOrEmpty()
        
        // An empty children list counts as a leaf, so the row opens the detail screen with item.id
        // instead of toggling.
        if (hasChildren) {
            // 有子菜单，展开/折叠
            toggleSubMenu(item)
        } else {
            // 没有子菜单，显示详情
            showKnowledgeDetail(item)
        }
    }
    
    /**
     * 切换子菜单展开/折叠状态
     */
    private fun toggleSubMenu(item: KnowledgeLabel) {
        item.children?.let { children ->
            val currentData = expandableKnowledgeListAdapter.data.toMutableList()
            // Works on a copy of the rows. The adapter only sees the change when the whole list is
            // passed to setData at the end.
            val itemPosition = expandableKnowledgeListAdapter.getItemPosition(item)
            
            // If the clicked row cannot be found in the adapter, nothing changes.
            if (itemPosition != -1) {
                val isExpanded = isItemExpanded(item, currentData, itemPosition)
                
                // Expanding A at position 0 in [A, B], where A has children [A1, A2], inserts
                // right after A to give [A, A1, A2, B]. Clicking A again removes A1 and A2 and
                // gives [A, B].
                if (isExpanded) {
                    // 折叠：移除子项目
                    collapseSubMenu(item, currentData, itemPosition)
                } else {
                    // 展开：在当前项目的下方插入子项目
                    currentData.addAll(itemPosition + 1, children)
                }
                
                // 使用setData更新列表
                expandableKnowledgeListAdapter.setData(currentData)
            }
        }
    }
    
    /**
     * 检查项目是否已展开
     */
    private fun isItemExpanded(item: KnowledgeLabel, currentData: List<KnowledgeLabel>, itemPosition: Int): Boolean {
        // 检查下一个位置的项目是否是当前项目的子项目
        return itemPosition + 1 < currentData.size && 
               currentData[itemPosition + 1].parentCode == item.labelCode
    }
    
    /**
     * 折叠子菜单
     */
    private fun collapseSubMenu(
        item: KnowledgeLabel,
        currentData: MutableList<KnowledgeLabel>,
        itemPosition: Int
    ) {
        // 移除当前项目的所有子项目
        item.children?.let { children ->
            // The rows of an expanded child go too, so no row stays without its parent.
            children.forEach { collapseSubMenu(it, currentData, itemPosition) }
            // removeAll drops every row equal to any child. Removing rows that are not in the list
            // changes nothing, so recursing into collapsed children leaves the list as it was.
            currentData.removeAll(children)
        }
    }
    
    /**
     * 显示知识详情
     */
    private fun showKnowledgeDetail(item: KnowledgeLabel) {
        // 跳转到详情页面
        KnowledgeDetailActivity.start(this, item.id)
    }
}
