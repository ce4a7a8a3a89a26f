/*
 * Builds the three pages of the device detail pager: home, control settings and settings. The
 * control and settings pages get the current deviceSn in their arguments under the ID key.
 */
package com.bravinix.news.bsj.detail

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bravinix.news.bsj.control.BsjControlSettingFragment
import com.bravinix.news.bsj.home.BsjHomeFragment
import com.bravinix.news.bsj.setting.BsjSettingFragment
import com.bravinix.news.component.iot.deviceSn
import com.bravinix.news.constant.ID

class BsjDeviceTabBarAdapter(fragmentActivity: FragmentActivity,val count :Int):
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        // The pager always shows exactly three pages.
        return 3
    }

    override fun createFragment(position: Int): Fragment {

        return when (position) {
            0 -> {
                BsjHomeFragment()
            }
            1 ->{
                // deviceSn is read when the page is created, so the bundle holds the value current
                // at that moment.
                BsjControlSettingFragment().apply { arguments = bundleOf(ID to deviceSn) }
            }
            else->{
                BsjSettingFragment().apply { arguments = bundleOf(ID to deviceSn) }
            }
        }
    }
}
