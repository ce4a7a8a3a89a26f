// Stand-in for angcyo DslTabLayout (JitPack only): the called members only. Each child view is a
// tab; a tap selects it and tells the observers.
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * Each added child becomes a tab. The first one is selected without telling observers. A tap
 * selects its tab and notifies with fromUser true, and an index out of range is ignored.
 */
class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var currentItemIndex = -1
        private set

    private val observers = mutableListOf<(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) -> Unit>()

    fun observeIndexChange(action: (fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) -> Unit) {
        observers.add(action)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(child), true, true) }
        if (currentItemIndex < 0) setCurrentItem(0, false, false)
    }

    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index !in 0 until childCount) return
        val from = currentItemIndex
        currentItemIndex = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        if (notify) observers.toList().forEach { it(from, index, from == index, fromUser) }
    }
}
