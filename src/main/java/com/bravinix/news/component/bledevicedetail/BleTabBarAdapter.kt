package com.bravinix.news.component.bledevicedetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bravinix.news.bsj.control.BsjControlSettingFragment
import com.bravinix.news.bsj.home.BsjHomeFragment
import com.bravinix.news.bsj.setting.BsjSettingFragment

/** The Bluetooth battery's pages: home, control, settings; without an "id" they run in Bluetooth mode. */
class BleTabBarAdapter(fragmentActivity: FragmentActivity, val count: Int) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = count

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> BsjHomeFragment()
        1 -> BsjControlSettingFragment()
        else -> BsjSettingFragment()
    }
}
