/*
 * Builds four text tabs over a ViewPager2 and creates one settings page per tab, passing the
 * serial from this fragment's arguments to each page. The tab order, the titles array and the
 * position switch in createFragment must stay aligned.
 */
package com.bravinix.news.bsj.setting

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.bravinix.news.R
import com.bravinix.news.bsj.setting.battery.BsjBatteryParametersSettingFragment
import com.bravinix.news.bsj.setting.equalization.BsjEqualizationSettingFragment
import com.bravinix.news.bsj.setting.temperature.BsjTemperatureSettingFragment
import com.bravinix.news.bsj.setting.voltage.BsjVoltageSettingFragment
import com.bravinix.news.constant.ID
import com.bravinix.news.databinding.FragmentBsjSettingBinding
import com.bravinix.news.ext.hide
import com.bravinix.news.viewmodel.EmptyViewModel
import framework.base.fragment.BaseVbVmFragment

/**
 * The settings tab: the battery parameter, voltage, temperature and equalization pages. Each page
 * gets this page's "id" (the network device's serial); without one they work over Bluetooth.
 */
class BsjSettingFragment : BaseVbVmFragment<FragmentBsjSettingBinding, EmptyViewModel>() {

    companion object {
        /**
         * The order matches createFragment's positions 0 to 3, and the array size also sets the
         * page count and the offscreen limit.
         */
        private val titles = intArrayOf(
            R.string.lbl_battery_parameters,
            R.string.lbl_voltage,
            R.string.lbl_temperature,
            R.string.lbl_equalization,
        )
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        titles.forEach { title ->
            val tab = TextView(requireContext())
            tab.setText(title)
            tab.gravity = Gravity.CENTER
            tab.setTextColor(requireContext().getColorStateList(R.color.tab_text))
            // Zero width with weight 1 shares the indicator's width equally among the tabs.
            binding.indicator.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        // The second indicator stays hidden on this screen.
        binding.indicator1.hide()
        val id = arguments?.getString(ID)
        // Keeps all four pages alive, so leaving a tab does not recreate its page.
        binding.pager.offscreenPageLimit = titles.size
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titles.size

            // Any position past 2 gives the equalization page.
            override fun createFragment(position: Int): Fragment {
                val page = when (position) {
                    0 -> BsjBatteryParametersSettingFragment()
                    1 -> BsjVoltageSettingFragment()
                    2 -> BsjTemperatureSettingFragment()
                    else -> BsjEqualizationSettingFragment()
                }
                // Without a serial, the page's arguments stay null rather than holding an empty
                // bundle.
                if (id != null) page.arguments = bundleOf(ID to id)
                return page
            }
        }
        ViewPager2Delegate.install(binding.pager, binding.indicator, false)
    }

    /**
     * Empty, because all setup happens in initView.
     */
    override fun initData() {}
}
