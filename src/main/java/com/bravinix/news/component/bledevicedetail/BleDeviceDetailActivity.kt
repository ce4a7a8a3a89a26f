/*
 * Hosts the detail screen of one BLE device. It has a three-page pager driven by tab buttons, and
 * it connects channel events and MQTT commands to the view model that writes command frames to the
 * device. Most handlers stop or restart the view model's polling coroutines, write a frame, then
 * post a delayed retry, a check for an answer or a finish. Firmware upgrades go from a code
 * through FirmwareUpgradeManager and firmwareInfo to downloadFile, which builds an upgrade query
 * from the file. Remote parameter sets are confirmed by onDataChanged within a 10-second timeout.
 * State is shared through view model flags such as isOTAUpdate, through AppContext.instance and
 * through the DLBleDeviceRealDataModel singleton.
 */
package com.bravinix.news.component.bledevicedetail

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.bhm.ble.BleManager
import com.bhm.ble.callback.BleConnectCallback
import com.bhm.ble.data.BleConnectFailType
import com.bhm.ble.device.BleDevice
import com.bhm.ble.log.BleLogger
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.controlsetting.BleStatus
import com.bravinix.news.component.historylog.HistoryLogActivity
import com.bravinix.news.component.operations.ParameterAddressMapping
import com.bravinix.news.component.skin.SkinData
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.databinding.ActivityBleDeviceDetailBinding
import com.bravinix.news.entity.bluetooth.MessageEvent
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.event.LinkedParameterMonitorEvent
import com.bravinix.news.event.LoginSuccessEvent
import com.bravinix.news.event.MqttEvet
import com.bravinix.news.event.MqttOtaEvent
import com.bravinix.news.event.OTADialogEvent
import com.bravinix.news.event.SendDataChangedEvent
import com.bravinix.news.event.SendDataChangedNameEvent
import com.bravinix.news.event.SendHistoryChangedEvent
import com.bravinix.news.event.SendPwdChangedEvent
import com.bravinix.news.event.SendResetDeviceDataChangedEvent
import com.bravinix.news.event.SettingHideAlertEvent
import com.bravinix.news.event.SettingShowAlertEvent
import com.bravinix.news.event.YCSendOTAChangedEvent
import com.bravinix.news.ext.longToast
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.bravinix.news.helper.HttpHelper
import com.bravinix.news.listener.DataChangeListener
import com.bravinix.news.ota.FirmwareUpgradeManager
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.StringUtils
import com.drake.channel.receiveEvent
import com.loading.dialog.IOSLoadingDialog
import framework.base.activity.BaseVbVmActivity
import framework.log.LogTools
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.launch
import mqtt.DLMqttService
import mqtt.MqttMethod
import mqtt.ParameterSetData
import superui.dialog.SuperDialog
import superui.util.SuperStringUtil

/**
 * Implementing DataChangeListener lets the shared real-data model push property changes into
 * onDataChanged, but only between onResume, which registers this screen, and onPause, which
 * unregisters it.
 */
class BleDeviceDetailActivity :
    BaseVbVmActivity<ActivityBleDeviceDetailBinding, BleDeviceDetailViewModel>(), DataChangeListener {


    //bin升级返回结果
    var strUpdateResult = ""
    /**
     * Assigned only once initData has found a device in the intent, so initListeners and onDestroy
     * check isInitialized before touching it.
     */
    private lateinit var currentBleDevice: BleDevice
    private var isSeriesMultipleEnter: Boolean = false
    private var isBinFileUp: Boolean = false
    /**
     * Held weakly, so the dialog can be collected once dismissed; showProgressLoading builds a new
     * one whenever the reference is empty.
     */
    private var loadingDialog: WeakReference<IOSLoadingDialog>? = null
    /**
     * Reset to 0 each time localDownloadFile starts a firmware lookup.
     */
    var loadprogress = 0
    /**
     * settingTimer, settingParamName, settingId and settingTargetValue describe the single remote
     * setting awaiting confirmation. startSettingVerification fills them, and either a matching
     * onDataChanged or the timeout clears the name and target. Starting a new setting replaces the
     * previous one without sending a reply for it.
     */
    private var settingTimer: Handler? = null
    private var settingParamName: String? = null
    private var settingId: Long = 0

    /**
     * Reuses one loading dialog for OTA progress text: the hint is updated every time, but show is
     * called only when the dialog is not already on screen.
     */
    private fun showProgressLoading(data: String = getString(R.string.loading)) {
        if (loadingDialog == null || loadingDialog!!.get() == null) {
            loadingDialog = WeakReference(IOSLoadingDialog().setOnTouchOutside(false))
        }
        loadingDialog!!.get()?.setHintMsg(data)
        // Returning here while the dialog is showing lets repeated progressMsg emissions change
        // only the message, instead of adding the fragment a second time.
        if (loadingDialog!!.get()!!.dialog != null && loadingDialog!!.get()!!.dialog!!.isShowing) {
            return
        }
        loadingDialog!!.get()!!.show(supportFragmentManager, "LoadingDialog")
    }

    private fun hideProgressLoading() {
        loadingDialog?.get()?.dismiss()
    }


    /**
     * Kept as Any? because MQTT values arrive untyped; onDataChanged turns it into a Double
     * through toString before comparing.
     */
    private var settingTargetValue: Any? = null

    /**
     * Timeout in milliseconds for a remote setting to be confirmed by onDataChanged before a
     * failure reply (code 0) is published.
     */
    private val SETTING_TIMEOUT = 10000 // 10秒超时
    /**
     * Clears the linkage flag, sets up the pager and highlights the current tab. Paging is done
     * only by code, because swiping is turned off.
     */
    override fun initView(savedInstanceState: Bundle?) {
        LogUtils.e("BmsOtaManager", "升级状态: " + viewModel.isOTAUpdate)
        // The model's sn is overwritten with AppContext's deviceSn only when it already holds a
        // value; a null sn is left as is.
        if (DLBleDeviceRealDataModel.instance.sn != null) {
            DLBleDeviceRealDataModel.instance.sn = AppContext.instance.deviceSn
        }
        AppContext.instance.isLinkageSetting = false
        // The adapter is given a page count of 3, matching the Home, Control and Setting tab
        // buttons handled by setSelectedTab.
        binding.pager.adapter = BleTabBarAdapter(this, 3)
        binding.pager.isUserInputEnabled = false
        binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        setupTabClickListeners()
        setSelectedTab(0)
        setSelectedTab(currentItemIndex)
    }

    /**
     * Reads the device and the entry flags from the intent, hands them to the view model and then
     * registers every LiveData observer and channel event receiver for the screen's lifetime. Each
     * handler mainly schedules BLE writes, with delays, through binding.root.postDelayed.
     */
    @SuppressLint("MissingPermission")
    override fun initData() {
        // API 33 and later use the typed getParcelableExtra overload; older versions use the
        // untyped one. Both read the "data" extra that start() puts in the intent.
        val device =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("data", BleDevice::class.java) else intent.getParcelableExtra<BleDevice>("data")
        val isBleScreenEnter = intent.getBooleanExtra("isBleScreen", false)
        isSeriesMultipleEnter = intent.getBooleanExtra("isSeriesMultiple", false)
        // Without a device the screen closes at once, and none of the observers or receivers below
        // are registered.
        if (device == null) {
            finish()
            return
        }
        viewModel.isBleScreenEnter = isBleScreenEnter

        currentBleDevice = device
        // The third argument comes from the optional "disConnectWhileClose" extra and defaults to
        // false when it is absent, as it is for intents built by start().
        viewModel.init(device, this, intent.getBooleanExtra("disConnectWhileClose", false))

        // 初始化蓝牙连接管理
        viewModel.initBluetoothConnectionScope()
        lifecycleScope.launch {
            // notifyListener runs 300 ms after setup, after initBluetoothConnectionScope above has
            // been called.
            binding.root.postDelayed({
                viewModel.notifyListener()
            }, 300)
        }
        // Ten seconds after each connect request result, unless the view model flagged a timeout,
        // the link is checked. If the device is disconnected it is reconnected with
        // connectCallback, which resumes the firmware lookup on success. If it is connected, bin
        // data is sent starting at index 0.
        viewModel.btResultConnectRequest.observe(this) {
            binding.root.postDelayed({
                if (!viewModel.isTimeOutResult) {
                    if (!BleManager.get().isConnected(viewModel.bleDevice)) {
                        //检查下蓝牙没有连接上，重新连接
                        BleManager.get().connect(viewModel.bleDevice, true, connectCallback)
                    } else {
                        //蓝牙连接成功
                        viewModel.binSendBinDataToBMSWithIndex(0) //发送bin文件数据
                    }
                }
            }, 10000L)
        }

        viewModel.binSendBinDataOTA.observe(this) {
            hideLoading()
        }

        // After a 4 s pause the stored resetSendData frame is written; the non-null assertion
        // expects the view model to have set it before emitting.
        viewModel.resetBinGetOTARequest.observe(this) {
            binding.root.postDelayed({
                viewModel.writeData(viewModel.resetSendData!!)
            }, 4000L)


        }

        // The title appears after 1 s. A non-empty deviceName wins, otherwise deviceInfo.name is
        // used, otherwise the title is blank.
        binding.root.postDelayed({
            if (device.deviceName?.isNotEmpty() == true) {
                binding.tvContentName.text = device.deviceName!!
            } else if (device.deviceInfo != null) {
                binding.tvContentName.text = device.deviceInfo!!.name
            } else {
                binding.tvContentName.text = ""
            }
        }, 1000L)

        viewModel.hideloading.observe(this) {
            hideProgressLoading()
            hideLoading()
        }

        viewModel.progressMsg.observe(this) {
            //获取bin跟状态跟进度
            showProgressLoading(it)
        }

        // When the upgrade query was answered the screen simply closes after 3 s. Otherwise
        // OTA_END is written at once and again at 1.5 s, and the screen closes at 2 s, after both
        // writes.
        viewModel.finishPage.observe(this) {
            if (viewModel.isOTAFindResult) {
                binding.root.postDelayed({ finish() }, 3000L)
            } else {
                viewModel.writeData(BleDeviceDetailViewModel.OTA_END)
                binding.root.postDelayed({
                    viewModel.writeData(BleDeviceDetailViewModel.OTA_END)
                }, 1500L)
                binding.root.postDelayed({ finish() }, 2000L)
            }
        }
        // true restarts the view model's Bluetooth coroutines; false or null stops them.
        viewModel.restoreTimer.observe(this) {
            if (it == true) {
                viewModel.restartBluetoothCoroutines() // 重新启动协程
            } else {
                viewModel.stopAllCoroutines() // 停止协程
            }

        }

        // Reporting restarts the polling coroutines, but the MQTT service is started only when the
        // saved language is "zh", keyed by the current serial number text.
        viewModel.isReportPlatform.observe(this) {
            //开启了上报平台
            if (it == true) {
                viewModel.restartBluetoothCoroutines()
                //开启了上报平台，才发送mqtt的信息
                if (PreferenceUtil.getCurrentLanguage() == "zh") {
                    DLMqttService.start(this, BleStatus.snValue.toString())
                }
            }
        }

        // The battery-type flag is set before the dialog appears. Only the confirm button writes
        // the fixed frame; closing the dialog writes nothing.
        viewModel.modelTips.observe(this) {
            viewModel.setBatteryTypeModel(true)
            SuperDialog.newInstance(supportFragmentManager)
                .setTitleRes(R.string.friend_tips)
                .setMessageRes(R.string.set_battery_type_tips)
                .setOnClickListener {
                    viewModel.writeData(listOf("81", "06", "01", "13", "00", "00"))
                }
                .show()
        }

        // Clears AppContext.isResponse before writing. If nothing sets it back to true within 1.5
        // s, sendNotResponse runs. The check is posted before the write so that its timer starts
        // no later than the command.
        receiveEvent<SendDataChangedEvent> { event ->
            viewModel.setLastCmdList(event.data)
            viewModel.isSetting = event.isSetting
            AppContext.instance.isResponse = false
            binding.root.postDelayed({
                if (!AppContext.instance.isResponse) {
                    viewModel.sendNotResponse()
                }
            }, 1500L)
            viewModel.writeData(event.data)
        }

        // During an upgrade the connection task is restarted; at any other time this event closes
        // the screen.
        receiveEvent<MessageEvent> {
            if (viewModel.isOTAUpdate) {
                viewModel.startBluetoothConnectionTask()
            } else {
                finish()
            }
        }


        // Works like SendDataChangedEvent, but it also shows a restart message and closes the
        // screen after 2 s, 0.5 s after the 1.5 s response check.
        receiveEvent<SendResetDeviceDataChangedEvent> { event ->
            viewModel.setLastCmdList(event.data)
            viewModel.isSetting = event.isSetting
            AppContext.instance.isResponse = false
            showLoading(R.string.system_restart)
            binding.root.postDelayed({
                if (!AppContext.instance.isResponse) {
                    viewModel.sendNotResponse()
                }
            }, 1500L)
            binding.root.postDelayed({
                finish()
            }, 2000L)
            viewModel.writeData(event.data)
        }

        // The success toast appears 1 s after the write whatever the device answers; no reply is
        // checked here.
        receiveEvent<SendPwdChangedEvent> { event ->
            viewModel.writeData(event.data)
            binding.root.postDelayed({
                shortToast(R.string.change_success)
            }, 1000L)
        }

        // Only the first element of event.data is written, through writeData2. The loading view
        // shown here is not hidden by this handler.
        receiveEvent<SendDataChangedNameEvent> { event ->

            showLoading()
            viewModel.isSetting = true
            viewModel.writeData2(event.data[0])

        }

        // Opens the manual firmware-code dialog; see downloadDialog.
        receiveEvent<OTADialogEvent> { event ->
            downloadDialog()
        }

        // The YC settings page downloaded its firmware: the BMS upgrade query, asked again after
        // 3 s without an answer.
        receiveEvent<YCSendOTAChangedEvent> { event ->
            viewModel.stopAllCoroutines()
            viewModel.bmsOta = "bms"
            viewModel.isOTAUpdate = true
            viewModel.upgradeData = event.data
            viewModel.isOTAFindResult = false
            viewModel.writeData(event.data)
            binding.root.postDelayed({
                if (!viewModel.isOTAFindResult) viewModel.writeData(event.data)
            }, 3000L)
        }

        // A pushed firmware code asks the user whether to upgrade. Declining reports status "5"
        // for the upgrade id and resumes polling. Accepting stores the code and downloads it after
        // 3 s, then looks it up 1.5 s after the download succeeds.
        receiveEvent<MqttOtaEvent> { event ->
            //收到了升级代码，弹窗确认是否升级
            viewModel.stopAllCoroutines()
            // Polling has already been stopped before this check, so a second code that arrives
            // during an upgrade still halts the coroutines but opens no second dialog.
            if (viewModel.isOTAUpdate) {
                return@receiveEvent
            }
            event.firmwareCode?.let {
                viewModel.isOTAUpdate = true
                // isOTAUpdate is set before the dialog is shown, so further MqttOtaEvents are
                // ignored until the user cancels or the download fails.
                SuperDialog.newInstance(supportFragmentManager, "").setTitleRes(R.string.friend_tips).setMessageRes(R.string.ble_upgrade_hint).setOnCancelClickListener({
                    viewModel.isOTAUpdate = false
                    viewModel.otaCode = ""
                    viewModel.restartBluetoothCoroutines()
                    viewModel.getUpdateStatus(event.upgradeId!!, "5")


                }, 0).setOnClickListener {


                    viewModel.otaCode = event.firmwareCode
                    AppContext.instance.otaCode = event.firmwareCode

                    showLoading()
                    // The 3 s delay between confirming and starting the download comes after the
                    // loading view is shown. Failure clears isOTAUpdate so that a later code is
                    // accepted again.
                    binding.root.postDelayed({
                        firmwareManager.executeFirmwareDownload(event.firmwareCode!!,
                            object : FirmwareUpgradeManager.FirmwareStoreCallback {
                                override fun onStoreSuccess(filePath: String) {
                                    Log.e("TAG", "App层收到成功结果: $filePath")
                                    Log.d("BmsOtaManager", "下载八进制文件成功")
                                    binding.root.postDelayed({
                                        localDownloadFile(event.firmwareCode!!)
                                    }, 1500L)
                                }

                                override fun onStoreFailure(errorMsg: String) {
                                    hideLoading()
                                    viewModel.isOTAUpdate = false
                                    shortToast(R.string.ble_code_error)
                                }
                            })


                    }, 3000L)
                }.show()
            }
        }


        // Each value emitted by firmwareData is handed to a FirmwareCollector bound to this
        // activity, for as long as lifecycleScope is active.
        lifecycleScope.launch {
            viewModel.firmwareData.collect(FirmwareCollector(this@BleDeviceDetailActivity))
        }

        // Opens the history log and starts a history read. Nothing happens when no serial number
        // is known.
        receiveEvent<SendHistoryChangedEvent> { event ->
            if (DLBleDeviceRealDataModel.instance.sn != null) {
                // Software versions that contain both "82" and "K00T", or both "89" and "K00T",
                // get a not-supported toast instead. For example "…82…K00T…" is refused, while
                // "K00T" without 82 or 89 passes.
                if (DLBleDeviceRealDataModel.instance.softwareVersion!!.contains("82") && DLBleDeviceRealDataModel.instance.softwareVersion!!.contains(
                        "K00T"
                    )
                ) {
                    shortToast(R.string.not_support)
                    return@receiveEvent
                }
                if (DLBleDeviceRealDataModel.instance.softwareVersion!!.contains("89") && DLBleDeviceRealDataModel.instance.softwareVersion!!.contains(
                        "K00T"
                    )
                ) {
                    shortToast(R.string.not_support)
                    return@receiveEvent
                }

                ActivityUtils.startActivity(HistoryLogActivity::class.java)
                // History reading starts at index 1 with a zero report count, and polling is
                // stopped so that the history command is not interleaved with regular reads.
                viewModel.isStartHistoryStatus = true
                viewModel.historyIndex = 1
                viewModel.reportCount = 0
                viewModel.stopAllCoroutines() // 停止协程


                // The 2.5 s delay lets HistoryLogActivity open before the first history command
                // goes out.
                binding.root.postDelayed({
                    viewModel.writeHistoryAlarmCommandWithData()
                }, 2500L)
            }
        }


        receiveEvent<SettingHideAlertEvent> { event ->
            viewModel.restartBluetoothCoroutines() // 重新启动协程


        }

        receiveEvent<SettingShowAlertEvent> { event ->
            viewModel.stopAllCoroutines() // 停止协程

        }

        // An MQTT parameter-set request stops polling first, then, when it has an address, is
        // handed to ParameterSetSender in a coroutine.
        receiveEvent<ParameterSetData> { data ->

            viewModel.stopAllCoroutines() // 停止协程
            LogTools.d("getParameterSetTopic", "收到参数设置事件: ${data.requestId} -- ${data.paramName} = ${data.value} = ${data.address}")

            // Requests without an address are dropped here, but polling has already been stopped
            // for them.
            if (data.address == null) return@receiveEvent
            lifecycleScope.launch { ParameterSetSender(this@BleDeviceDetailActivity, data).send() }  // 处理参数设置命令

        }

        // After login the device info is queried again, but only for a real serial number: null
        // and the "--" placeholder are skipped.
        receiveEvent<LoginSuccessEvent> { data ->
            if (BleStatus.snValue != null && BleStatus.snValue != "--") {
                viewModel.queryDeviceInfoBySn(BleStatus.snValue!!)
            }
        }
        // lastSnValue starts as "" so that the first valid serial triggers a query; repeated
        // emissions of the same serial do not query again.
        BleStatus.snLiveData.observe(this) { newSn ->
            // 检查新SN是否有效且与之前不同
            if (newSn != null && newSn != "--" && newSn != lastSnValue) {
                lastSnValue = newSn
                viewModel.queryDeviceInfoBySn(newSn)
                viewModel.getNewUpgradeFirmware(newSn)
            }
        }

        // Starts or stops the MQTT service to match the reporting switch, and only when the saved
        // language is "zh".
        receiveEvent<MqttEvet> {
            if (it.isReportPlatform) {
                //开启了上报平台，才发送mqtt的信息
                if (PreferenceUtil.getCurrentLanguage() == "zh") {
                    DLMqttService.start(this@BleDeviceDetailActivity, BleStatus.snValue.toString())
                }


            } else {
                if (PreferenceUtil.getCurrentLanguage() == "zh") {
                    DLMqttService.stop(this@BleDeviceDetailActivity)
                }
            }
        }

        // New entries are merged into monitoringLinkedParams, and an existing name gets the new
        // target.
        receiveEvent<LinkedParameterMonitorEvent> { event ->
            // 停止任何正在进行的监听（避免重复）
            linkedParamMonitorHandler?.removeCallbacksAndMessages(null)

            // 添加需要监听的参数到监听列表
            event.linkedParamMap.forEach { (paramName, targetValue) ->
                monitoringLinkedParams[paramName] = targetValue
                LogTools.d("LinkedMonitor", "添加监听参数: $paramName -> 目标值: $targetValue")
            }

            LogTools.d("LinkedMonitor", "当前监听列表: ${monitoringLinkedParams.keys}")

            // 启动超时处理（10秒后清空所有监听）
            linkedParamMonitorHandler = Handler(Looper.getMainLooper())
            linkedParamMonitorHandler?.postDelayed({
                LogTools.d("LinkedMonitor", "监听超时，清空所有未处理的监听参数: ${monitoringLinkedParams.keys}")
                stopLinkedParametersMonitoring() // 直接调用停止方法
            }, 10000)
        }
    }

    /**
     * 通过mqtt进行设置
     */
    fun mqttSetData(data: ParameterSetData) {
        // Turns a remote ParameterSetData into BLE write frames. The address decides the frame
        // layout and whether the result is then verified through startSettingVerification.
        LogTools.d("getParameterSetTopic ",
            "${ParameterAddressMapping.getParameterAddressHexString(data.paramName)} -- ${data.address} -- ${data.requestId} -- ${data.value}\n " + GsonUtils.toJson(data))
        when (data.address) {
            0x12E -> {
                // Address 0x12E is refused when forceStartSwitch reads 0xFFFF, when a
                // short-circuit fault is flagged or when forceStartSwitch is any other non-zero
                // value. Only 0 lets the write through.
                if (DLBleDeviceRealDataModel.instance.forceStartSwitch == 0XFFFF) {
                    longToast(R.string.not_support)
                    return
                }
                if (DLBleDeviceRealDataModel.instance.shortCircuitFault) {
                    longToast(R.string.short_circuit_protection_hint)
                    return
                }
                if (DLBleDeviceRealDataModel.instance.forceStartSwitch != 0) {
                    shortToast(R.string.running)
                    return
                }

                // The frame is 81 06 followed by the pieces of "%04x" address plus "%04x" value.
                // For example, address 0x12E with value 1 gives "012e0001", which
                // splitStringEveryTwo breaks up and which is appended after 81 06.
                val frame = mutableListOf("81", "06")
                val dataaddress = String.format("%04x", data.address)
                val parameterValue = data.value?.let {
                    String.format(
                        "%04x",
                        it
                    )
                }
                val appdata = StringUtils.splitStringEveryTwo("${dataaddress}${parameterValue}")
                frame.addAll(appdata)
                viewModel.writeData(frame)
                // Instead of verifying, this branch publishes, 3 s later, realData0x12E × 1000
                // plus the current epoch milliseconds. For example, 5 publishes now + 5000.
                binding.root.postDelayed({
                    MqttMethod.publishSingleParameterReportingTimeData(
                        ParameterAddressMapping.getParameterName("0x12E"),
                        "${(DLBleDeviceRealDataModel.instance.realData0x12E * 1000 + System.currentTimeMillis()).toString()}"
                    )
                }, 3000L)
            }

            // The value is formatted as eight hex digits and written twice, first after the 01 09
            // header and, 100 ms later, after the 01 0b header. For example, 300 gives "0000012c"
            // in both frames. Verification starts after the second write.
            0x109 -> {
                val frame = mutableListOf("81", "10", "01", "09", "00", "02")
                val copyFrame = mutableListOf("81", "10", "01", "0b", "00", "02")
                val parameterValue = data.value?.let {
                    String.format(
                        "%08x",
                        it
                    )
                }
                val appdata = StringUtils.splitStringEveryTwo("${parameterValue}")
                frame.addAll(appdata)
                copyFrame.addAll(appdata)
                LogTools.d("getParameterSetTopic -mqttSetData", "列表: ${GsonUtils.toJson(frame)}")
                viewModel.writeData(frame)
                binding.root.postDelayed({
                    viewModel.writeData(copyFrame)
                    startSettingVerification(data)
                }, 100)

            }
            // Builds the same two frames as the 0x109 branch, both the 01 09 and the 01 0b write,
            // so either address sets both registers.
            0x10B -> {
                val frame = mutableListOf("81", "10", "01", "09", "00", "02")
                val copyFrame = mutableListOf("81", "10", "01", "0b", "00", "02")
                val parameterValue = data.value?.let {
                    String.format(
                        "%08x",
                        it
                    )
                }
                val appdata = StringUtils.splitStringEveryTwo("${parameterValue}")
                frame.addAll(appdata)
                copyFrame.addAll(appdata)
                LogTools.d("getParameterSetTopic -mqttSetData", "列表: ${GsonUtils.toJson(frame)}")
                viewModel.writeData(frame)
                binding.root.postDelayed({
                    viewModel.writeData(copyFrame)
                    startSettingVerification(data)
                }, 100)

            }

            else -> {
                LogTools.d("getParameterSetTopic -mqttSetData",
                    "${ParameterAddressMapping.getParameterAddressHexString(data.paramName)} -- ${data.address} -- ${data.requestId} -- ${data.value}")
                // Any other address gets a single 81 06 frame with a four-digit address and a
                // four-digit value, and verification starts straight away.
                val frame = mutableListOf("81", "06")
                val dataaddress = String.format("%04x", data.address)
                val parameterValue = data.value?.let {
                    String.format(
                        "%04x",
                        it
                    )
                }
                val appdata = StringUtils.splitStringEveryTwo("${dataaddress}${parameterValue}")
                frame.addAll(appdata)
                LogTools.d("getParameterSetTopic -mqttSetData", "列表: ${GsonUtils.toJson(frame)}")
                viewModel.writeData(frame)
                startSettingVerification(data)

            }
        }
    }

    /**
     * Requests an MTU of 512 with an empty result callback and wires the back button, but only
     * once currentBleDevice has been assigned by initData.
     */
    override fun initListeners() {
        super.initListeners()
        if (!::currentBleDevice.isInitialized) return
        BleManager.get().setMtu(viewModel.bleDevice, 512) {}

        binding.btnBack.onClick {
            finish()
        }

    }


    /**
     * Asks for the parameter password before Control or Setting is opened. The input is compared
     * with paramSetPassword from the real-data model.
     */
    private fun checkPwdAction(index: Int) {
        val dialog = SuperDialog.newInstance(supportFragmentManager, "", true)
        dialog.setTitleRes(R.string.verify_password).titleInputConfirmStyle()
            .setOnCancelClickListener({
                setSelectedTab(currentItemIndex)
            }, 0)
            .setOnClickListener {
                val pwd = dialog.inputViewText
                val confrimPwd = DLBleDeviceRealDataModel.instance.paramSetPassword
                // An empty input only shows a toast; the tab highlight is left on the tab that was
                // tapped.
                if (pwd.isEmpty()) {
                    shortToast(R.string.please_enter_6_digit_password)
                } else if (pwd != confrimPwd) {
                    // A wrong password moves the highlight back to the page that is actually
                    // shown, since handleTabSelection never changed currentItemIndex.
                    passwordIncorrectTips()
                    setSelectedTab(currentItemIndex)
                } else {
                    // The pass is stored in the shared model, so later visits to protected tabs
                    // skip the prompt for as long as isCheckPwd stays true there.
                    DLBleDeviceRealDataModel.instance.isCheckPwd = true
                    currentItemIndex = index
                    binding.pager.setCurrentItem(index, true)
                    setSelectedTab(index)
                }
            }.show()
    }

    private fun passwordIncorrectTips() {
        SuperDialog.newInstance(supportFragmentManager).setTitleRes(R.string.password_incorrect)
            .alertStyle()
            .setOnClickListener {}
            .show()
    }


    override fun onStop() {
        super.onStop()
    }

    /**
     * Tab colours come from SkinManager, so the highlight is redrawn with the new skin's primary
     * colour.
     */
    override fun onSkinChanged(selectedSkin: SkinData) {
        super.onSkinChanged(selectedSkin)
        setSelectedTab(currentItemIndex)
    }

    /**
     * Home always switches. Control and Setting react only after the device has reported a
     * non-empty parameter password; before that, tapping them does nothing.
     */
    @SuppressLint("MissingPermission")
    private fun setupTabClickListeners() {
        // Home Tab Click
        binding.llHome.onClick {
            setSelectedTab(0)
            handleTabSelection(0)
        }

        // Control Tab Click
        binding.llControl.onClick {
            val pwd = DLBleDeviceRealDataModel.instance.paramSetPassword
            if (!pwd.isNullOrEmpty()) {
                setSelectedTab(1)
                handleTabSelection(1)
            }
        }

        // Setting Tab Click
        binding.llSetting.onClick {
            val pwd = DLBleDeviceRealDataModel.instance.paramSetPassword
            if (!pwd.isNullOrEmpty()) {
                setSelectedTab(2)
                handleTabSelection(2)
            }
        }
    }

    /**
     * Resets all three tabs, then colours the one at position with the skin's primary background,
     * black_ff text and a selected icon. Any position other than 0 to 2 leaves every tab reset.
     */
    @SuppressLint("MissingPermission", "ResourceType")
    private fun setSelectedTab(position: Int) {
        resetTabAppearance()
        when (position) {
            0 -> {
                binding.llHome.setBackgroundColor(SkinManager.getColor(this, R.color.primary))
                binding.tvHome.setTextColor(getColor(com.bravinix.news.R.color.black_ff))
                binding.iconHome.isSelected = true
            }

            1 -> {
                binding.llControl.setBackgroundColor(SkinManager.getColor(this, R.color.primary))
                binding.tvControl.setTextColor(getColor(com.bravinix.news.R.color.black_ff))
                binding.iconControl.isSelected = true
            }

            2 -> {
                binding.llSetting.setBackgroundColor(SkinManager.getColor(this, R.color.primary))
                binding.tvSetting.setTextColor(getColor(com.bravinix.news.R.color.black_ff))
                binding.iconSetting.isSelected = true
            }

            else -> {}
        }
    }

    /**
     * Puts all three tabs in the unselected look: black_ff background, black_99 text and icons not
     * selected.
     */
    @SuppressLint("DefaultLocale")
    private fun resetTabAppearance() {
        binding.llHome.setBackgroundColor(this.getColor(com.bravinix.news.R.color.black_ff))
        binding.llControl.setBackgroundColor(this.getColor(com.bravinix.news.R.color.black_ff))
        binding.llSetting.setBackgroundColor(this.getColor(com.bravinix.news.R.color.black_ff))

        binding.tvHome.setTextColor(getColor(com.bravinix.news.R.color.black_99))
        binding.tvControl.setTextColor(getColor(com.bravinix.news.R.color.black_99))
        binding.tvSetting.setTextColor(getColor(com.bravinix.news.R.color.black_99))

        binding.iconHome.isSelected = false
        binding.iconControl.isSelected = false
        binding.iconSetting.isSelected = false
    }

    /**
     * Switches page and highlight, but protected positions 1 and 2 first require isCheckPwd to be
     * true.
     */
    @SuppressLint("MissingPermission")
    private fun handleTabSelection(position: Int) {
        // 检查密码保护
        if ((position == 1 || position == 2) && !DLBleDeviceRealDataModel.instance.isCheckPwd) {
            // The highlight goes back to the shown page first, so a cancelled or failed prompt
            // leaves the tabs consistent.
            setSelectedTab(currentItemIndex)
            // When paramSetPassword is null the prompt is skipped and execution falls through to
            // the page switch below.
            if (DLBleDeviceRealDataModel.instance.paramSetPassword != null) {
                checkPwdAction(position)
                return
            }
        }
        currentItemIndex = position
        binding.pager.setCurrentItem(position, true)
        setSelectedTab(position)
    }

    /**
     * Registers for model changes, resets history state, writes the fixed resume frame and
     * restarts polling after 300 ms, so the write goes out before polling resumes.
     */
    override fun onResume() {
        super.onResume()
        DLBleDeviceRealDataModel.instance.addDataChangeListener(this);
        viewModel.historyIndex = 1
        viewModel.isStartHistoryStatus = false
        viewModel.writeData(listOf("81", "06", "01", "74", "00", "A2"))
        //回到这个页面时重新启动蓝牙协程
        binding.root.postDelayed({
            viewModel.restartBluetoothCoroutines() // 重新启动协程
        }, 300L)

    }

    /**
     * Stops model callbacks and cancels the setting timeout, so a remote setting begun before
     * pausing gets neither a success nor a failure reply.
     */
    override fun onPause() {
        super.onPause()
        DLBleDeviceRealDataModel.instance.removeDataChangeListener(this)
        settingTimer?.removeCallbacksAndMessages(null)

    }


    /**
     * Tears the session down in order: clears BleStatus, stops the connection task and then either
     * writes the fixed frame or disconnects. After that it clears the shared model and the serial,
     * stops MQTT, drops callbacks and ends linked monitoring.
     */
    override fun onDestroy() {
        super.onDestroy()
        BleStatus.clear()
        viewModel.stopBluetoothConnectionOnly()
        // Screens entered from the BLE screen write a frame and keep the device connected;
        // otherwise the loading view is hidden and the device is disconnected.
        if (viewModel.isBleScreenEnter) {
            viewModel.writeData(listOf("81", "06", "03", "80", "00", "55"))
        } else {
            hideLoading()
            if (::currentBleDevice.isInitialized) BleManager.get().disConnect(currentBleDevice)
        }
        DLBleDeviceRealDataModel.instance.clearData()
        viewModel.stopAllCoroutines()

        DLBleDeviceRealDataModel.instance.sn = null
        // The MQTT service is stopped only when ServiceUtils reports it running, whatever the
        // language setting.
        if (ServiceUtils.isServiceRunning(DLMqttService::class.java)) {
            DLMqttService.stop(this)
        }
        // 移除数据变化监听器
        DLBleDeviceRealDataModel.instance.removeDataChangeListener(this)

        settingTimer?.removeCallbacksAndMessages(null)


        // 清理联动参数监听
        stopLinkedParametersMonitoring()

    }



    /**
     * Lets the user type a firmware code and downloads it. isOTAUpdate is set before the
     * visibility check, so it stays true even when the dialog cannot be shown.
     */
    private fun downloadDialog() {

        viewModel.stopAllCoroutines()
        viewModel.isOTAUpdate = true
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) {
            // 不显示弹窗
        } else {

            val dialog = SuperDialog.newInstance(supportFragmentManager, "")
            dialog.setTitleRes(R.string.friend_tips).setMessageRes(R.string.enter_ble_code)
                .titleInputConfirmStyle().setOnCancelClickListener({
                    viewModel.isOTAUpdate = false
                    viewModel.restartBluetoothCoroutines()
                }, 0).setOnClickListener {
                    val strCode = dialog.inputViewText
                    // An empty code keeps the dialog flow waiting with a toast; no download
                    // starts.
                    if (strCode.isEmpty()) {
                        shortToast(R.string.enter_ble_code)
                        return@setOnClickListener
                    }
                    showLoading(R.string.download)

                    //执行下载bin文件
                    val upperStr = SuperStringUtil.removeAllWhitespace(strCode).uppercase(Locale.ROOT)
                    // The code is sent without spaces and in upper case. For example " ab 12 "
                    // becomes "AB12", and the same string is passed on to localDownloadFile.
                    firmwareManager.executeFirmwareDownload(upperStr, object : FirmwareUpgradeManager.FirmwareStoreCallback {
                        override fun onStoreSuccess(filePath: String) {
                            Log.e("TAG", "App层收到成功结果: $filePath")
                            Log.d("BmsOtaManager", "下载八进制文件成功")
                            binding.root.postDelayed({
                                localDownloadFile(upperStr)
                            }, 1500L)
                        }

                        override fun onStoreFailure(errorMsg: String) {
                            hideLoading()
                            shortToast(R.string.ble_code_error)
                            this@BleDeviceDetailActivity.viewModel.isOTAUpdate = false
                        }
                    })

                }.show()


        }
    }




    /**
     * Resets the progress counter, stores the code on the view model and asks it for the firmware
     * details that lead on to downloadFile.
     */
    private fun localDownloadFile(ota: String) {
        loadprogress = 0
        viewModel.otaCode = ota
        viewModel.firmwareInfo(ota)
    }


    /**
     * Returns the length in bytes, or null when the path is missing or is a directory.
     */
    private fun getFileSize(filePath: String): Long? {
        val file = File(filePath)
        return if (file.exists() && file.isFile) file.length() else null
    }

    /**
     * Downloads the firmware into the cache directory and then writes the matching upgrade query.
     * The kind of query depends on the file name and on the downloaded file's size and header
     * bytes.
     */
    @SuppressLint("MissingPermission")
    fun downloadFile(
        fileName: String,
        downloadUrl: String? = null,
        firmwareName: String? = null
    ) {
        showLoading()
        // The loading view is dropped after 2 s unless isBinFileUp has already been set by a
        // successful download.
        binding.root.postDelayed({
            if (!isBinFileUp) {
                hideLoading()
            }
        }, 2000L)

        // The name is split on underscores after ".bin" and ".lzma" are removed. For example
        // "x_0011AABB_89ABCDEF.bin" gives ["x", "0011AABB", "89ABCDEF"]: the last part is used as
        // the CRC and the one before it as the bin id.
        val destList =
            firmwareName!!.replace(".bin", "").replace(".lzma", "").split("_")

        HttpHelper.getInstance().onDownloadFirmware(
            this@BleDeviceDetailActivity, fileName, downloadUrl, object : HttpHelper.HttpCallBack {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(iCode: Int, strResultInfo: Any?) {
                    // The rest runs on the main thread because it touches the views, the view
                    // model and binding.root.postDelayed.
                    runOnUiThread {
                        isBinFileUp = true
                        if (destList.size > 2) {
                            AppContext.instance.fileName = fileName
                            val binId = destList[destList.size - 2]
                            val crc = destList[destList.size - 1]
                            // Only when both parts are exactly 8 characters is the 0F 06 query
                            // built. Otherwise the size-code query used for short names is sent
                            // instead.
                            if (binId.length == 8 && crc.length == 8) {
                                val str =
                                    Utils.getApp().cacheDir.getPath() + "/" + fileName
                                // With no downloaded file in the cache directory, no query is
                                // written.
                                if (getFileSize(str) == null) {
                                    return@runOnUiThread
                                }
                                val crclist =
                                    StringUtils.splitStringEveryTwo(crc)
                                val binIdList =
                                    StringUtils.splitStringEveryTwo(binId)
                                // The query is 81 10 0F 06 00 07, followed by the CRC pieces, the
                                // bin id pieces, 01 01 and the size pieces.
                                val queryFrame = mutableListOf(
                                    "81",
                                    "10",
                                    "0F",
                                    "06",
                                    "00",
                                    "07"
                                )
                                viewModel.otaBinSize =
                                    getFileSize(str)!!.toInt()
                                // The byte size as eight hex digits. For example, 40960 bytes
                                // gives "0000a000".
                                val size = String.format(
                                    "%08x", viewModel.otaBinSize
                                )
                                val sizelist = StringUtils.splitStringEveryTwo(size)
                                viewModel.crcIdList = crclist
                                viewModel.binIdList = binIdList
                                queryFrame.addAll(crclist)
                                queryFrame.addAll(binIdList)
                                queryFrame.addAll(listOf("01", "01"))
                                queryFrame.addAll(sizelist)
                                //开始做升级操作
                                strUpdateResult = "升级查询"
                                viewModel.isOTAUpdate = true
                                AppContext.instance.isLinkageSetting = true
                                viewModel.isOTAFindResult = false

                                // The query is kept in upgradeData and send0F06List for later use
                                // by the view model, and isOTAFindResult is cleared so that an
                                // answer can be detected.
                                viewModel.upgradeData = queryFrame
                                viewModel.send0F06List = queryFrame
                                viewModel.writeData(queryFrame)
                                // Sent once more after 4 s if no answer has set isOTAFindResult.
                                binding.root.postDelayed({
                                    if (!viewModel.isOTAFindResult) {
                                        viewModel.writeData(
                                            queryFrame
                                        )
                                    }
                                }, 4000L)
                            } else {


                                val str =
                                    Utils.getApp().cacheDir.getPath() + "/" + fileName
                                val intFileSize =
                                    (getFileSize(str)!! / 1024).toInt()
                                // The size code comes from kilobytes minus 16, stepped 8, 16, 32 …
                                // 1024 onto A1 … A8. For example, a 40 KB file gives 24, which is
                                // ≤ 32, so A3. Files under 16 KB give A1. Above 1040 KB the code
                                // is empty and the file is rejected.
                                val sizeCode =
                                    if ((intFileSize - 16) <= 8) "A1"

                                else if ((intFileSize - 16) <= 16) "A2"

                                else if ((intFileSize - 16) <= 32) "A3"

                                else if ((intFileSize - 16) <= 64) "A4"

                                else if ((intFileSize - 16) <= 128) "A5"
                                else if ((intFileSize - 16) <= 256) "A6"
                                else if ((intFileSize - 16) <= 512) "A7"
                                else if ((intFileSize - 16) <= 1024) "A8"
                                else ""
                                // The header test decides between the ble query, with 42 54 before
                                // the size code, and the bms query, with 00 00; bmsOta records
                                // which one was sent.
                                val bleBin = isBleImage(str)
                                if (sizeCode.isNotEmpty()) {
                                    if (bleBin) {
                                        viewModel.bmsOta = "ble"
                                        strUpdateResult = "升级查询"
                                        viewModel.isOTAUpdate = true
                                        AppContext.instance.isLinkageSetting = true
                                        viewModel.upgradeData = listOf(
                                            "81",
                                            "10",
                                            "0F",
                                            "05",
                                            "00",
                                            "02",
                                            "42",
                                            "54",
                                            sizeCode,
                                            "00"
                                        )
                                        viewModel.isOTAFindResult = false
                                        viewModel.writeData(
                                            listOf(
                                                "81",
                                                "10",
                                                "0F",
                                                "05",
                                                "00",
                                                "02",
                                                "42",
                                                "54",
                                                sizeCode,
                                                "00"
                                            )
                                        )
                                        // The ble query is repeated once after 8 s when
                                        // unanswered.
                                        binding.root.postDelayed({
                                            if (!viewModel.isOTAFindResult) {
                                                viewModel.writeData(
                                                    listOf(
                                                        "81",
                                                        "10",
                                                        "0F",
                                                        "05",
                                                        "00",
                                                        "02",
                                                        "42",
                                                        "54",
                                                        sizeCode,
                                                        "00"
                                                    )
                                                )
                                            }
                                        }, 8000L)
                                    } else {
                                        viewModel.bmsOta = "bms"
                                        strUpdateResult = "升级查询"
                                        viewModel.isOTAUpdate = true
                                        AppContext.instance.isLinkageSetting = true
                                        viewModel.upgradeData = listOf(
                                            "81",
                                            "10",
                                            "0F",
                                            "05",
                                            "00",
                                            "02",
                                            "00",
                                            "00",
                                            sizeCode,
                                            "00"
                                        )
                                        viewModel.isOTAFindResult = false
                                        viewModel.writeData(
                                            listOf(
                                                "81",
                                                "10",
                                                "0F",
                                                "05",
                                                "00",
                                                "02",
                                                "00",
                                                "00",
                                                sizeCode,
                                                "00"
                                            )
                                        )
                                        // The bms query is repeated once after 3 s when
                                        // unanswered.
                                        binding.root.postDelayed({
                                            if (!viewModel.isOTAFindResult) {
                                                viewModel.writeData(
                                                    listOf(
                                                        "81",
                                                        "10",
                                                        "0F",
                                                        "05",
                                                        "00",
                                                        "02",
                                                        "00",
                                                        "00",
                                                        sizeCode,
                                                        "00"
                                                    )
                                                )
                                            }
                                        }, 3000L)
                                    }
                                    AppContext.instance.fileName =
                                        fileName
                                } else {
                                    // An oversize file ends the upgrade attempt and clears
                                    // isOTAUpdate so that another code can be tried.
                                    viewModel.isOTAUpdate = false
                                    hideLoading()
                                    shortToast(R.string.shengji_wenjian_bu_hefa)

                                }
                            }
                        } else {
                            // Names with two or fewer underscore parts take this path, which uses
                            // the same size-code and header logic as the path above.
                            val str =
                                Utils.getApp().cacheDir.getPath() + "/" + fileName
                            val intFileSize =
                                (getFileSize(str)!! / 1024).toInt()
                            val sizeCode =
                                if ((intFileSize - 16) <= 8) "A1"

                                else if ((intFileSize - 16) <= 16) "A2"

                                else if ((intFileSize - 16) <= 32) "A3"

                                else if ((intFileSize - 16) <= 64) "A4"

                                else if ((intFileSize - 16) <= 128) "A5"
                                else if ((intFileSize - 16) <= 256) "A6"
                                else if ((intFileSize - 16) <= 512) "A7"
                                else if ((intFileSize - 16) <= 1024) "A8"
                                else ""
                            val bleBin = isBleImage(str)
                            if (sizeCode.isNotEmpty()) {
                                if (bleBin) {
                                    viewModel.bmsOta = "ble"
                                    strUpdateResult = "升级查询"
                                    viewModel.isOTAUpdate = true
                                    AppContext.instance.isLinkageSetting = true
                                    viewModel.upgradeData = listOf(
                                        "81",
                                        "10",
                                        "0F",
                                        "05",
                                        "00",
                                        "02",
                                        "42",
                                        "54",
                                        sizeCode,
                                        "00"
                                    )
                                    viewModel.isOTAFindResult = false
                                    viewModel.writeData(
                                        listOf(
                                            "81",
                                            "10",
                                            "0F",
                                            "05",
                                            "00",
                                            "02",
                                            "42",
                                            "54",
                                            sizeCode,
                                            "00"
                                        )
                                    )
                                    binding.root.postDelayed({
                                        if (!viewModel.isOTAFindResult) {
                                            viewModel.writeData(
                                                listOf(
                                                    "81",
                                                    "10",
                                                    "0F",
                                                    "05",
                                                    "00",
                                                    "02",
                                                    "42",
                                                    "54",
                                                    sizeCode,
                                                    "00"
                                                )
                                            )
                                        }
                                    }, 8000L)
                                } else {
                                    viewModel.bmsOta = "bms"
                                    strUpdateResult = "升级查询"
                                    viewModel.isOTAUpdate = true
                                    AppContext.instance.isLinkageSetting = true
                                    viewModel.upgradeData = listOf(
                                        "81",
                                        "10",
                                        "0F",
                                        "05",
                                        "00",
                                        "02",
                                        "00",
                                        "00",
                                        sizeCode,
                                        "00"
                                    )
                                    viewModel.isOTAFindResult = false
                                    viewModel.writeData(
                                        listOf(
                                            "81",
                                            "10",
                                            "0F",
                                            "05",
                                            "00",
                                            "02",
                                            "00",
                                            "00",
                                            sizeCode,
                                            "00"
                                        )
                                    )
                                    binding.root.postDelayed({
                                        if (!viewModel.isOTAFindResult) {
                                            viewModel.writeData(
                                                listOf(
                                                    "81",
                                                    "10",
                                                    "0F",
                                                    "05",
                                                    "00",
                                                    "02",
                                                    "00",
                                                    "00",
                                                    sizeCode,
                                                    "00"
                                                )
                                            )
                                        }
                                    }, 3000L)
                                }
                                AppContext.instance.fileName = fileName

                            } else {
                                viewModel.isOTAUpdate = false
                                hideLoading()
                                shortToast(R.string.shengji_wenjian_bu_hefa)


                            }
                        }

                    }

                }

                // Download failure clears isOTAUpdate at once, then hides the loading view and
                // shows an error on the main thread.
                override fun onError(iCode: Int, strErrorInfo: String?) {

                    viewModel.isOTAUpdate = false
                    runOnUiThread {
                        hideLoading()
                        shortToast(R.string.ble_code_error)
                        uploadOTAResult(false, strErrorInfo!!)
                    }
                }

            })

    }

    private fun uploadOTAResult(boolean: Boolean, strErrorInfo: String) {
    }

    /**
     * Reports whether the bytes at offsets 26 and 27 of the file equal 0xAB and 0xD5; downloadFile
     * uses this to choose between the ble and bms upgrade query.
     */
    fun isBleImage(filePath: String): Boolean {
        try {
            val file = File(filePath)
            if (!file.exists() || !file.isFile) {
                return false
            }

            // 期望的十六进制字节序列（ABH=171，D5H=213）
            val expectedHex = listOf(0xAB, 0xD5)
            var result = false // 初始值：不匹配（返回false）

            FileInputStream(file).use { fis ->
                var byteData: Int
                val fileBytes = mutableListOf<Int>() // 存储文件索引26、27的字节

                var index = 0
                // Reads one byte at a time and stops once offset 27 has been read. A file shorter
                // than 28 bytes collects fewer than two bytes and so returns false.
                while (fis.read().also { byteData = it } != -1) {
                    val currentByte = byteData and 0xFF
                    // 获取索引26、27的字节
                    if (index == 26 || index == 27) {
                        fileBytes.add(currentByte)
                        // 已获取两个字节，提前终止循环（提升效率）
                        if (fileBytes.size == 2) {
                            break
                        }
                    }
                    index++
                }

                // 匹配逻辑：索引26、27的字节是否为ABH、D5H
                result = fileBytes.size == 2 &&
                        fileBytes[0] == expectedHex[0] &&
                        fileBytes[1] == expectedHex[1]

                // 日志输出匹配结果（返回true/false）
                Log.e(
                    "BinToHex",
                    "匹配结果：${if (result) "成功（返回true）" else "失败（返回false）"}"
                )
            }

            return result
        } catch (e: Exception) {
            // Any read error also counts as not matching.
            return false
        }
    }


    /**
     * Arms the confirmation for a remote setting. Any earlier timeout is removed, the name, value
     * and request id are recorded for onDataChanged, and a failure is scheduled in case no
     * matching value arrives in time.
     */
    @SuppressLint("SwitchIntDef")
    private fun startSettingVerification(data: ParameterSetData) {
        // 清除旧定时器
        settingTimer?.removeCallbacksAndMessages(null)
        // 显示加载框
        showLoading(R.string.remote_parameter_settings)
        // 存储需要校验的参数和值
        settingParamName = data.paramName
        settingTargetValue = data.value
        settingId = data.requestId

        // 设置超时处理
        settingTimer = Handler(Looper.getMainLooper()).apply {
            // On timeout a failure toast is shown and reply code 0 is published with the stored
            // request id. The name and target are then cleared so that late model updates cannot
            // report success.
            postDelayed({
                // 超时未收到成功消息 - 显示失败提示
                shortToast(R.string.setting_failed)
                hideLoading()

                // 记录校验失败日志
                LogTools.d("getParameterSetTopic",
                    "设置失败-->requestId:" + settingId + "   settingParamName:" + settingParamName + "   settingTargetValue:" + settingTargetValue)

                MqttMethod.publishParameterSetReply(0, settingId)


                // 清理资源
                settingTimer?.removeCallbacksAndMessages(null)
                settingParamName = null
                settingTargetValue = null
            }, SETTING_TIMEOUT.toLong())
        }
    }

    /**
     * 从参数值中提取数字部分（支持带单位的格式）
     * 示例：
     *   "45%" → 45.0
     *   "0.05A" → 0.05
     *   "23.5V" → 23.5
     *   "-10°C" → -10.0
     */
    private fun extractNumericValue(value: String?): Double? {
        // Blank or null input gives null.
        if (value.isNullOrBlank()) return null

        // 使用正则表达式提取数字部分
        // 匹配：整数或小数，可能包含负号
        val regex = Regex("-?\\d+(\\.\\d+)?")
        // Only the first number found is used. For example "-10°C" gives -10.0, "1-2" gives 1.0
        // and "--" gives null.
        val matchResult = regex.find(value)

        return matchResult?.value?.toDoubleOrNull()
    }

    /**
     * 数据变化回调
     */
    override fun onDataChanged(propertyName: String, oldValue: Any?, newValue: Any?) {
        // 处理联动参数监听
        handleLinkedParameterChange(propertyName, oldValue, newValue)

        // A change is compared with the pending setting only when the property name equals
        // settingParamName; after success or timeout that name is null, so nothing matches.
        if (settingParamName == propertyName) {
            // 将目标值和实际值都转换为Double进行比较
            val targetNumeric = settingTargetValue?.toString()?.toDoubleOrNull()
            // A null newValue becomes the text "null", which contains no number and so never
            // confirms.
            val actualNumeric = extractNumericValue(newValue.toString())

            // 比较数值是否相等
            val isMatch = targetNumeric != null && actualNumeric != null && actualNumeric == targetNumeric

            // For example, target 45 against a reported "45%" compares 45.0 with 45.0 and
            // succeeds: reply 200 is published and the timeout is cancelled.
            if (isMatch) {
                // 设置成功 - 显示成功提示
                shortToast(R.string.setting_successful)
                hideLoading()
                MqttMethod.publishParameterSetReply(200, settingId)
                // 清理资源
                settingTimer?.removeCallbacksAndMessages(null)
                settingParamName = null
                settingTargetValue = null

            }
        }
    }


    /**
     * Maps parameter names to the exact text value each one is expected to reach; it is filled by
     * LinkedParameterMonitorEvent and emptied by matches, by the 10 s timeout and by onDestroy.
     */
    private val monitoringLinkedParams = mutableMapOf<String, String>()

    /**
     * Replaced on each LinkedParameterMonitorEvent; it only carries the timeout that ends
     * monitoring.
     */
    private var linkedParamMonitorHandler: Handler? = null

    // 在 Activity 中处理参数变化
    private fun handleLinkedParameterChange(paramName: String, oldValue: Any?, newValue: Any?) {
        // 检查是否有联动参数在监听列表中
        if (monitoringLinkedParams.containsKey(paramName)) {
            // The match is an exact string comparison, so "1" and "1.0" differ. A match publishes
            // the value, removes the entry and, once the map is empty, stops monitoring early.
            val targetValue = monitoringLinkedParams[paramName]
            // 比较新值和目标值
            if (newValue.toString() == targetValue) {
                // 发送结果事件
                LogTools.d("LinkedMonitor", "参数[$paramName]值匹配成功: 实际值=$newValue, 目标值=$targetValue")
                MqttMethod.publishSingleParameterReportingData(paramName, newValue.toString())
                // 从监听列表中移除已处理的参数
                monitoringLinkedParams.remove(paramName)
                LogTools.d("LinkedMonitor", "移除监听参数: $paramName，剩余监听参数: ${monitoringLinkedParams.keys}")

                // 如果监听列表为空，停止监听
                if (monitoringLinkedParams.isEmpty()) {
                    stopLinkedParametersMonitoring()
                    LogTools.d("LinkedMonitor", "所有监听参数处理完成，停止监听")
                }
            }
        }
    }

    // 停止联动参数监听
    private fun stopLinkedParametersMonitoring() {
        // Clearing the map before removing callbacks means a timeout that is already running finds
        // nothing left to report.
        monitoringLinkedParams.clear()
        linkedParamMonitorHandler?.removeCallbacksAndMessages(null)
        LogTools.d("LinkedMonitor", "已停止联动参数监听")

    }

    /**
     * Index of the page actually shown; tab highlights fall back to it when a password prompt is
     * cancelled or fails.
     */
    private var currentItemIndex = 0
    /**
     * Shared by the MQTT-pushed and the manually typed firmware download paths.
     */
    val firmwareManager = FirmwareUpgradeManager()
    /**
     * Starts as "" so that the first real serial differs and triggers a device query.
     */
    private var lastSnValue: String? = ""

    // 蓝牙连接
    @SuppressLint("MissingPermission")
    val connectCallback: (BleConnectCallback) -> Unit = {
        it.onConnectStart { device: BleDevice ->
            BleLogger.e("-----onConnectStart")
        }
        it.onConnectFail { bleDevice: BleDevice, failType: BleConnectFailType ->
            BleLogger.e("-----onConnectFail")
        }
        it.onDisConnecting { isActiveDisConnected: Boolean, device: BleDevice, gatt: BluetoothGatt?, status: Int? ->
            BleLogger.e("-----${device.deviceAddress} -> onDisConnecting: $isActiveDisConnected")
        }
        it.onDisConnected { isActiveDisConnected: Boolean, device: BleDevice, gatt: BluetoothGatt?, status: Int? ->
            BleLogger.e("-----onDisConnected")
        }
        it.onConnectSuccess { device: BleDevice, gatt: BluetoothGatt? ->
            BleLogger.e("-----onConnectSuccess")
            // After a reconnect, firmwareInfo runs again 1.5 s later with the stored otaCode,
            // which the non-null assertion expects to be set. The other callbacks only log.
            binding.root.postDelayed({
                viewModel.firmwareInfo(viewModel.otaCode!!)
            }, 1500)
        }
    }

    companion object {
        /**
         * Starts the screen with the device under the "data" extra that initData reads. A null
         * device makes initData finish at once, and the other extras take their false defaults.
         */
        fun start(activity: Activity, bleDevice: BleDevice?) {
            val intent = Intent(activity, BleDeviceDetailActivity::class.java)
            intent.putExtra("data", bleDevice)
            ActivityUtils.startActivity(intent)
        }
    }

}
