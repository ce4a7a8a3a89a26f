/*
 * Builds the tab bar and pager, then drives all data loading for one serial through
 * viewModel.loadDetail, while IotDeviceTabBarAdapter creates the pages. Every delayed load is
 * posted to one main-looper handler, and clearing that handler in onDestroy is the only thing that
 * stops the polling.
 */
package com.bravinix.news

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.bravinix.news.bsj.detail.BsjDeviceDetailViewModel
import com.bravinix.news.component.iot.deviceSn
import com.bravinix.news.component.netdevicedetail.IotDeviceTabBarAdapter
import com.bravinix.news.databinding.ActivityMainBinding
import com.bravinix.news.databinding.ItemTabBarBinding
import com.bravinix.news.event.RefreshNetDataChangedEvent
import com.bravinix.news.ext.onClick
import com.drake.channel.receiveEvent
import framework.base.activity.BaseVbVmActivity

/**
 * The network device screen: the home, control and settings pages of IotDeviceTabBarAdapter for
 * the serial in deviceSn, fed with its real-time data as BsjDeviceDetailActivity feeds them (on
 * resume, every 10 s, and 2 s after a write). Without a serial the home page shows the empty-data
 * tip.
 */
open class MainActivity : BaseVbVmActivity<ActivityMainBinding, BsjDeviceDetailViewModel>() {

    /**
     * Runs on the UI thread and holds both the polling runnable and the one-shot reloads, so one
     * call can clear them all.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Re-posts itself after each load, giving one load every 10000 ms until the handler is
     * cleared.
     */
    private val refresh = object : Runnable {
        override fun run() {
            viewModel.loadDetail()
            handler.postDelayed(this, 10000)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Pairs each title with its icon by position; the three pairs become the tabs, in the
        // adapter's page order.
        intArrayOf(R.string.home, R.string.control, R.string.setting).zip(
            intArrayOf(R.drawable.selector_tab_home, R.drawable.selector_tab_controll, R.drawable.selector_tab_setting)
        ).forEach { (title, icon) ->
            val tab = ItemTabBarBinding.inflate(layoutInflater)
            tab.content.setText(title)
            tab.icon.setImageResource(icon)
            binding.indicator.addView(tab.root)
        }
        // A limit of 3 keeps all three pages alive at the same time.
        binding.pager.offscreenPageLimit = 3
        binding.pager.adapter = IotDeviceTabBarAdapter(this, 3)
        // Swiping is off, so pages change only through the tab indicator.
        binding.pager.isUserInputEnabled = false
        ViewPager2Delegate.install(binding.pager, binding.indicator, false)
    }

    override fun initData() {
        val sn = deviceSn
        // init runs even with a null serial, before the early return.
        viewModel.init(sn)
        // With no serial, the code returns before any observer, event receiver or polling is set
        // up.
        if (sn == null) {
            onTip(R.string.empty_data)
            return
        }
        binding.tvTitle.text = sn
        viewModel.emptyData.observe(this) { onTip(R.string.empty_data) }
        // Each event schedules one extra load 2000 ms later, so several events give several loads.
        receiveEvent<RefreshNetDataChangedEvent> { handler.postDelayed({ viewModel.loadDetail() }, 2000) }
        // The first poll comes 5000 ms after setup, then one every 10 s.
        handler.postDelayed(refresh, 5000)
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.deviceSn != null) viewModel.loadDetail()
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick { finish() }
    }

    override fun onDestroy() {
        // Drops the polling loop and any pending 2 s reloads.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
