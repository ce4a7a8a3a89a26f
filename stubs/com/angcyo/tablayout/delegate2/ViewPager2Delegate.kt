// Stand-in for angcyo DslTabLayout's ViewPager2 link (JitPack only): a page change selects the
// tab, and a tab tapped by the user turns the page.
package com.angcyo.tablayout.delegate2

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout

object ViewPager2Delegate {
    fun install(viewPager: ViewPager2, tabLayout: DslTabLayout?, forceSmoothScroll: Boolean? = null) {
        tabLayout ?: return
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (tabLayout.currentItemIndex != position) tabLayout.setCurrentItem(position, true, false)
            }
        })
        tabLayout.observeIndexChange { _, toIndex, _, fromUser ->
            if (fromUser) viewPager.setCurrentItem(toIndex, forceSmoothScroll ?: false)
        }
    }
}
