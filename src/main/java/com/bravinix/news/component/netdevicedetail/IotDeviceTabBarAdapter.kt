/*
 * Supplies the three pages of a ViewPager2 for a device detail screen: position 0 is a home page,
 * position 1 a control-settings page and any other position a settings page. The last two get the
 * current deviceSn under the ID key in their arguments. That value is read when the fragment is
 * created, so a page rebuilt later carries whatever deviceSn holds at that time.
 */
package com.bravinix.news.component.netdevicedetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bravinix.news.bsj.BsjTools
import com.bravinix.news.component.iot.deviceSn
import com.bravinix.news.bsj.control.BsjControlSettingFragment
import com.bravinix.news.bsj.home.BsjHomeFragment
import com.bravinix.news.bsj.setting.BsjSettingFragment
import com.bravinix.news.constant.ID
import androidx.core.os.bundleOf
import com.bravinix.news.util.PreferenceUtil

class IotDeviceTabBarAdapter(fragmentActivity: FragmentActivity,val count:Int) :
    FragmentStateAdapter(fragmentActivity) {
    private val FRAGMENT_COUNT = 3
    override fun getItemCount(): Int {
        return FRAGMENT_COUNT
    }

    /**
     * Since getItemCount is 3, only positions 0 to 2 are asked for, and anything above 1 falls to
     * the settings branch.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position==0){
            BsjHomeFragment()
        }else if (position==1){
            BsjControlSettingFragment().apply { arguments = bundleOf(ID to deviceSn) }
        }else {
            // Every login type gets the BSJ settings page; an operations login's page for a device
            // that is not a BSJ one is that same page.
            if (PreferenceUtil.getLoginType()==PreferenceUtil.LoginType.OPERATIONS){
                if (BsjTools.isBsjDev(deviceSn)){
                    BsjSettingFragment().apply { arguments = bundleOf(ID to deviceSn) }
                } else {
                    BsjSettingFragment().apply { arguments = bundleOf(ID to deviceSn) }
                }
            }else{
                BsjSettingFragment().apply { arguments = bundleOf(ID to deviceSn) }
            }
        }}
}
