/*
 * Shows a device's temperature protection thresholds and lets the user edit each one through an
 * input dialog, for either a Bluetooth-linked device or a remote terminal. Whether an ID argument
 * is present decides the mode. Without it, values arrive in SettingDataChangedEvent broadcasts and
 * edits go out as lists of hex strings in SendDataChangedEvent. With it, values are read from
 * DLNetDeviceRealDataModel and edits go to the view model's instructionIssuanceWriteRegister as
 * register-address maps. Each row's button stores an action code, a title and the current value in
 * shared fields; actionAlert then opens the dialog, and its confirm handler turns the typed number
 * into writes for that code. AppContext.instance.isLinkageSetting stays true while the dialog is
 * open.
 */
package com.bravinix.news.bsj.setting.temperature

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.constant.ID
import com.bravinix.news.databinding.FragmentBsjTemperatureSettingBinding
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.event.NetDeviceRealDataChangedEvent
import com.bravinix.news.event.SendDataChangedEvent
import com.bravinix.news.event.SettingDataChangedEvent
import com.bravinix.news.event.SettingHideAlertEvent
import com.bravinix.news.event.SettingShowAlertEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.show
import com.bravinix.news.ext.shortToast
import com.bravinix.news.util.StringUtils
import com.drake.channel.ChannelScope
import com.drake.channel.broadcastChannel
import com.drake.channel.sendEvent
import framework.base.fragment.BaseVbVmFragment
import kotlinx.coroutines.launch
import setting.temperaturetype.TemperatureUtil
import superui.dialog.SuperDialog

/**
 * binding and viewModel come from BaseVbVmFragment, and this class fills its initView, initData
 * and initListeners hooks. The send path is chosen later by checking viewModel.terminalNo, which
 * is handed over in initData.
 */
class BsjTemperatureSettingFragment : BaseVbVmFragment<FragmentBsjTemperatureSettingBinding, BsjTemperatureSettingModeViewModel>() {

    companion object {
        const val TAG = "ControlSettingFragment"
    }

    /**
     * Action code of the row tapped last. The confirm handler branches on it when the button is
     * pressed. Several rows share a code (501, 273, 274), so they reach the same target and differ
     * only in the dialog title.
     */
    private var actionType: Int = 0
    /**
     * String resource used as the dialog title. If confirm is pressed with an empty input, the
     * same resource is also shown as a toast.
     */
    private var actionTitleId: Int = 0
    /**
     * Row text at tap time with any °C or °F suffix removed, passed to SuperDialog.newInstance. A
     * row that shows "--" leaves "--" here, and confirming that text unchanged ends in the
     * invalid-input toast.
     */
    private var actionValue: String = ""


    /**
     * The project mode flag is read only here, when the view is set up. The projectMode view is
     * visible only while that flag is on.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        val projectMode = binding.projectMode
        if (AppContext.instance.isOpenProjectMode) {
            projectMode.show()

        } else {
            projectMode.hide()
        }
    }

    override fun initData() {
        // A null ID argument selects Bluetooth mode. The value goes to viewModel.init in both
        // modes, and the confirm handler later checks viewModel.terminalNo rather than this local.
        val terminalNo = arguments?.getString(ID)
        viewModel.init(terminalNo)

        if (terminalNo == null) {
            //监听蓝牙设置返回结果通道
            ChannelScope(this, Lifecycle.Event.ON_DESTROY).launch {
                // The tag array is empty, so the check below lets through events carrying any tag.
                val tag = arrayOf<String>()
                for (event in broadcastChannel.openSubscription()) {
                    val event1 = event.event
                    if (event1 is SettingDataChangedEvent) {
                        //loadData
                        if (tag.isEmpty() || tag.contains(event.tag)) {
                            // Each field of event1.realData is copied as is to its row. Every
                            // event overwrites every row in the list, and rows not set here keep
                            // whatever text they had.
                            binding.cdtemperatureHighTwoAlarm.text = event1.realData.cdtemperatureHighTwoAlarm
                            binding.cdtemperatureLowTwoAlarm.text = event1.realData.cdtemperatureLowTwoAlarm
                            binding.fdtemperatureHighTwoAlarm.text = event1.realData.fdtemperatureHighTwoAlarm
                            binding.fdtemperatureLowTwoAlarm.text = event1.realData.fdtemperatureLowTwoAlarm
                            binding.differentialTemperatureHighTwoAlarm.text = event1.realData.differentialTemperatureHighTwoAlarm
                            // Only the fan row gets a "--" fallback for null. Tapping its button
                            // then passes "--" to the dialog as the starting text.
                            if (event1.realData.fanOpenTemperature != null) {
                                binding.fanOpenTemperature.text = event1.realData.fanOpenTemperature
                            } else {
                                binding.fanOpenTemperature.text = "--"
                            }
                            // The heating open/close rows and the heatingActivation/ShutOff name
                            // rows below are both filled from the same two name fields.
                            binding.heatingOpenTemperature.text = event1.realData.heatingActivationTemperatureName
                            binding.heatingCloseTemperature.text = event1.realData.heatingShutOffTemperatureName

                            binding.cdtemperatureHighThreeAlarm.text = event1.realData.cdtemperatureHighThreeAlarm
                            binding.cdtemperatureLowThreeAlarm.text = event1.realData.cdtemperatureLowThreeAlarm
                            binding.fdtemperatureHighThreeAlarm.text = event1.realData.fdtemperatureHighThreeAlarm
                            binding.fdtemperatureLowThreeAlarm.text = event1.realData.fdtemperatureLowThreeAlarm
                            binding.differentialTemperatureHighThreeAlarm.text = event1.realData.differentialTemperatureHighThreeAlarm
                            binding.heatingActivationTemperatureName.text = event1.realData.heatingActivationTemperatureName
                            binding.heatingShutOffTemperatureName.text = event1.realData.heatingShutOffTemperatureName
                        }
                    }
                }
            }
            // Bluetooth mode stops here, so neither loadNetData nor the network subscription is
            // ever set up for it.
            return
        }

        // Rows are filled once from the current snapshot. After that, each
        // NetDeviceRealDataChangedEvent triggers a full reread; nothing from the event itself is
        // used.
        loadNetData()
        //监听网络设备实时数据通道
        ChannelScope(this, Lifecycle.Event.ON_DESTROY).launch {
            val tag = arrayOf<String>()
            for (event in broadcastChannel.openSubscription()) {
                val event1 = event.event
                if (event1 is NetDeviceRealDataChangedEvent) {
                    if (tag.isEmpty() || tag.contains(event.tag)) {
                        loadNetData()
                    }
                }
            }
        }
    }

    /**
     * Reads the shared DLNetDeviceRealDataModel snapshot, and does nothing when realDataModel is
     * null, so rows keep their previous text. Compared with the Bluetooth path, the fan row shows
     * powerTubeTemperatureprotectionAlarm instead. heatingCloseTemperature and the two heating
     * name rows are not touched, and acquisitionBoardTem1 is filled from the board count.
     */
    private fun loadNetData() {
        val data = DLNetDeviceRealDataModel.instance.realDataModel
        data?.let {
            binding.cdtemperatureHighTwoAlarm.text = data.cdtemperatureHighTwoAlarm
            binding.cdtemperatureLowTwoAlarm.text = data.cdtemperatureLowTwoAlarm
            binding.fdtemperatureHighTwoAlarm.text = data.fdtemperatureHighTwoAlarm
            binding.fdtemperatureLowTwoAlarm.text = data.fdtemperatureLowTwoAlarm
            binding.differentialTemperatureHighTwoAlarm.text = data.differentialTemperatureHighTwoAlarm

            binding.cdtemperatureHighThreeAlarm.text = data.cdtemperatureHighThreeAlarm
            binding.cdtemperatureLowThreeAlarm.text = data.cdtemperatureLowThreeAlarm
            binding.fdtemperatureHighThreeAlarm.text = data.fdtemperatureHighThreeAlarm
            binding.fdtemperatureLowThreeAlarm.text = data.fdtemperatureLowThreeAlarm
            binding.differentialTemperatureHighThreeAlarm.text = data.differentialTemperatureHighThreeAlarm
            if (data.powerTubeTemperatureprotectionAlarm != null) {
                binding.fanOpenTemperature.text = data.powerTubeTemperatureprotectionAlarm
            } else {
                binding.fanOpenTemperature.text = "--"
            }
            binding.heatingOpenTemperature.text = data.heatingActivationTemperature
            // The controller count is the only row without a unit. Its button passes this text to
            // the dialog without stripping any suffix.
            binding.acquisitionBoardTem1.text = data.boardsTemperatureNumOne.toString()
        }
    }

    /**
     * Every editable row follows the same steps: set the three action fields, then open the
     * dialog. The unit suffix is removed so the dialog starts from a bare number; for example,
     * "45°C" becomes "45".
     */
    override fun initListeners() {
        super.initListeners()

        binding.cdtemperatureHighTwoAlarmBtn.setOnClickListener {
            // Codes 331, 335, 339, 343 and 351 get their own multi-command handling in Bluetooth
            // mode. Every other code falls back to a single command built from the code itself.
            actionType = 331
            actionTitleId = R.string.charging_high_temperature_protection
            actionValue = binding.cdtemperatureHighTwoAlarm.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }

        binding.cdtemperatureLowTwoAlarmBtn.setOnClickListener {
            actionType = 335
            actionTitleId = R.string.charging_low_temperature_protection
            actionValue = binding.cdtemperatureLowTwoAlarm.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }

        binding.fdtemperatureHighTwoAlarmBtn.setOnClickListener {
            actionType = 339
            actionTitleId = R.string.discharging_high_temperature_protection
            actionValue = binding.fdtemperatureHighTwoAlarm.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.fdtemperatureLowTwoAlarmBtn.setOnClickListener {
            actionType = 343
            actionTitleId = R.string.discharging_low_temperature_protection
            actionValue = binding.fdtemperatureLowTwoAlarm.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.differentialTemperatureHighTwoAlarmBtn.setOnClickListener {
            actionType = 351
            actionTitleId = R.string.temperature_difference_protection
            actionValue = binding.differentialTemperatureHighTwoAlarm.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        // The power tube protection is the fan row's register: in network mode that row shows
        // powerTubeTemperatureprotectionAlarm.
        binding.powerTubeTemperatureprotectionAlarmBtn.setOnClickListener {
            actionType = 501
            actionTitleId = R.string.lbl_power_tube_temperature
            actionValue = binding.fanOpenTemperature.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        // This row uses the same code 501 as the power tube row above, so both buttons send the
        // same write; only the dialog title differs.
        binding.fanOpenTemperatureBtn.setOnClickListener {
            actionType = 501
            actionTitleId = R.string.fan_open_temperature
            actionValue = binding.fanOpenTemperature.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.heatingOpenTemperatureBtn.setOnClickListener {
            actionType = 273
            actionTitleId = R.string.heating_open_temperature
            actionValue = binding.heatingOpenTemperature.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.heatingCloseTemperatureBtn.setOnClickListener {
            actionType = 274
            actionTitleId = R.string.heating_close_temperature
            actionValue = binding.heatingCloseTemperature.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.cdtemperatureHighThreeAlarmBtn.setOnClickListener {
            // In Bluetooth mode the level-three codes reach the single-command fallback. In
            // network mode they reach the stay_tuned toast.
            actionType = 463
            actionTitleId = R.string.charging_high_temperature_protection_3
            actionValue = binding.cdtemperatureHighThreeAlarm.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }

        binding.cdtemperatureLowThreeAlarmBtn.setOnClickListener {
            actionType = 466
            actionTitleId = R.string.charging_low_temperature_protection_3
            actionValue = binding.cdtemperatureLowThreeAlarm.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }

        binding.fdtemperatureHighThreeAlarmBtn.setOnClickListener {
            actionType = 469
            actionTitleId = R.string.discharging_high_temperature_protection_3
            actionValue = binding.fdtemperatureHighThreeAlarm.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.fdtemperatureLowThreeAlarmBtn.setOnClickListener {
            actionType = 472
            actionTitleId = R.string.discharging_low_temperature_protection_3
            actionValue = binding.fdtemperatureLowThreeAlarm.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.differentialTemperatureHighThreeAlarmBtn.setOnClickListener {
            actionType = 478
            actionTitleId = R.string.temperature_difference_protection_3
            actionValue = binding.differentialTemperatureHighThreeAlarm.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.powerTubeTemperatureprotectionThreeAlarmBtn.setOnClickListener {
            // This row sets no action fields and opens no dialog; tapping it only shows a toast.
            R.string.stay_tuned.shortToast()
        }
        binding.heatingActivationTemperatureNameBtn.setOnClickListener {
            // Codes 273 and 274 are reused from the heating open/close rows, so each pair of rows
            // writes the same target.
            actionType = 273
            actionTitleId = R.string.heating_start_temperature
            actionValue = binding.heatingActivationTemperatureName.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }
        binding.heatingShutOffTemperatureNameBtn.setOnClickListener {
            actionType = 274
            actionTitleId = R.string.heating_shut_off_temperature
            actionValue = binding.heatingShutOffTemperatureName.text.toString()
                .replace("°C", "").replace("°F", "").trim()
            actionAlert()
        }


        binding.acquisitionBoardTem1Btn.setOnClickListener {
            // In Bluetooth mode, code 262 is sent without the +40 offset, and in network mode
            // without TemperatureUtil conversion.
            actionType = 262
            actionTitleId = R.string.number_of_temperature_controllers
            actionValue = binding.acquisitionBoardTem1.text.toString()
            actionAlert()
        }
    }

    /**
     * The dialog is announced with SettingShowAlertEvent and the linkage flag is set before it is
     * shown. Both cancel and confirm send SettingHideAlertEvent, so every show event gets a
     * matching hide. The confirm handler reads actionType and actionTitleId only when pressed.
     */
    private fun actionAlert() {
        sendEvent(SettingShowAlertEvent())
        //屏蔽手机外部联动设置，直到关闭弹窗
        AppContext.instance.isLinkageSetting = true
        // actionValue is the second argument to newInstance, and the dialog is shown on the
        // activity's fragment manager, not the fragment's own.
        val dialog = SuperDialog.newInstance(requireActivity().supportFragmentManager, actionValue)
        dialog.setTitleRes(actionTitleId)
            .setMessageRes(R.string.setting_range_not_correct_tips)
            .titleInputConfirmStyle()
            .setOnCancelClickListener({
                sendEvent(SettingHideAlertEvent())
                // Cancel clears the linkage flag immediately.
                AppContext.instance.isLinkageSetting = false
            }, 0)
            .setOnClickListener { view ->
                sendEvent(SettingHideAlertEvent())

                // On confirm, the flag is cleared only after 1000 ms, so it stays set past the
                // commands posted at 400 and 800 ms below. This reset is scheduled before the
                // input is checked, so it runs even when nothing is sent.
                binding.root.postDelayed({
                    AppContext.instance.isLinkageSetting =
                        false
                }, 1000)
                try {
                    // Empty input shows the row title as a toast and sends nothing. The hide event
                    // has already been sent by this point.
                    if (dialog.inputViewText.isEmpty()) {
                        actionTitleId.shortToast()
                        return@setOnClickListener
                    }
                    //蓝牙设置控制
                    if (viewModel.terminalNo == null) {

                        // On the Bluetooth path the value is the typed number plus 40, truncated.
                        // Typing 25 gives 65, written as "0041"; typing -40 gives 0. No unit
                        // conversion is done on this path.
                        var sendValue = getOriginToValue(dialog.inputViewText.toDouble(), 1, 40)

                        // Difference thresholds (351 and 478) and the controller count (262) drop
                        // the +40 offset, so 10 stays 10 instead of becoming 50.
                        if (actionType == 351
                            || actionType == 478 || actionType == 262) {
                            sendValue =
                                getOriginToValue(dialog.inputViewText.toDouble(), 1, 0)
                        }
                        if (actionType == 331) {
                            // Charging high sends three commands. The first carries value−15; the
                            // second carries value−10, value and value−5; the third carries
                            // value+10 and value+5. Typing 45 gives 85, so the payloads are 0046;
                            // 004b 0055 0050; 005f 005a.
                            val sendCmd1 = mutableListOf("81", "06", "03", "33")
                            val sendCmd2 = mutableListOf("81", "10", "01", "4A", "00", "03")
                            val sendCmd3 = mutableListOf("81", "10", "01", "CF", "00", "02")
                            // %04x gives lowercase hex padded to four digits, which
                            // splitStringEveryTwo turns into two pieces. Only values from 0 to
                            // 0xffff fit those four digits.
                            var hexString = String.format("%04x", sendValue - 0x0f)
                            var hexArray = StringUtils.splitStringEveryTwo(hexString)
                            sendCmd1.addAll(hexArray)
                            sendEvent(SendDataChangedEvent(sendCmd1))

                            hexString = String.format("%04x", sendValue - 0xA)
                            hexArray = StringUtils.splitStringEveryTwo(hexString)
                            var hexString1 = String.format("%04x", sendValue)
                            var hexArray1 = StringUtils.splitStringEveryTwo(hexString1)
                            var hexString2 = String.format("%04x", sendValue - 5)
                            var hexArray2 = StringUtils.splitStringEveryTwo(hexString2)
                            sendCmd2.addAll(hexArray)
                            sendCmd2.addAll(hexArray1)
                            sendCmd2.addAll(hexArray2)
                            // The second and third commands are posted on the root view 400 ms and
                            // 800 ms later, so the three go out in order and spaced apart.
                            binding.root.postDelayed({
                                sendEvent(SendDataChangedEvent(sendCmd2))
                            }, 400L)

                            hexString = String.format("%04x", sendValue + 0xA)
                            hexArray = StringUtils.splitStringEveryTwo(hexString)
                            hexString1 = String.format("%04x", sendValue + 5)
                            hexArray1 = StringUtils.splitStringEveryTwo(hexString1)
                            sendCmd3.addAll(hexArray)
                            sendCmd3.addAll(hexArray1)
                            binding.root.postDelayed({
                                sendEvent(SendDataChangedEvent(sendCmd3))
                            }, 800L)

                            // Returning here keeps the generic single-command fallback at the end
                            // from being sent as well.
                            return@setOnClickListener
                        }

                        if (actionType == 335) {
                            // Charging low mirrors 331 with the signs flipped. The first command
                            // carries value+10; the second carries value+5, value and value+5; the
                            // third carries value−5 (floored at 0) and value. Typing 0 gives 40,
                            // so the payloads are 0032; 002d 0028 002d; 0023 0028.
                            val sendCmd1 = mutableListOf("81", "06", "03", "34")
                            val sendCmd2 = mutableListOf("81", "10", "01", "4E", "00", "03")
                            val sendCmd3 = mutableListOf("81", "10", "01", "D2", "00", "02")

                            var hexString = String.format("%04x", sendValue + 10)
                            var hexArray = StringUtils.splitStringEveryTwo(hexString)
                            sendCmd1.addAll(hexArray)
                            sendEvent(SendDataChangedEvent(sendCmd1))


                            hexString = String.format("%04x", sendValue + 5)
                            hexArray = StringUtils.splitStringEveryTwo(hexString)
                            var hexString1 = String.format("%04x", sendValue)
                            var hexArray1 = StringUtils.splitStringEveryTwo(hexString1)
                            var hexString2 = String.format("%04x", sendValue + 5)
                            var hexArray2 = StringUtils.splitStringEveryTwo(hexString2)
                            sendCmd2.addAll(hexArray)
                            sendCmd2.addAll(hexArray1)
                            sendCmd2.addAll(hexArray2)
                            binding.root.postDelayed({
                                sendEvent(SendDataChangedEvent(sendCmd2))
                            }, 400L)

                            // The floor applies when value is 5 or less, which means typed input
                            // at or below -35. It keeps the written value at 0 or above.
                            hexString = String.format(
                                "%04x", if (sendValue > 5) {
                                    sendValue - 5
                                } else 0
                            )
                            hexArray = StringUtils.splitStringEveryTwo(hexString)
                            hexString1 = String.format("%04x", sendValue)
                            hexArray1 = StringUtils.splitStringEveryTwo(hexString1)
                            sendCmd3.addAll(hexArray)
                            sendCmd3.addAll(hexArray1)
                            binding.root.postDelayed({
                                sendEvent(SendDataChangedEvent(sendCmd3))
                            }, 800L)

                            return@setOnClickListener
                        }

                        if (actionType == 339) {
                            // Discharging high sends value−10 first; then value−5, value and
                            // value−5; then value+5 and value. Typing 55 gives 95, so the payloads
                            // are 0055; 005a 005f 005a; 0064 005f.
                            val sendCmd1 = mutableListOf("81", "06", "03", "35")
                            val sendCmd2 = mutableListOf("81", "10", "01", "52", "00", "03")
                            val sendCmd3 = mutableListOf("81", "10", "01", "D5", "00", "02")

                            var hexString = String.format("%04x", sendValue - 10)
                            var hexArray = StringUtils.splitStringEveryTwo(hexString)
                            sendCmd1.addAll(hexArray)
                            sendEvent(SendDataChangedEvent(sendCmd1))


                            hexString = String.format("%04x", sendValue - 5)
                            hexArray = StringUtils.splitStringEveryTwo(hexString)
                            var hexString1 = String.format("%04x", sendValue)
                            var hexArray1 = StringUtils.splitStringEveryTwo(hexString1)
                            var hexString2 = String.format("%04x", sendValue - 5)
                            var hexArray2 = StringUtils.splitStringEveryTwo(hexString2)
                            sendCmd2.addAll(hexArray)
                            sendCmd2.addAll(hexArray1)
                            sendCmd2.addAll(hexArray2)
                            binding.root.postDelayed({
                                sendEvent(SendDataChangedEvent(sendCmd2))
                            }, 400L)

                            hexString = String.format("%04x", sendValue + 5)
                            hexArray = StringUtils.splitStringEveryTwo(hexString)
                            hexString1 = String.format("%04x", sendValue)
                            hexArray1 = StringUtils.splitStringEveryTwo(hexString1)
                            sendCmd3.addAll(hexArray)
                            sendCmd3.addAll(hexArray1)
                            binding.root.postDelayed({
                                sendEvent(SendDataChangedEvent(sendCmd3))
                            }, 800L)

                            return@setOnClickListener
                        }

                        if (actionType == 343) {
                            // Discharging low uses the same offsets and floor as 335, with its own
                            // fixed bytes. Typing -20 gives 20, so the payloads are 001e; 0019
                            // 0014 0019; 000f 0014.
                            val sendCmd1 = mutableListOf("81", "06", "03", "36")
                            val sendCmd2 = mutableListOf("81", "10", "01", "56", "00", "03")
                            val sendCmd3 = mutableListOf("81", "10", "01", "D8", "00", "02")

                            var hexString = String.format("%04x", sendValue + 10)
                            var hexArray = StringUtils.splitStringEveryTwo(hexString)
                            sendCmd1.addAll(hexArray)
                            sendEvent(SendDataChangedEvent(sendCmd1))


                            hexString = String.format("%04x", sendValue + 5)
                            hexArray = StringUtils.splitStringEveryTwo(hexString)
                            var hexString1 = String.format("%04x", sendValue)
                            var hexArray1 = StringUtils.splitStringEveryTwo(hexString1)
                            var hexString2 = String.format("%04x", sendValue + 5)
                            var hexArray2 = StringUtils.splitStringEveryTwo(hexString2)
                            sendCmd2.addAll(hexArray)
                            sendCmd2.addAll(hexArray1)
                            sendCmd2.addAll(hexArray2)
                            binding.root.postDelayed({
                                sendEvent(SendDataChangedEvent(sendCmd2))
                            }, 400L)

                            hexString = String.format(
                                "%04x", if (sendValue > 5) {
                                    sendValue - 5
                                } else 0
                            )
                            hexArray = StringUtils.splitStringEveryTwo(hexString)
                            hexString1 = String.format("%04x", sendValue)
                            hexArray1 = StringUtils.splitStringEveryTwo(hexString1)
                            sendCmd3.addAll(hexArray)
                            sendCmd3.addAll(hexArray1)
                            binding.root.postDelayed({
                                sendEvent(SendDataChangedEvent(sendCmd3))
                            }, 800L)

                            return@setOnClickListener
                        }

                        // sendValue was built with offset 0 for this type, so typing 15 gives a
                        // first write of 5, "0005". Below 10 that write is floored at 0, since a
                        // negative Int formats as eight hex digits.
                        if (actionType == 351) {
                            val sendCmd1 = mutableListOf("81", "06", "03", "38")
                            val sendCmd2 = mutableListOf("81", "10", "01", "5E", "00", "03")
                            val sendCmd3 = mutableListOf("81", "10", "01", "DE", "00", "02")

                            var hexString = String.format("%04x", if (sendValue > 10) sendValue - 10 else 0)
                            var hexArray = StringUtils.splitStringEveryTwo(hexString)
                            sendCmd1.addAll(hexArray)
                            sendEvent(SendDataChangedEvent(sendCmd1))


                            // The second command carries value+5, value and value+5, and the third
                            // carries value+5 and value. For a typed 15, that is 0014 000f 0014
                            // and then 0014 000f.
                            hexString = String.format("%04x", sendValue + 5)
                            hexArray = StringUtils.splitStringEveryTwo(hexString)
                            var hexString1 = String.format("%04x", sendValue)
                            var hexArray1 = StringUtils.splitStringEveryTwo(hexString1)
                            var hexString2 = String.format("%04x", sendValue + 5)
                            var hexArray2 = StringUtils.splitStringEveryTwo(hexString2)
                            sendCmd2.addAll(hexArray)
                            sendCmd2.addAll(hexArray1)
                            sendCmd2.addAll(hexArray2)
                            binding.root.postDelayed({
                                sendEvent(SendDataChangedEvent(sendCmd2))
                            }, 400L)

                            hexString = String.format("%04x", sendValue + 5)
                            hexArray = StringUtils.splitStringEveryTwo(hexString)
                            hexString1 = String.format("%04x", sendValue)
                            hexArray1 = StringUtils.splitStringEveryTwo(hexString1)
                            sendCmd3.addAll(hexArray)
                            sendCmd3.addAll(hexArray1)
                            binding.root.postDelayed({
                                sendEvent(SendDataChangedEvent(sendCmd3))
                            }, 800L)

                            return@setOnClickListener
                        }

                        // Every other code becomes one command: 81 06, then the code as four hex
                        // digits, then the value. This covers 273, 274, 501, 262 and the
                        // level-three codes. Code 273 is 0x0111, so typing 30 sends 81 06 01 11 00
                        // 46.
                        val sendCmd = mutableListOf("81", "06")
                        val hexString = String.format("%04x", actionType)
                        val hexString1 = String.format("%04x", sendValue)
                        // The code and value strings are joined before splitting, which gives four
                        // pieces after the two fixed ones.
                        val hexArray = StringUtils.splitStringEveryTwo(hexString + hexString1)
                        sendCmd.addAll(hexArray)
                        sendEvent(SendDataChangedEvent(sendCmd))
                        return@setOnClickListener
                    }

                    //远程控制
                    if (actionType == 331) {
                        // In network mode each code becomes a single register write, with data as
                        // a decimal string and no extra commands. The typed number goes through
                        // TemperatureUtil.writeCelsiusOrFahrenheit and is then truncated with
                        // offset 0, so no +40 is added. Code 331 writes register "98".
                        val sendData = linkedMapOf<String, String>()
                        val sendValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble()),1,0)
                        // terminalNo!! here relies on the Bluetooth block above having returned
                        // whenever terminalNo is null.
                        sendData["terminalNo"] = viewModel.terminalNo!!
                        sendData["data"] = "$sendValue"
                        sendData["registerAddress"] = "98"
                        viewModel.instructionIssuanceWriteRegister(sendData)
                    } else if (actionType == 335) {
                        val sendData = linkedMapOf<String, String>()
                        val sendValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble()),1,0)
                        sendData["terminalNo"] = viewModel.terminalNo!!
                        sendData["data"] = "$sendValue"
                        sendData["registerAddress"] = "9A"
                        viewModel.instructionIssuanceWriteRegister(sendData)
                    } else if (actionType == 339) {
                        val sendData = linkedMapOf<String, String>()
                        val sendValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble()),1,0)
                        sendData["terminalNo"] = viewModel.terminalNo!!
                        sendData["data"] = "$sendValue"
                        sendData["registerAddress"] = "9C"
                        viewModel.instructionIssuanceWriteRegister(sendData)
                    } else if (actionType == 343) {
                        val sendData = linkedMapOf<String, String>()
                        val sendValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble()),1,0)
                        sendData["terminalNo"] = viewModel.terminalNo!!
                        sendData["data"] = "$sendValue"
                        sendData["registerAddress"] = "9E"
                        viewModel.instructionIssuanceWriteRegister(sendData)
                    } else if (actionType == 351) {
                        val sendData = linkedMapOf<String, String>()
                        val sendValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble()),1,0)
                        sendData["terminalNo"] = viewModel.terminalNo!!
                        sendData["data"] = "$sendValue"
                        sendData["registerAddress"] = "A2"
                        viewModel.instructionIssuanceWriteRegister(sendData)
                    } else if (actionType == 501) {
                        val sendData = linkedMapOf<String, String>()
                        // Code 501 is shared by the fan and power tube rows, so both rows write
                        // register "A8".
                        val sendValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble()),1,0)
                        sendData["terminalNo"] = viewModel.terminalNo!!
                        sendData["data"] = "$sendValue"
                        sendData["registerAddress"] = "A8"
                        viewModel.instructionIssuanceWriteRegister(sendData)
                    }
                    else if (actionType == 273) {
                        val sendData = linkedMapOf<String, String>()
                        // Code 273 serves both the heating open row and the heating activation
                        // name row, and writes register "E4". Code 274, below, does the same for
                        // the two close rows with "E7".
                        val sendValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble()),1,0)
                        sendData["terminalNo"] = viewModel.terminalNo!!
                        sendData["data"] = "$sendValue"
                        sendData["registerAddress"] = "E4"
                        viewModel.instructionIssuanceWriteRegister(sendData)
                    } else if (actionType == 274) {
                        val sendData = linkedMapOf<String, String>()
                        val sendValue = getOriginToValue(TemperatureUtil.writeCelsiusOrFahrenheit(dialog.inputViewText.toDouble()),1,0)
                        sendData["terminalNo"] = viewModel.terminalNo!!
                        sendData["data"] = "$sendValue"
                        sendData["registerAddress"] = "E7"
                        viewModel.instructionIssuanceWriteRegister(sendData)
                    }
                    else if (actionType == 262) {
                        val sendData = linkedMapOf<String, String>()
                        // The controller count skips TemperatureUtil conversion, so the typed
                        // number is sent truncated: 3.9 becomes "3".
                        val sendValue = getOriginToValue(dialog.inputViewText.toDouble(),1,0)
                        sendData["terminalNo"] = viewModel.terminalNo!!
                        sendData["data"] = "$sendValue"
                        sendData["registerAddress"] = "86"
                        viewModel.instructionIssuanceWriteRegister(sendData)
                    } else {
                        // The level-three protections have no register in the network API.
                        R.string.stay_tuned.shortToast()
                    }
                } catch (e: Exception) {
                    // Non-numeric input lands here, such as "--" left in from a row with no data.
                    showToast(requireActivity().getString(R.string.invalid_input_please_reset))
                }
            }
            .show()
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Multiplies, adds the offset, then truncates toward zero. For example, 25.7 with ratio 1 and
     * offset 40 gives 65, and -0.5 with offset 0 gives 0. Every caller here passes ratio 1.
     */
    private fun getOriginToValue(value: Double, ratio: Int, offset: Int): Int {
        return (value * ratio + offset).toInt()
    }

}
