/*
 * Shows one device's detail screen as three tabs (home, control, settings) in a ViewPager2 that
 * can't be swiped, driven only by a DslTabLayout indicator. Device data is reloaded through the
 * view model on resume, at start, every 10 seconds by a self-rescheduling Handler loop that first
 * fires 5 seconds after initData, and 2 seconds after each RefreshNetDataChangedEvent. The
 * settings tab is gated by a password dialog, and the isCheckPwd setter broadcasts the result to
 * the pages. The companion exposes the live activity between initView and onDestroy.
 */
package com.bravinix.news.bsj.detail

import android.os.Bundle
import android.os.Handler
import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.iot.deviceSn
import com.bravinix.news.databinding.ActivityBsjDeviceDetailBinding
import com.bravinix.news.databinding.ItemTabBarBinding
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.event.PasswordCheckStatusEvent
import com.bravinix.news.event.RefreshNetDataChangedEvent
import com.bravinix.news.event.SendHeatingAppointEvent
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.bravinix.news.util.PreferenceUtil
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import framework.base.activity.BaseVbVmActivity
import superui.dialog.SuperDialog

class BsjDeviceDetailActivity : BaseVbVmActivity<ActivityBsjDeviceDetailBinding, BsjDeviceDetailViewModel>() {

    companion object {
        const val TAG = "NetDeviceDetailActivity"
        /**
         * Title, icon and adapter page share the same index order, and index 2 is the
         * password-gated settings page.
         */
        private val indicatorTitles = intArrayOf(
            R.string.home,
            R.string.control,
            R.string.setting,
        )
        private val indicatorIcons = intArrayOf(
            R.drawable.selector_tab_home,
            R.drawable.selector_tab_controll,
            R.drawable.selector_tab_setting,
        )

        /**
         * Set in initView and cleared in onDestroy, so instance throws IllegalStateException when
         * read outside that window.
         */
        private var current: BsjDeviceDetailActivity?=null
        val instance: BsjDeviceDetailActivity
            get() = current ?: throw IllegalStateException("BsjDeviceDetailActivity not initialized")
    }

    /**
     * Last tab the user may stay on, only ever 0 or 1, used to snap back when settings is refused.
     */
    private var currentItemIndex = 0
    /**
     * The setter sends PasswordCheckStatusEvent on every assignment, even when the value doesn't
     * change.
     */
    var isCheckPwd :Boolean= false
    set(value){
        field = value
        sendEvent(PasswordCheckStatusEvent(value)) //发送一个密码校验状态信息给控制fragment
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadDetail() //取出设备信息
        // Address data is loaded only when the stored language is "zh".
        if (PreferenceUtil.getCurrentLanguage() == "zh"){  //如果是中文
            viewModel.loadAddressData()
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        current = this
        indicatorTitles.forEachIndexed { index, i ->
            val indicatorItemBinding = ItemTabBarBinding.inflate(
                layoutInflater
            )
            indicatorItemBinding.content.setText(indicatorTitles[index])
            indicatorItemBinding.icon.setImageResource(indicatorIcons[index])
            binding.indicator.addView(indicatorItemBinding.root)
        }
        // A limit of 3 keeps all pages alive, so every page can receive channel events while it is
        // off screen.
        binding.pager.offscreenPageLimit = indicatorTitles.size
        binding.pager.adapter = BsjDeviceTabBarAdapter(this, indicatorTitles.size)
        binding.pager.isUserInputEnabled = false //关闭页面横滑
        binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        ViewPager2Delegate.install(binding.pager, binding.indicator, false)

        // Without a verified password, picking index 2 moves both pager and indicator back. For
        // example, from control (1) both return to 1. The dialog opens only if the device reports
        // a paramSetPassword; otherwise nothing further happens.
        binding.indicator.observeIndexChange { _, index, _, _ ->
            when(index){
                1->{ //控制页
                    currentItemIndex = 1
                    binding.pager.setCurrentItem(1)
                }
                2->{ //设置页，需先校验密码
                    if (!isCheckPwd){
                        binding.pager.setCurrentItem(currentItemIndex)
                        binding.indicator.setCurrentItem(currentItemIndex)
                        // With no real-time data yet, the tab is refused silently.
                        val deviceModel = DLNetDeviceRealDataModel.instance.realDataModel ?: return@observeIndexChange
                        if (deviceModel.paramSetPassword!=null){
                            checkPwdAction(2)
                        }
                    }else{
                        binding.pager.setCurrentItem(2)
                    }
                }
                else-> { //主页
                    currentItemIndex = 0
                    binding.pager.setCurrentItem(0)
                }
            }
        }
    }



    override fun initData() {
        viewModel.init(deviceSn)
        viewModel.loadDetail()
        // The first refresh runs 5 seconds from now, and after that timerRunnable repeats every 10
        // seconds.
        timerHandler.postDelayed(timerRunnable,5000)
        binding.tvContentName.text = deviceSn
        if (deviceSn!=null){
            // A serial starting with "W21" is labeled WIFI and any other as 4G; a null serial
            // leaves the status text untouched.
            if (deviceSn!!.startsWith("W21")){
                binding.tvContentStatus.text = "WIFI-" + AppContext.instance.getString(R.string.net_connected)
            }else{
                binding.tvContentStatus.text = "4G-" + AppContext.instance.getString(R.string.net_connected)
            }
        }


        // When the view model reports no data, a tip is shown and the screen closes 2 seconds
        // later.
        viewModel.emptyData.observe(this){
            //没有设备数据
            onTip(R.string.empty_data)
            binding.root.postDelayed({
                finish()
            },2000)
        }

        receiveEvent<RefreshNetDataChangedEvent> {
            // Each event posts its own delayed reload, so three quick events give three reloads.
            timerHandler.postDelayed(refreshAfterWrite, 2000)
        }

        binding.tvContentName.text = deviceSn
        if (deviceSn!=null){
            if (deviceSn!!.startsWith("W21")){
                binding.tvContentStatus.text = "WIFI-" + AppContext.instance.getString(R.string.net_connected)
            }else{
                binding.tvContentStatus.text = "4G-" + AppContext.instance.getString(R.string.net_connected)
            }
        }

    }

    override fun initListeners() {
        super.initListeners()

        binding.btnBack.onClick{
            finish()
        }
    }


    /**
     * A password saved for this device serial takes precedence; only when none is stored is the
     * input compared with the module's paramSetPassword. Empty input shows a toast and keeps the
     * dialog's flow open. A match sets isCheckPwd, which notifies the pages, and shows the
     * settings page; a mismatch opens an alert.
     */
    private fun checkPwdAction(index:Int) {
        val dialog = SuperDialog.newInstance(supportFragmentManager, "", true)
        dialog.setTitleRes(R.string.verify_password)
            .titleInputConfirmStyle()
            .setOnClickListener { _ ->
                val password = dialog.inputViewText
                if (password.isEmpty()) {
                    shortToast(R.string.please_enter_6_digit_password)
                    return@setOnClickListener
                }
                // Requires deviceSn to be non-null here.
                val netPassword = PreferenceUtil.getNetPassword(deviceSn!!)
                if (netPassword == null) { //此情况是记录的密码丢失，直接使用模块密码
                    if (password == DLNetDeviceRealDataModel.instance.realDataModel!!.paramSetPassword) { //密码正确
                        isCheckPwd = true
                        binding.pager.setCurrentItem(2)
                    } else { //密码不正确
                        passwordIncorrectTips()
                    }
                } else {
                    if (password == netPassword) { //密码正确
                        isCheckPwd = true
                        binding.pager.setCurrentItem(index)
                        binding.pager.setCurrentItem(2)
                    } else { //密码不正确
                        passwordIncorrectTips()
                    }
                }
            }.show()
    }

    private fun passwordIncorrectTips () {
        SuperDialog.newInstance(supportFragmentManager)
            .setTitleRes(R.string.password_incorrect)
            .alertStyle()
            .setOnClickListener { _ -> }
            .show()
    }

    private var timerHandlerNum = 0 //每10秒向APP控制页发送一个channel信息

    //10秒刷新的定时器
    private val timerHandler = Handler()
    /**
     * The runnable reschedules itself before sending the event, so the loop runs until onDestroy
     * removes it.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            viewModel.loadDetail()
            timerHandler.postDelayed(this, 10000)
            timerHandlerNum++
            sendEvent(SendHeatingAppointEvent()) //发送一个信息给控制fragment，更新预约条目

        }
    }

    /**
     * This is kept as a single instance so onDestroy can cancel any pending delayed reload.
     */
    private val refreshAfterWrite = Runnable { viewModel.loadDetail() }

    override fun onDestroy() {
        super.onDestroy()
        // Both callbacks are removed so no reload reaches the view model after destruction.
        timerHandler.removeCallbacks(timerRunnable) //取消10s刷新定时器
        timerHandler.removeCallbacks(refreshAfterWrite)

        current = null
    }

}
