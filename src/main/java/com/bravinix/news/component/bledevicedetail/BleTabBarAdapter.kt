package com.bravinix.news.component.bledevicedetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bravinix.news.bsj.control.BsjControlSettingFragment
import com.bravinix.news.bsj.home.BsjHomeFragment
import com.bravinix.news.bsj.setting.BsjSettingFragment
import com.bravinix.news.component.ycdevicedetail.component.YCSettingFragment
import com.bravinix.news.entity.bluetooth.model.YCBleDeviceRealDataModel

/**
 * The Bluetooth battery's pages: home, control, settings; without an "id" they run in Bluetooth mode.
 * A YC charger's settings page is its own.
 */
class BleTabBarAdapter(fragmentActivity: FragmentActivity, val count: Int) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = count

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> BsjHomeFragment()
        1 -> BsjControlSettingFragment()
        else -> if (YCBleDeviceRealDataModel.getInstance().protocolVersion != null) YCSettingFragment.newInstance() else BsjSettingFragment()
    }
}
