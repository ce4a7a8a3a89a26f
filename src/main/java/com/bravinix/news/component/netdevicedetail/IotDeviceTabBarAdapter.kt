package com.bravinix.news.component.netdevicedetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bravinix.news.bsj.BsjTools
import com.bravinix.news.component.iot.deviceSn
import com.bravinix.news.bsj.control.BsjControlSettingFragment as IotControlSettingFragment
import com.bravinix.news.bsj.home.BsjHomeFragment as IotHomeFragment
import com.bravinix.news.bsj.setting.BsjSettingFragment as IotSettingFragment
import com.bravinix.news.bsj.setting.BsjSettingFragment as OperationsSettingFragment
import com.bravinix.news.constant.ID
import androidx.core.os.bundleOf
import com.bravinix.news.util.PreferenceUtil

class IotDeviceTabBarAdapter(fragmentActivity: FragmentActivity,val count:Int) :
    FragmentStateAdapter(fragmentActivity) {
    private val FRAGMENT_COUNT = 3
    /**
     * Always three pages, so createFragment only sees positions 0 to 2.
     */
    override fun getItemCount(): Int {
        return FRAGMENT_COUNT
    }

    /**
     * Position 0 is home, 1 is control settings, and the last page is a settings page picked by
     * login type.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position==0){
            IotHomeFragment()
        }else if (position==1){
            IotControlSettingFragment().apply { arguments = bundleOf(ID to deviceSn) }
        }else {
            // Operations logins get OperationsSettingFragment, except for a BSJ device, and every
            // other login type gets IotSettingFragment.
            if (PreferenceUtil.getLoginType()==PreferenceUtil.LoginType.OPERATIONS){
                if (BsjTools.isBsjDev(deviceSn)){
                    IotSettingFragment().apply { arguments = bundleOf(ID to deviceSn) }
                } else {
                    OperationsSettingFragment().apply { arguments = bundleOf(ID to deviceSn) }
                }
            }else{
                IotSettingFragment().apply { arguments = bundleOf(ID to deviceSn) }
            }
        }}
}
