/*
 * Shows a device's protection thresholds and sends new values for them, over one of two paths
 * chosen by whether the fragment's arguments carry a terminal number under ID. Without one, values
 * come from SettingDataChangedEvent, and edits become lists of hex byte strings posted as
 * SendDataChangedEvent, often as three frames 400 ms apart. With one, values come from
 * DLNetDeviceRealDataModel, and edits go to the view model's instructionIssuanceWriteRegister as a
 * map holding a register address. Each button stores a type code, a title and the current text in
 * three fields, then opens one input dialog. That dialog's confirm handler reads the fields back
 * to pick the conversion and the frames.
 */
package com.bravinix.news.bsj.setting.voltage

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.constant.CUR_OFFSET
import com.bravinix.news.constant.ID
import com.bravinix.news.databinding.FragmentBsjVoltageSettingBinding
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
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
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import framework.base.fragment.BaseVbVmFragment
import superui.dialog.SuperDialog

/**
 * The fragment owns no device state of its own: displayed values come from events or the network
 * model, and viewModel.terminalNo, set in initData, decides the path every send takes.
 */
class BsjVoltageSettingFragment : BaseVbVmFragment<FragmentBsjVoltageSettingBinding, BsjVoltageSettingModeViewModel>() {

    companion object {
        const val TAG = "ControlSettingFragment"
    }

    /**
     * Set by each button just before actionAlert and read again when the dialog's confirm handler
     * runs. The hex code picks both the scaling and the frames sent, and for the generic writes it
     * becomes the first two bytes after "81", "06".
     */
    private var actionType = 0
    private var actionTitleId = 0
    /**
     * The shown text with its unit suffix ("V", "A" or "ms") removed, handed to
     * SuperDialog.newInstance when the dialog is built.
     */
    private var actionValue = ""

    /**
     * Only the project-mode section depends on a global flag here; the rest of the layout is
     * adjusted later by the data path.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        if (AppContext.instance.isOpenProjectMode) {
            binding.projectMode.show()
        } else {
            binding.projectMode.hide()
        }
    }

    /**
     * viewModel.init must run before any dialog is confirmed, because the confirm handler and the
     * hardware switch both read viewModel.terminalNo to choose their path.
     */
    override fun initData() {
        // A null terminal number selects the event-fed path, and any non-null value, empty text
        // included, selects the network path.
        val terminalNo = arguments?.getString(ID)
        viewModel.init(terminalNo)
        if (terminalNo == null){
            // Every SettingDataChangedEvent rewrites all fields it carries. The level-three
            // alarms, the discharge delay, the short-circuit current and the hardware switch are
            // filled only here, while acquisitionBoardNum1 is never set on this path.
            receiveEvent<SettingDataChangedEvent> { event ->
                binding.singleCellVoltageHighTwoAlarm.text = event.realData.singleCellVoltageHighTwoAlarm
                binding.singleCellVoltageLowTwoAlarm.text = event.realData.singleCellVoltageLowTwoAlarm
                binding.totalSingleCellVoltageHighTwoAlarm.text = event.realData.totalSingleCellVoltageHighTwoAlarm
                binding.totalSingleCellVoltageLowTwoAlarm.text = event.realData.totalSingleCellVoltageLowTwoAlarm
                binding.differentialPressureHighTwoAlarm.text = event.realData.differentialPressureHighTwoAlarm

                binding.singleCellVoltageHighThreeAlarm.text = event.realData.singleCellVoltageHighThreeAlarm
                binding.singleCellVoltageLowThreeAlarm.text = event.realData.singleCellVoltageLowThreeAlarm
                binding.totalSingleCellVoltageHighThreeAlarm.text = event.realData.totalSingleCellVoltageHighThreeAlarm
                binding.totalSingleCellVoltageLowThreeAlarm.text = event.realData.totalSingleCellVoltageLowThreeAlarm
                binding.differentialPressureHighThreeAlarm.text = event.realData.differentialPressureHighThreeAlarm

                binding.tvDischargeOvercurrent2Delay.text = event.realData.fdCurrentHighTwoAlarmDelay
                // The charging threshold may arrive with a minus sign; it is shown without it, so
                // the dialog later receives a positive number, and 0x141 converts it with a
                // negative scale.
                binding.chargingCurrentHighTwoAlarm.text = event.realData.chargingCurrentHighTwoAlarm.toString().replace("-","")
                binding.fdCurrentHighTwoAlarm.text = event.realData.fdCurrentHighTwoAlarm
                binding.tvShortCircuitCurrent.text = event.realData.shortCircuitCurrent
                // Any value other than 0 shows as open, so 1 and 2 both read as open.
                binding.tvHardwareAcceleratedShortCircuitProtection.text = if (event.realData.hardwareAcceleratedShortCircuitProtection == 0) {
                    getString(R.string.close)
                } else {
                    getString(R.string.open)
                }
            }
        }else{
            // Fills the fields once at once from whatever the shared model already holds, and then
            // again on each change event, so the screen does not wait for the first update.
            loadNetData()
            receiveEvent<NetDeviceRealDataChangedEvent> {
                loadNetData()
            }
        }
    }

    /**
     * Copies the network model into the views and hides the three rows that the network write path
     * gives no register to, so they cannot be edited there.
     */
    private fun loadNetData() {
        val data = DLNetDeviceRealDataModel.instance.realDataModel
        // Leaves the views as they are when no network data has arrived yet; the next
        // NetDeviceRealDataChangedEvent tries again.
        if (data == null) return
        binding.singleCellVoltageHighTwoAlarm.text = data.singleCellVoltageHighTwoAlarm
        binding.singleCellVoltageLowTwoAlarm.text = data.singleCellVoltageLowTwoAlarm
        binding.totalSingleCellVoltageHighTwoAlarm.text = data.totalSingleCellVoltageHighTwoAlarm
        binding.totalSingleCellVoltageLowTwoAlarm.text = data.totalSingleCellVoltageLowTwoAlarm
        binding.differentialPressureHighTwoAlarm.text = data.differentialPressureHighTwoAlarm

        // Hidden on every load rather than once, so the rows stay hidden however often this runs.
        binding.llDischargeOvercurrent2Delay.visibility = View.GONE
        binding.chargingCurrentHighTwoAlarm.text = data.chargingCurrentHighTwoAlarm.toString().replace("-","")
        binding.fdCurrentHighTwoAlarm.text = data.fdCurrentHighTwoAlarm

        binding.llShortCircuitCurrent.visibility = View.GONE
        binding.llHardwareAcceleratedShortCircuitProtection.visibility = View.GONE
        // Only this path fills the string count, from boardsNumOne; on the other path the field
        // keeps its layout text.
        binding.acquisitionBoardNum1.text = data.boardsNumOne.toString()
    }

    /**
     * Every button but the hardware switch follows one pattern: store a type code, a title
     * resource and the shown value without its unit, then call actionAlert. Changing a code here
     * also means changing the matching branch in actionAlert.
     */
    override fun initListeners() {
        super.initListeners()
        binding.singleCellVoltageHighTwoAlarmBtn.setOnClickListener {
            actionType = 0x131
            actionTitleId = R.string.single_overvoltage_protection
            actionValue = binding.singleCellVoltageHighTwoAlarm.text.toString().replace("V","")
            actionAlert()
        }

        binding.singleCellVoltageLowTwoAlarmBtn.setOnClickListener {
            actionType = 0x135
            actionTitleId = R.string.single_undervoltage_protection
            actionValue = binding.singleCellVoltageLowTwoAlarm.text.toString().replace("V","")
            actionAlert()
        }

        binding.totalSingleCellVoltageHighTwoAlarmBtn.setOnClickListener {
            actionType = 0x139
            actionTitleId = R.string.total_overvoltage_protection
            actionValue = binding.totalSingleCellVoltageHighTwoAlarm.text.toString().replace("V","")
            actionAlert()
        }

        binding.totalSingleCellVoltageLowTwoAlarmBtn.setOnClickListener {
            actionType = 0x13D
            actionTitleId = R.string.total_undervoltage_protection
            actionValue = binding.totalSingleCellVoltageLowTwoAlarm.text.toString().replace("V","")
            actionAlert()
        }

        binding.differentialPressureHighTwoAlarmBtn.setOnClickListener {
            actionType = 0x15B
            actionTitleId = R.string.pressure_difference_protection
            actionValue = binding.differentialPressureHighTwoAlarm.text.toString().replace("V","")
            actionAlert()
        }

        // Current thresholds carry an "A" suffix; the charging value has already had its minus
        // sign removed when it was displayed.
        binding.chargingCurrentHighTwoAlarmBtn.setOnClickListener {
            actionType = 0x141
            actionTitleId = R.string.charging_overcurrent_protection
            actionValue = binding.chargingCurrentHighTwoAlarm.text.toString().replace("A","")
            actionAlert()
        }

        binding.fdCurrentHighTwoAlarmBtn.setOnClickListener {
            actionType = 0x146
            actionTitleId = R.string.discharge_overcurrent_protection
            actionValue = binding.fdCurrentHighTwoAlarm.text.toString().replace("A","")
            actionAlert()
        }

        // The delay is shown in milliseconds and sent unscaled, since type 0x147 takes the scale-1
        // branch in actionAlert.
        binding.btnDischargeOvercurrent2Delay.setOnClickListener {
            actionType = 0x147
            actionTitleId = R.string.discharge_overcurrent_2_delay
            actionValue = binding.tvDischargeOvercurrent2Delay.text.toString().replace("ms","")
            actionAlert()
        }

        binding.btnShortCircuitCurrent.setOnClickListener {
            actionType = 0x16E
            actionTitleId = R.string.short_circuit_current
            actionValue = binding.tvShortCircuitCurrent.text.toString().replace("A","")
            actionAlert()
        }

        binding.btnHardwareAcceleratedShortCircuitProtection.setOnClickListener { v ->
            PopupMenu(requireActivity(), v, Gravity.CENTER).apply {
                menuInflater.inflate(R.menu.menu_switch, this.menu)
                setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.menu_open -> {
                            sendHardwareAcceleratedShortCircuitProtectionSwitch(1)

                            return@setOnMenuItemClickListener true
                        }

                        R.id.menu_close -> {
                            sendHardwareAcceleratedShortCircuitProtectionSwitch(0)

                            return@setOnMenuItemClickListener true
                        }
                        else -> return@setOnMenuItemClickListener false
                    }
                }
            }.show()
        }

        // Level-three thresholds use codes from 0x1C3 upward. On the event path 0x1C3, 0x1C6 and
        // 0x1DB go through the generic 1000-scaled write, and 0x1C9 and 0x1CC through the tenths
        // write; on the network path they reach the stay-tuned toast.
        binding.singleCellVoltageHighThreeAlarmBtn.setOnClickListener {
            actionType = 0x1C3
            actionTitleId = R.string.single_overvoltage_protection_3
            actionValue = binding.singleCellVoltageHighThreeAlarm.text.toString().replace("V","")
            actionAlert()
        }

        binding.singleCellVoltageLowThreeAlarmBtn.setOnClickListener {
            actionType = 0x1C6
            actionTitleId = R.string.single_undervoltage_protection_3
            actionValue = binding.singleCellVoltageLowThreeAlarm.text.toString().replace("V","")
            actionAlert()
        }

        binding.totalSingleCellVoltageHighThreeAlarmBtn.setOnClickListener {
            actionType = 0x1C9
            actionTitleId = R.string.total_overvoltage_protection_3
            actionValue = binding.totalSingleCellVoltageHighThreeAlarm.text.toString().replace("V","")
            actionAlert()
        }

        binding.totalSingleCellVoltageLowThreeAlarmBtn.setOnClickListener {
            actionType = 0x1CC
            actionTitleId = R.string.total_undervoltage_protection_3
            actionValue = binding.totalSingleCellVoltageLowThreeAlarm.text.toString().replace("V","")
            actionAlert()
        }

        binding.differentialPressureHighThreeAlarmBtn.setOnClickListener {
            actionType = 0x1DB
            actionTitleId = R.string.pressure_difference_protection_3
            actionValue = binding.differentialPressureHighThreeAlarm.text.toString().replace("V","")
            actionAlert()
        }

        // The string count carries no unit, so the text is passed whole and later sent at scale 1.
        binding.acquisitionBoardNum1Btn.setOnClickListener {
            actionType = 0x103
            actionTitleId = R.string.number_of_battery_strings
            actionValue = binding.acquisitionBoardNum1.text.toString()
            actionAlert()
        }
    }

    /**
     * type 1 sends the frame ending "00", "01" and type 0 the one ending "00", "00"; the first
     * four strings are the same in both.
     */
    private fun sendHardwareAcceleratedShortCircuitProtectionSwitch(type: Int) {
        val terminalNo = viewModel.terminalNo
        // Sends nothing when a terminal number is set; that path hides this row in loadNetData.
        if (terminalNo == null){
            if (type == 0) {
                val sendData = listOf("81", "06", "01", "77", "00", "00")
                sendEvent(SendDataChangedEvent(sendData))
            } else {
                val sendData = listOf("81", "06", "01", "77", "00", "01")
                sendEvent(SendDataChangedEvent(sendData))
            }
        }
    }

    /**
     * Shows the single input dialog that all numeric settings share, and on confirm converts the
     * typed text by actionType into one frame or a timed series of frames, or into one network
     * write. SettingShowAlertEvent and SettingHideAlertEvent bracket the dialog for other
     * listeners.
     */
    private fun actionAlert() {
        sendEvent(SettingShowAlertEvent())

        // Stays true while the dialog is open. Cancel clears it at once, and the confirm handler
        // one second after confirm.
        AppContext.instance.isLinkageSetting = true
        // Built on the activity's fragment manager, so the dialog is not tied to this fragment's
        // child manager.
        val dialog = SuperDialog.newInstance(requireActivity().supportFragmentManager, actionValue)
        dialog.setTitleRes(actionTitleId)
            .setMessageRes(R.string.setting_range_not_correct_tips)
            .titleInputConfirmStyle()
            .setOnCancelClickListener({
                sendEvent(SettingHideAlertEvent())
                AppContext.instance.isLinkageSetting = false
            }, 0).setOnClickListener {
                sendEvent(SettingHideAlertEvent())
                // 1000 ms is later than the last frame, which is posted at 800 ms, so the flag is
                // still true when that frame goes out.
                binding.root.postDelayed({
                    AppContext.instance.isLinkageSetting = false
                }, 1000)
                try {
                    val result = dialog.inputViewText
                    // Blank input shows a toast built from the setting's title and sends nothing.
                    if (result.isEmpty()) {
                        actionTitleId.shortToast()
                        return@setOnClickListener
                    }

                    // Read at confirm time, not when the dialog opened; it was fixed in initData,
                    // so both match.
                    val terminalNo = viewModel.terminalNo
                    if (terminalNo == null){
                        // Cell voltages and pressure difference: scaled by 1000, at most 5
                        if (actionType != 0x139 && actionType != 0x13D && actionType != 0x1C9 && actionType != 0x1CC
                            && actionType != 0x16E && actionType != 0x141 && actionType != 0x146 && actionType != 0x147
                            && actionType != 0x103) {
                            // The types that reach here are 0x131, 0x135, 0x15B, 0x1C3, 0x1C6
                            // and 0x1DB. For example, 3.6 becomes 3600, and toInt() drops any
                            // fraction.
                            val value = getOriginToValue(result.toDouble(), 1000, 0).toInt()
                            if (result.toDouble() > 5.0) {
                                showToast(requireActivity().getString(R.string.invalid_input_please_reset))
                                return@setOnClickListener
                            }
                            // Three frames at 0, 400 and 800 ms, offsets from the entered value.
                            // For 3.6, value 3600: first "81","06","03","2D" with 3400 ("0d48"),
                            // then the 0x0130 block with 3500, 3600, 3500, then the 0x01C3 block
                            // with 3650 and 3550.
                            if (actionType == 0x131) {
                                val sendData = mutableListOf("81", "06", "03", "2D")
                                val sendData1 = mutableListOf("81", "10", "01", "30", "00", "03")
                                val sendData2 = mutableListOf("81", "10","01", "C3", "00", "02")
                                sendData.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value-200)))
                                sendEvent(SendDataChangedEvent(sendData))

                                sendData1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value-100)))
                                sendData1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value)))
                                sendData1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value-100)))
                                // Posting on the root view staggers the frames 400 ms apart, so
                                // each list reaches SendDataChangedEvent listeners as a separate
                                // event.
                                binding.root.postDelayed({
                                    sendEvent(SendDataChangedEvent(sendData1))
                                }, 400)

                                sendData2.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value+50)))
                                sendData2.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value-50)))
                                binding.root.postDelayed({
                                    sendEvent(SendDataChangedEvent(sendData2))
                                }, 800)
                                return@setOnClickListener
                            } else if (actionType == 0x135) {
                                val sendData = mutableListOf("81", "06", "03", "2E")
                                val sendData1 = mutableListOf("81", "10", "01", "34", "00", "03")
                                val sendData2 = mutableListOf("81", "10","01", "C6", "00", "02")
                                sendData.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value+200)))
                                sendEvent(SendDataChangedEvent(sendData))

                                sendData1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value+100)))
                                sendData1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value)))
                                sendData1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value+100)))
                                binding.root.postDelayed({
                                    sendEvent(SendDataChangedEvent(sendData1))
                                }, 400)

                                sendData2.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value-100)))
                                sendData2.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value)))
                                binding.root.postDelayed({
                                    sendEvent(SendDataChangedEvent(sendData2))
                                }, 800)
                                return@setOnClickListener
                            }else if (actionType == 0x15B) {
                                val sendData = mutableListOf("81", "06", "03", "37")
                                val sendData1 = mutableListOf("81", "10", "01", "5A", "00", "03")
                                val sendData2 = mutableListOf("81", "10","01", "DB", "00", "02")
                                sendData.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value-500)))
                                sendEvent(SendDataChangedEvent(sendData))

                                sendData1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value-300)))
                                sendData1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value)))
                                sendData1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value-300)))
                                binding.root.postDelayed({
                                    sendEvent(SendDataChangedEvent(sendData1))
                                }, 400)

                                sendData2.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value+200)))
                                sendData2.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value)))
                                binding.root.postDelayed({
                                    sendEvent(SendDataChangedEvent(sendData2))
                                }, 800)
                                return@setOnClickListener
                            }
                            // Level-three voltages take a single frame: actionType and value as
                            // four hex digits each. For 0x1C3 and 3.65 the text is "01c3" + "0e42"
                            // before StringUtils.splitStringEveryTwo.
                            val sendData = mutableListOf("81", "06")
                            sendData.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType)+String.format("%04x", value)))
                            sendEvent(SendDataChangedEvent(sendData))
                            return@setOnClickListener
                        }
                        // Totals are in tenths. For example, 58.0 becomes 580. Short-circuit
                        // current, the string count and the delay are sent unscaled.
                        var value = getOriginToValue(result.toDouble(), 10, 0).toInt()
                        // The defaults scale by 10; these branches replace that for types with
                        // their own units. The two currents add CUR_OFFSET, and charging uses -10,
                        // so larger amps give smaller values.
                        if (actionType == 0x16E || actionType == 0x103) {
                            value = getOriginToValue(result.toDouble(), 1, 0).toInt()
                        }else if (actionType == 0x141) {
                            value = getOriginToValue(result.toDouble(), -10, CUR_OFFSET).toInt()
                        }else if (actionType == 0x146) {
                            value = getOriginToValue(result.toDouble(), 10, CUR_OFFSET).toInt()
                        }else if (actionType== 0x147) {
                            value = getOriginToValue(result.toDouble(), 1, 0).toInt()
                        }
                        // Derives three numbers from the distance d = CUR_OFFSET - value, which is
                        // amps × 10. For 100 A, d = 1000: tmp = 1333, tmp1 = 800, tmp2 =
                        // CUR_OFFSET - 1333. The first frame sends 30020 - 800 = 29220 ("7224"),
                        // then CUR_OFFSET - 800 with the value, then tmp2. Integer division rounds
                        // toward zero.
                        if (actionType== 0x141){
                            val sendData = mutableListOf("81", "06", "03", "31")
                            val sendData1 = mutableListOf("81", "10", "01", "40", "00", "02")
                            val sendData2 = mutableListOf("81", "06","01", "43")
                            val tmp = (CUR_OFFSET-value)*4/3
                            val tmp1 = (CUR_OFFSET-value)*4/5
                            val tmp2 = CUR_OFFSET - tmp
                            sendData.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 30020-tmp1)))
                            sendEvent(SendDataChangedEvent(sendData))

                            sendData1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", CUR_OFFSET-tmp1)))
                            sendData1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value)))
                            binding.root.postDelayed({
                                sendEvent(SendDataChangedEvent(sendData1))
                            }, 400)

                            sendData2.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", tmp2)))
                            binding.root.postDelayed({
                                sendEvent(SendDataChangedEvent(sendData2))
                            }, 800)
                            return@setOnClickListener
                        }else if (actionType== 0x146){
                            val sendData = mutableListOf("81", "06", "03", "32")
                            val sendData1 = mutableListOf("81", "10", "01", "45", "00", "02")
                            val sendData2 = mutableListOf("81", "06","01", "48")
                            val tmp = (value-CUR_OFFSET)*4/3
                            val tmp1 = (value-CUR_OFFSET)*4/5
                            val tmp2 = CUR_OFFSET + tmp
                            sendData.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", 29980+tmp1)))
                            sendEvent(SendDataChangedEvent(sendData))

                            sendData1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", CUR_OFFSET+tmp1)))
                            sendData1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value)))
                            binding.root.postDelayed({
                                sendEvent(SendDataChangedEvent(sendData1))
                            }, 400)

                            sendData2.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", tmp2)))
                            binding.root.postDelayed({
                                sendEvent(SendDataChangedEvent(sendData2))
                            }, 800)
                            return@setOnClickListener
                        }
                        // Offsets scale with the battery count. For 58.0 with batteryNum 16, value
                        // 580: first 580 - 32 = 548 ("0224"), then 564, 580, 564, then 588 and
                        // 572, since 16 / 2 is 8.
                        if (actionType == 0x139) {
                            // Taken from the Bluetooth model even on this path; the network branch
                            // below uses no battery count.
                            val packNumber = DLBleDeviceRealDataModel.instance.batteryNum
                            val sendData = mutableListOf("81", "06", "03", "2F")
                            val sendData1 = mutableListOf("81", "10", "01", "38", "00", "03")
                            val sendData2 = mutableListOf("81", "10","01", "C9", "00", "02")
                            val s = (value-packNumber * 2)
                            sendData.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", s)))
                            sendEvent(SendDataChangedEvent(sendData))

                            val s1 = (value-packNumber)
                            sendData1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", s1)))
                            sendData1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value)))
                            sendData1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", s1)))
                            binding.root.postDelayed({
                                sendEvent(SendDataChangedEvent(sendData1))
                            }, 400)

                            sendData2.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value+packNumber/2)))
                            sendData2.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value-packNumber/2)))
                            binding.root.postDelayed({
                                sendEvent(SendDataChangedEvent(sendData2))
                            }, 800)
                            return@setOnClickListener
                        }else if (actionType== 0x13D) {
                            val packNumber = DLBleDeviceRealDataModel.instance.batteryNum
                            val sendData = mutableListOf("81", "06", "03", "30")
                            val sendData1 = mutableListOf("81", "10", "01", "3C", "00", "03")
                            val sendData2 = mutableListOf("81", "10","01", "CC", "00", "02")
                            val s = (value+packNumber)
                            sendData.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", s)))
                            sendEvent(SendDataChangedEvent(sendData))

                            sendData1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", s)))
                            sendData1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value)))
                            sendData1.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", s)))
                            binding.root.postDelayed({
                                sendEvent(SendDataChangedEvent(sendData1))
                            }, 400)

                            sendData2.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", value-packNumber)))
                            sendData2.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", s)))
                            binding.root.postDelayed({
                                sendEvent(SendDataChangedEvent(sendData2))
                            }, 800)
                            return@setOnClickListener
                        }
                        // Reached by 0x16E, 0x103, 0x147, 0x1C9 and 0x1CC, with a single function
                        // 06 write.
                        val sendData = mutableListOf("81", "06")
                        sendData.addAll(StringUtils.splitStringEveryTwo(String.format("%04x", actionType)+String.format("%04x", value)))
                        sendEvent(SendDataChangedEvent(sendData))
                    }else{
                        // On the network path the typed value is sent unscaled, as the text of a
                        // Double. For example, "3.6" is sent as "3.6". Only the types listed here
                        // send anything; the level-three ones have no register there.
                        if (actionType == 0x131) {
                            // Each listed type maps to one fixed register address and sends the
                            // typed number's Double text. No scaling, offset, range check or frame
                            // timing applies here; the view model's
                            // instructionIssuanceWriteRegister handles the rest.
                            val map = mutableMapOf<String, String>()

                            val value = getOriginToValue(result.toDouble(), 1, 0)
                            map["terminalNo"] = terminalNo
                            map["data"] = value.toString()
                            map["registerAddress"] = "8C"
                            viewModel.instructionIssuanceWriteRegister(map)
                        } else if (actionType == 0x135) {
                            val map = mutableMapOf<String, String>()

                            val value = getOriginToValue(result.toDouble(), 1, 0)
                            map["terminalNo"] = terminalNo
                            map["data"] = value.toString()
                            map["registerAddress"] = "8E"
                            viewModel.instructionIssuanceWriteRegister(map)
                        }else if (actionType== 0x139) {
                            val map = mutableMapOf<String, String>()
                            map["terminalNo"] = terminalNo
                            map["data"] = result.toDouble().toString()
                            map["registerAddress"] = "90"
                            viewModel.instructionIssuanceWriteRegister(map)
                        }else if (actionType== 0x13D) {
                            val map = mutableMapOf<String, String>()
                            map["terminalNo"] = terminalNo
                            map["data"] = result.toDouble().toString()
                            map["registerAddress"] = "92"
                            viewModel.instructionIssuanceWriteRegister(map)
                        }else if (actionType == 0x15B) {
                            val map = mutableMapOf<String, String>()

                            val value = getOriginToValue(result.toDouble(), 1, 0)
                            map["terminalNo"] = terminalNo
                            map["data"] = value.toString()
                            map["registerAddress"] = "A0"
                            viewModel.instructionIssuanceWriteRegister(map)
                        }else if (actionType == 0x146) {
                            val map = mutableMapOf<String, String>()

                            val value = getOriginToValue(result.toDouble(), 1, 0)
                            map["terminalNo"] = terminalNo
                            map["data"] = value.toString()
                            map["registerAddress"] = "96"
                            viewModel.instructionIssuanceWriteRegister(map)
                        }else if (actionType == 0x141) {
                            val map = mutableMapOf<String, String>()

                            val value = getOriginToValue(result.toDouble(), 1, 0)
                            map["terminalNo"] = terminalNo
                            map["data"] = value.toString()
                            map["registerAddress"] = "94"
                            viewModel.instructionIssuanceWriteRegister(map)
                        }else if (actionType == 0x103) {
                            val map = mutableMapOf<String, String>()

                            val value = getOriginToValue(result.toDouble(), 1, 0)
                            map["terminalNo"] = terminalNo
                            map["data"] = value.toString()
                            map["registerAddress"] = "83"
                            viewModel.instructionIssuanceWriteRegister(map)
                        } else {
                            R.string.stay_tuned.shortToast()
                        }
                    }
                } catch (e: Exception) {
                    showToast(requireActivity().getString(R.string.invalid_input_please_reset))
                }
            }.show()
    }

    /**
     * Overridden with nothing but the base call, so resuming neither reloads data nor re-registers
     * receivers; updates come only from the events set up in initData.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * Scales the entered value and adds an offset
     */
    private fun getOriginToValue(
        sourceValue: Double,
        scale: Int,
        bias: Int
    ): Double = sourceValue * scale + bias
}
