/*
 * Shows and edits a device's balancing settings, reading from one of two sources and writing back
 * through one of two channels. With no ID argument, values arrive in SettingDataChangedEvent and
 * edits leave as lists of hex byte strings in SendDataChangedEvent. With an ID, values come from
 * the DLNetDeviceRealDataModel singleton and edits go to
 * viewModel.instructionIssuanceWriteRegister as register writes. Each numeric edit button stores a
 * command code, a title and the current text in three fields, then actionAlert opens an input
 * dialog whose confirm handler reads those fields. Switch rows use a two-item popup menu instead
 * of the dialog.
 */
package com.bravinix.news.bsj.setting.equalization

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.constant.ID
import com.bravinix.news.databinding.FragmentBsjEqualizationSettingBinding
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

class BsjEqualizationSettingFragment : BaseVbVmFragment<FragmentBsjEqualizationSettingBinding, BsjEqualizationSettingModeViewModel>() {
    /**
     * Command code of the pending edit. In the local path its four hex digits follow "81" "06" in
     * the frame; in the network path it selects the register address. Set by a button click and
     * read only when the dialog is confirmed, so the last button clicked decides what is sent.
     */
    private var actionType = 0
    /**
     * String resource used as the dialog title, and also passed to shortToast when the input is
     * empty.
     */
    private var actionTitleId = 0
    /**
     * On-screen text with its unit letter removed, prefilled into the dialog's input field.
     */
    private var actionValue = ""

    override fun initView(view: View, savedInstanceState: Bundle?) {

        // Read only once, here, so a later change to project mode has no effect until the view is
        // created again.
        if (AppContext.instance.isOpenProjectMode) {
            binding.projectMode.show()
        } else {
            binding.projectMode.hide()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        val id = arguments?.getString(ID)
        // viewModel.init receives the id even when it is null. The read path below is chosen by
        // this id, while the write paths are chosen later by viewModel.terminalNo.
        viewModel.init(id)
        if (id == null) {
            // Local path: each event repaints every field from event.realData, and until the first
            // event arrives nothing is filled in.
            receiveEvent<SettingDataChangedEvent> { event ->
                if (event.realData.hardwareVersion != null) {
                    // Any hardware version containing "JHB" labels the device as active balancing;
                    // every other version, and a null version, shows passive.
                    if (event.realData.hardwareVersion!!.contains("JHB")) {
                        binding.deviceType.setText(R.string.active_balancing)
                    } else {
                        binding.deviceType.setText(R.string.passive_balanceing)
                    }
                } else {
                    binding.deviceType.setText(R.string.passive_balanceing)
                }
                binding.balancedVoltage.setText(event.realData.balancedVoltage)
                if (event.realData.balancedOffVoltage != null) {
                    binding.balancedOffVoltage.setText(event.realData.balancedOffVoltage)
                } else {
                    binding.balancedOffVoltage.setText("--")
                }
                binding.balancedPressure.setText(event.realData.balancedPressure)
                binding.balancedElectric.setText(event.realData.balancedElectric)
                // Only 0 shows closed; any other value, for example 2, shows open.
                if (event.realData.activeBalanceSwitch == 0) {
                    binding.activeBalanceSwitchName.setText(R.string.close)
                } else {
                    binding.activeBalanceSwitchName.setText(R.string.open)
                }

                // The secondary row mirrors the same three values, so both rows always show the
                // same numbers.
                binding.balancedVoltage1.setText(event.realData.balancedVoltage)
                binding.balancedPressure1.setText(event.realData.balancedPressure)
                binding.balancedElectric1.setText(event.realData.balancedElectric)

                // This is a string comparison: only exactly "1" shows open, while null or "01"
                // shows close. Only this local path updates tvCapacityLearn.
                if (event.realData.capacityLearningValue == "1") {
                    binding.tvCapacityLearn.setText(R.string.open)
                } else {
                    binding.tvCapacityLearn.setText(R.string.close)
                }
            }
        } else {
            // Network path: paint once now from the cached model, then again on each change event.
            // The event payload is never read; the singleton is read each time.
            loadNetData()
            receiveEvent<NetDeviceRealDataChangedEvent> {
                loadNetData()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadNetData() {
        // When the singleton holds no data yet, every field keeps its current text.
        val data = DLNetDeviceRealDataModel.instance.realDataModel
        if (data != null) {
            if (data.hardwareVersion != null) {
                if (data.hardwareVersion!!.contains("JHB")) {
                    binding.deviceType.setText(R.string.active_balancing)
                } else {
                    binding.deviceType.setText(R.string.passive_balanceing)
                }
            } else {
                binding.deviceType.setText(R.string.passive_balanceing)
            }
            binding.balancedVoltage.setText(data.balancedVoltage)

            // When the cut-off voltage is null, the previous text is left in place. The local path
            // shows "--" instead. Millivolts are shown in volts: "3450mV" gives "3.45V".
            if (data.balancedCutOffVoltage != null) {
                if (data.balancedCutOffVoltage!!.contains("mV")) {
                    binding.balancedOffVoltage.setText("${data.balancedCutOffVoltage!!.replace("mV", "").toDouble() / 1000}V")
                } else {
                    binding.balancedOffVoltage.setText(data.balancedCutOffVoltage)
                }
            }

            binding.balancedPressure.setText(data.balancedPressure)
            // Here the current field shows activeCurrentBalancing, where the local path shows
            // balancedElectric.
            binding.balancedElectric.setText(data.activeCurrentBalancing)

            if (data.activeBalanceSwitch == 0) {
                binding.activeBalanceSwitchName.setText(R.string.close)
            } else {
                binding.activeBalanceSwitchName.setText(R.string.open)
            }

            binding.balancedVoltage1.setText(data.balancedVoltage)
            binding.balancedPressure1.setText(data.balancedPressure)
            binding.balancedElectric1.setText(data.activeCurrentBalancing)
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Each edit button sets the three action fields and then opens the dialog. The unit letter
        // is stripped so the dialog gets a bare number, e.g. "3.45V" becomes "3.45".
        binding.balancedVoltageBtn.setOnClickListener {
            actionType = 0x011a
            actionTitleId = R.string.balanced_start_voltage
            actionValue = binding.balancedVoltage.text.toString().replace("V", "")
            actionAlert()
        }
        binding.balancedOffVoltageBtn.setOnClickListener {
            actionType = 0x01FB
            actionTitleId = R.string.balanced_close_voltage
            actionValue = binding.balancedOffVoltage.text.toString().replace("V", "")
            actionAlert()
        }
        binding.balancedPressureBtn.setOnClickListener {
            actionType = 0x011b
            actionTitleId = R.string.balanced_opening_pressure_difference
            // The pressure difference is displayed with a "V" suffix, so "V" is stripped as for
            // the voltages.
            actionValue = binding.balancedPressure.text.toString().replace("V", "")
            actionAlert()
        }
        binding.balancedElectricBtn.setOnClickListener {
            actionType = 0x011c
            actionTitleId = R.string.balanced_turn_on_current
            // Current carries an "A" suffix instead of "V".
            actionValue = binding.balancedElectric.text.toString().replace("A", "")
            actionAlert()
        }
        binding.activeBalanceSwitchNameBtn.setOnClickListener {
            val popupMenu =
                PopupMenu(requireActivity(), it, Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
            popupMenu.menuInflater.inflate(R.menu.menu_switch, popupMenu.menu)
            // Returning true marks the item as handled; any item id other than the two switch
            // entries returns false and sends nothing.
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_close -> {
                        sendActiveBalanceSwitch(0)
                        return@setOnMenuItemClickListener true
                    }
                    R.id.menu_open -> {
                        sendActiveBalanceSwitch(1)
                        return@setOnMenuItemClickListener true
                    }
                }
                return@setOnMenuItemClickListener false

            }
            popupMenu.show()
        }

        binding.btnCapacityLearn.setOnClickListener {
            val popupMenu =
                PopupMenu(requireActivity(), it, Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
            popupMenu.menuInflater.inflate(R.menu.menu_switch, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_close -> {
                        // Capacity learning has no network branch. Both choices always go out as a
                        // local frame: 81 06 02 0f 00, followed by "00" for close or "01" for
                        // open.
                        val mSendData = listOf("81", "06", "02", "0f", "00", String.format("%02x", 0))
                        sendEvent(SendDataChangedEvent(mSendData))
                        return@setOnMenuItemClickListener true
                    }
                    R.id.menu_open -> {
                        val mSendData = listOf("81", "06", "02", "0f", "00", String.format("%02x", 1))
                        sendEvent(SendDataChangedEvent(mSendData))
                        return@setOnMenuItemClickListener true
                    }
                }
                return@setOnMenuItemClickListener false

            }
            popupMenu.show()
        }

        //执行均衡弹窗
        binding.balancedVoltageBtn1.setOnClickListener {
            actionType = 0x011a
            actionTitleId = R.string.balanced_start_voltage
            actionValue = binding.balancedVoltage1.text.toString().replace("V", "")
            actionAlert()
        }
        binding.balancedPressureBtn1.setOnClickListener {
            actionType = 0x011b
            actionTitleId = R.string.balanced_opening_pressure_difference
            actionValue = binding.balancedPressure1.text.toString().replace("V", "")
            actionAlert()
        }
        binding.balancedElectricBtn1.setOnClickListener {
            actionType = 0x011c
            actionTitleId = R.string.balanced_turn_on_current
            actionValue = binding.balancedElectric1.text.toString().replace("A", "")
            actionAlert()
        }

    }

    /**
     * Sends the active balancing choice, 0 for close or 1 for open. Without a terminal number it
     * emits a local frame in which "01" "19" sits in the command-code position used by the dialog
     * frames. With a terminal number it writes the type as text to register CF.
     */
    private fun sendActiveBalanceSwitch(type: Int) {
        if (viewModel.terminalNo == null) {
            if (type == 0) {
                val mSendData = listOf("81", "06", "01", "19", "00", "00")
                sendEvent(SendDataChangedEvent(mSendData))
            } else {
                val mSendData = listOf("81", "06", "01", "19", "00", "01")
                sendEvent(SendDataChangedEvent(mSendData))
            }
        } else {
            val params = mutableMapOf<String, String>()
            params["terminalNo"] = viewModel.terminalNo!!
            params["data"] = type.toString()
            params["registerAddress"] = "CF"
            viewModel.instructionIssuanceWriteRegister(params)
        }
    }

    private fun actionAlert() {
        // SettingShowAlertEvent goes out before the dialog appears. SettingHideAlertEvent goes out
        // on cancel and at the very start of confirm, before the input is checked, so each show is
        // matched by a hide even when the input is rejected.
        sendEvent(SettingShowAlertEvent())
        val dialog = SuperDialog.newInstance(requireActivity().supportFragmentManager, actionValue)
        dialog.setTitleRes(actionTitleId)
            .setMessageRes(R.string.setting_range_not_correct_tips)
            .titleInputConfirmStyle()
            .setOnCancelClickListener({
                sendEvent(SettingHideAlertEvent())
            }, 0)
            .setOnClickListener { _ ->
                sendEvent(SettingHideAlertEvent())
                try {
                    // Empty input stops here: shortToast is called on the title id and nothing is
                    // sent.
                    if (dialog.inputViewText.isEmpty()) {
                        actionTitleId.shortToast()
                        return@setOnClickListener
                    }
                    if (viewModel.terminalNo == null) {
                        val mSendData = arrayListOf<String>()
                        mSendData.add("81")
                        mSendData.add("06")
                        // Local frame scaling: voltages and the pressure difference are multiplied
                        // by 1000 and current by 10, then truncated by toInt. Example: 3.45 V
                        // gives 3450, hex 0d7a; 1.5 A gives 15, hex 000f.
                        val displayValue = when (actionType) {
                            0x011a, 0x01FB, 0x011b -> {
                                getOriginToValue(dialog.inputViewText.toDouble(), 1000).toInt()
                            }
                            0x011c -> {
                                getOriginToValue(dialog.inputViewText.toDouble(), 10).toInt()
                            }
                            else -> {
                                0
                            }
                        }
                        // Both parts are zero-padded to four hex digits, so 0x011a with 3.45
                        // yields "011a0d7a". That string is passed to
                        // StringUtils.splitStringEveryTwo, and the result is appended after "81"
                        // and "06".
                        val hexString = String.format("%04x", actionType)
                        val hexValue = String.format("%04x", displayValue)
                        val sendValue = StringUtils.splitStringEveryTwo(hexString + hexValue)
                        mSendData.addAll(sendValue)
                        sendEvent(SendDataChangedEvent(mSendData))
                    }else {
                        // Network writes map start voltage to A3, cut-off voltage to E3, pressure
                        // difference to A4 and current to D0.
                        when (actionType) {
                            0x011a -> {
                                val params = mutableMapOf<String, String>()
                                // Ratio 1 leaves the voltage unchanged and the Double's text form
                                // is written, so "3.45" is sent as "3.45" and "3" as "3.0".
                                val valueTemp = getOriginToValue(dialog.inputViewText.toDouble(), 1)
                                params["terminalNo"] = viewModel.terminalNo!!
                                params["data"] = valueTemp.toString()
                                params["registerAddress"] = "A3"
                                viewModel.instructionIssuanceWriteRegister(params)
                            }
                            0x01FB -> {
                                val params = mutableMapOf<String, String>()
                                val valueTemp = getOriginToValue(dialog.inputViewText.toDouble(), 1)
                                params["terminalNo"] = viewModel.terminalNo!!
                                params["data"] = valueTemp.toString()
                                params["registerAddress"] = "E3"
                                viewModel.instructionIssuanceWriteRegister(params)
                            }
                            0x011b -> {
                                val params = mutableMapOf<String, String>()
                                val valueTemp = getOriginToValue(dialog.inputViewText.toDouble(), 1000)
                                params["terminalNo"] = viewModel.terminalNo!!
                                // Multiplying by 1000 and then dividing by 1000 gives back the
                                // entered number as a Double, e.g. "2" is written as "2.0". The
                                // current branch does the same with 10.
                                params["data"] = (valueTemp / 1000).toString()
                                params["registerAddress"] = "A4"
                                viewModel.instructionIssuanceWriteRegister(params)
                            }
                            0x011c -> {
                                val params = mutableMapOf<String, String>()
                                val valueTemp = getOriginToValue(dialog.inputViewText.toDouble(), 10)
                                params["terminalNo"] = viewModel.terminalNo!!
                                params["data"] = (valueTemp / 10).toString()
                                params["registerAddress"] = "D0"
                                viewModel.instructionIssuanceWriteRegister(params)
                            }

                            0x0119 -> {
                                val params = mutableMapOf<String, String>()
                                params["terminalNo"] = viewModel.terminalNo!!
                                params["data"] = "1"
                                params["registerAddress"] = "CF"
                                viewModel.instructionIssuanceWriteRegister(params)
                            }
                        }
                    }
                } catch (e: Exception) {
                    val value = requireActivity().getString(R.string.invalid_input_please_reset)
                    showToast(value)
                }
            }.show()
    }



    override fun onResume() {
        super.onResume()
    }


    /**
     * Linear scaling value * ratio + offset. With offset at its default 0, getOriginToValue(0.05,
     * 1000) returns 50.0. No call here passes an offset.
     */
    private fun getOriginToValue(value: Double, ratio: Int, offset: Int = 0): Double {
        return value * ratio + offset
    }

    companion object {
        const val TAG = "ControlSettingFragment"
    }
}
