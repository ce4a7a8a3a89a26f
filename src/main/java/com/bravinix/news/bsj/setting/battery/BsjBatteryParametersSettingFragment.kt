/*
 * Shows a device's battery parameters and writes the changes a user picks from popup menus or
 * types into an input dialog. Each button first stores the parameter's code, title and current
 * text in actionType, actionTitleId and actionValue, and sendSelectData or actionAlert then reads
 * those fields, so they must be set before either runs. When viewModel.terminalNo is null, a
 * change becomes a list of two-digit hex strings posted as SendDataChangedEvent; otherwise it
 * becomes a map of terminalNo, registerAddress and data passed to
 * viewModel.instructionIssuanceWriteRegister. Battery-type picks and dialog entries raise
 * AppContext.instance.isLinkageSetting and lower it later on a timer, on cancel or on menu
 * dismissal.
 */
package com.bravinix.news.bsj.setting.battery

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.constant.ID
import com.bravinix.news.databinding.FragmentBsjBatteryParameterSettingBinding
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.event.NetDeviceRealDataChangedEvent
import com.bravinix.news.event.OTADialogEvent
import com.bravinix.news.event.SendDataChangedEvent
import com.bravinix.news.event.SettingDataChangedEvent
import com.bravinix.news.event.SettingHideAlertEvent
import com.bravinix.news.event.SettingShowAlertEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.shortToast
import com.bravinix.news.ext.show
import com.bravinix.news.util.StringUtils
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import framework.base.fragment.BaseVbVmFragment
import superui.dialog.SuperDialog

/**
 * Displayed values come from one of two sources chosen in initData, while writes choose their path
 * by viewModel.terminalNo at the moment each click is handled.
 */
class BsjBatteryParametersSettingFragment : BaseVbVmFragment<FragmentBsjBatteryParameterSettingBinding, BsjBatteryParametersSettingModeViewModel>() {


    /**
     * Parameter code for the pending write. In frame mode it is formatted as the register word of
     * the frame, so 0x114 becomes "0114" and then the bytes 01 14. In both paths it selects the
     * branch inside sendSelectData and actionAlert.
     */
    private var actionType = 0
    /**
     * String resource used as the dialog title. It is also shown as the toast when the dialog is
     * confirmed with empty input.
     */
    private var actionTitleId = 0
    /**
     * Current on-screen text with its unit suffix stripped. It is handed to the dialog when the
     * dialog is created.
     */
    private var actionValue = ""

    /**
     * Shows or hides the projectMode view from AppContext.instance.isOpenProjectMode. The flag is
     * read once here, so later changes to it do not affect a view that already exists.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        if (AppContext.instance.isOpenProjectMode) {
            binding.projectMode.show()
        } else {
            binding.projectMode.hide()
        }
    }

    override fun initData() {
        // The ID argument is passed to viewModel.init in both cases. Its presence decides where
        // the displayed data comes from and whether the upgrade section is shown.
        val id = arguments?.getString(ID)
        viewModel.init(id)
        if (id == null) {
            binding.upgradeContainer.show()
            // Without an ID, every field is refreshed from each SettingDataChangedEvent. The four
            // optional names fall back to "--" when they are null.
            receiveEvent<SettingDataChangedEvent> { event ->
                if (event.realData.batteryTypeName != null) {
                    // batteryTypeName holds a string resource id and is resolved here with
                    // getString. When it is null, the previous battery-type text stays on screen.
                    binding.batteryTypeName.text = requireActivity().getString(event.realData.batteryTypeName!!)
                }
                binding.ratedCapacity.text = event.realData.ratedCapacity
                binding.individualReferenceVoltage.text = event.realData.individualReferenceVoltage
                binding.waitTime.text = event.realData.waitTime
                binding.socSet.text = event.realData.soc
                binding.inverterManufacturerName.text = event.realData.inverterManufacturerName
                binding.communicationName.text = event.realData.communicationName
                if (event.realData.yxtAgreementName != null) {
                    binding.yxtAgreementName.text = event.realData.yxtAgreementName
                } else {
                    binding.yxtAgreementName.text = "--"
                }
                if (event.realData.threeAgreementName != null) {
                    binding.threeAgreementName.text = event.realData.threeAgreementName
                } else {
                    binding.threeAgreementName.text = "--"
                }
                binding.softwareUpdateVerison.text = event.realData.softwareVersion
                if (event.realData.socCheck0Name != null) {
                    binding.socSet0.text = event.realData.socCheck0Name
                } else {
                    binding.socSet0.text = "--"
                }
                if (event.realData.socCheck100Name != null) {
                    binding.socSet100.text = event.realData.socCheck100Name
                } else {
                    binding.socSet100.text = "--"
                }

            }
        } else {
            // With an ID, the screen is filled once immediately and then again on every
            // NetDeviceRealDataChangedEvent, each time from the shared model rather than from the
            // event's contents.
            loadNetData()
            binding.upgradeContainer.hide()
            receiveEvent<NetDeviceRealDataChangedEvent> {
                loadNetData()
            }
        }
    }

    /**
     * Copies the shared network model into the views. When realDataModel is null, nothing changes
     * and the old text stays.
     */
    private fun loadNetData() {
        val realDataModel = DLNetDeviceRealDataModel.instance.realDataModel
        if (realDataModel != null) {
            // Only batteryType values 0 to 3 have a label. Any other value leaves the previous
            // battery-type text unchanged.
            when (realDataModel.batteryType) {
                0 -> binding.batteryTypeName.setText(R.string.phosphate_lithium)
                1 -> binding.batteryTypeName.setText(R.string.ternary_lithium)
                2 -> binding.batteryTypeName.setText(R.string.titanate_lithium)
                3 -> binding.batteryTypeName.setText(R.string.sodium_ion)
            }
            binding.ratedCapacity.text = realDataModel.ratedCapacity
            binding.individualReferenceVoltage.text = realDataModel.individualReferenceVoltage
            binding.waitTime.text = realDataModel.waitTime
            binding.socSet.text = realDataModel.soc
            binding.inverterManufacturerName.text = realDataModel.inverterManufacturerName
            binding.communicationName.text = realDataModel.communicationName
            binding.softwareUpdateVerison.text = realDataModel.softwareVersion

            // The two SOC calibration fields always show "--" on this path. Their buttons also
            // only show a stay-tuned toast when terminalNo is set.
            binding.socSet0.text = "--"
            binding.socSet100.text = "--"
        }
    }

    override fun initListeners() {
        super.initListeners()

        // Battery-type menu. Item order maps to indexes 0 to 3, which is the same mapping
        // loadNetData uses to turn batteryType back into a label.
        binding.batteryTypeNameBtn.setOnClickListener {
            actionType = 0x113
            actionTitleId = R.string.yc_battery_type
            actionValue = binding.batteryTypeName.text.toString()

            // Raised before the menu opens. The frame branch of sendSelectData lowers it once the
            // battery-type writes are done; the menu lowers it when it closes without a choice or
            // after a choice written over the network.
            AppContext.instance.isLinkageSetting = true
            // Set by the item listener so that the dismiss listener can tell a choice apart from a
            // plain close. The dismiss listener relies on running after the item listener.
            var chosen = false
            val menu = PopupMenu(requireActivity(), it, Gravity.CENTER)
            menu.menuInflater.inflate(R.menu.menu_battery_type, menu.menu)
            menu.setOnDismissListener {
                if (!chosen || viewModel.terminalNo != null) AppContext.instance.isLinkageSetting = false
            }
            menu.setOnMenuItemClickListener { item ->
                chosen = true
                when (item.itemId) {
                    R.id.phosphate_lithium -> {
                        sendSelectData(0)
                        true
                    }

                    R.id.ternary_lithium -> {
                        sendSelectData(1)
                        true
                    }

                    R.id.titanate_lithium -> {
                        sendSelectData(2)
                        true
                    }

                    R.id.sodium_ion -> {
                        sendSelectData(3)
                        true
                    }

                    else -> false
                }
            }
            menu.show()
        }
        // Opens the numeric dialog for rated capacity. "AH" is removed from the text first, so
        // "100AH" prefills as "100".
        binding.ratedCapacityBtn.setOnClickListener {
            actionType = 0x109
            actionTitleId = R.string.rated_capacity
            actionValue = binding.ratedCapacity.text.toString().replace("AH", "")

            actionAlert()
        }
        // Opens the dialog for the individual reference voltage, with the "V" suffix removed from
        // the prefilled value.
        binding.individualReferenceVoltageBtn.setOnClickListener {
            actionType = 0x114
            actionTitleId = R.string.individual_reference_voltage
            actionValue = binding.individualReferenceVoltage.text.toString().replace("V", "")

            actionAlert()
        }
        binding.waitTimeBtn.setOnClickListener {
            actionType = 0x115
            actionTitleId = R.string.wait_time
            // Both the lower- and upper-case "s" suffixes are removed, so "30S" and "30s" both
            // prefill as "30".
            actionValue = binding.waitTime.text.toString().replace("s", "").replace("S", "")

            actionAlert()
        }
        // Writes a fixed 65535 straight away, with no dialog and no menu. In frame mode actionType
        // 0x115 and 65535 format to "0115" and "ffff", giving 81 06 01 15 ff ff. In network mode
        // the same value goes to register 8A.
        binding.waitTime1Btn.setOnClickListener {
            actionType = 0x115
            actionTitleId = R.string.soc_set
            actionValue = binding.socSet.text.toString().replace("%", "")

            if (viewModel.terminalNo == null) {
                val values = mutableListOf("81", "06")
                val wordKey = "%04x".format(actionType)
                val valueWord = "%04x".format(65535)
                val sendData = wordKey + valueWord
                val commandedSequence = StringUtils.splitStringEveryTwo(sendData)
                values.addAll(commandedSequence)
                sendEvent(SendDataChangedEvent(values))

                return@setOnClickListener
            }
            // The loading indicator is hidden by a fixed one-second timer posted on the root view.
            // That timer is not tied to the outcome of the request.
            showLoading()
            binding.root.postDelayed(
                {
                    hideLoading()
                },
                1000
            )
            val params = mutableMapOf<String, String>().apply {
                put("terminalNo", viewModel.terminalNo!!)
                put("registerAddress", "8A")
                put("data", "65535")
            }
            viewModel.instructionIssuanceWriteRegister(params)
        }
        // SOC dialog. Input is limited to at most 100 when the dialog is confirmed, and in frame
        // mode the value is scaled by 10 before it is encoded.
        binding.socSetBtn.setOnClickListener {
            actionType = 0x116
            actionTitleId = R.string.soc_set
            actionValue = binding.socSet.text.toString().replace("%", "")

            actionAlert()
        }
        // The SOC 0 calibration dialog exists only in frame mode. Its value is scaled by 1000 like
        // a voltage. socSet100Btn below does the same with code 0x229.
        binding.socSet0Btn.setOnClickListener {
            if (viewModel.terminalNo == null) {
                actionType = 0x227
                actionTitleId = R.string.soc_set_0
                actionValue = binding.socSet0.text.toString().replace("V", "")

                actionAlert()
            } else {
                shortToast(R.string.stay_tuned)
            }
        }
        binding.socSet100Btn.setOnClickListener {
            if (viewModel.terminalNo == null) {
                actionType = 0x229
                actionTitleId = R.string.soc_set_100
                actionValue = binding.socSet100.text.toString().replace("V", "")

                actionAlert()
            } else {
                shortToast(R.string.stay_tuned)
            }
        }
        // Inverter manufacturer menu with items menu_0 to menu_22, passed on as indexes 0 to 22.
        // sendSelectData sends index 22 as 255 in both paths.
        binding.inverterManufacturerNameBtn.setOnClickListener {
            actionType = 0x12C
            actionTitleId = R.string.inverter_manufacturer
            actionValue = binding.inverterManufacturerName.text.toString()

            val menu = PopupMenu(requireActivity(), it, Gravity.CENTER)
            menu.menuInflater.inflate(R.menu.menu_inverter_manufacturer, menu.menu)
            menu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_0 -> {
                        sendSelectData(0)
                        true
                    }

                    R.id.menu_1 -> {
                        sendSelectData(1)
                        true
                    }

                    R.id.menu_2 -> {
                        sendSelectData(2)
                        true
                    }

                    R.id.menu_3 -> {
                        sendSelectData(3)
                        true
                    }

                    R.id.menu_4 -> {
                        sendSelectData(4)
                        true
                    }

                    R.id.menu_5 -> {
                        sendSelectData(5)
                        true
                    }

                    R.id.menu_6 -> {
                        sendSelectData(6)
                        true
                    }

                    R.id.menu_7 -> {
                        sendSelectData(7)
                        true
                    }

                    R.id.menu_8 -> {
                        sendSelectData(8)
                        true
                    }

                    R.id.menu_9 -> {
                        sendSelectData(9)
                        true
                    }

                    R.id.menu_10 -> {
                        sendSelectData(10)
                        true
                    }

                    R.id.menu_11 -> {
                        sendSelectData(11)
                        true
                    }

                    R.id.menu_12 -> {
                        sendSelectData(12)
                        true
                    }

                    R.id.menu_13 -> {
                        sendSelectData(13)
                        true
                    }

                    R.id.menu_14 -> {
                        sendSelectData(14)
                        true
                    }

                    R.id.menu_15 -> {
                        sendSelectData(15)
                        true
                    }

                    R.id.menu_16 -> {
                        sendSelectData(16)
                        true
                    }

                    R.id.menu_17 -> {
                        sendSelectData(17)
                        true
                    }

                    R.id.menu_18 -> {
                        sendSelectData(18)
                        true
                    }

                    R.id.menu_19 -> {
                        sendSelectData(19)
                        true
                    }

                    R.id.menu_20 -> {
                        sendSelectData(20)
                        true
                    }
                    R.id.menu_21 -> {
                        sendSelectData(21)
                        true
                    }

                    R.id.menu_22 -> {
                        sendSelectData(22)
                        true
                    }
                    else -> false
                }
            }
            menu.show()
        }
        // Communication menu with two items: RS485 sends index 0 and CAN sends index 1.
        binding.communicationNameBtn.setOnClickListener {
            actionType = 0x12B
            actionTitleId = R.string.communication
            actionValue = binding.communicationName.text.toString()

            val menu = PopupMenu(requireActivity(), it, Gravity.CENTER)
            menu.menuInflater.inflate(R.menu.menu_communication, menu.menu)
            menu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_rs485 -> {
                        sendSelectData(0)
                        true
                    }

                    R.id.menu_can -> {
                        sendSelectData(1)
                        true
                    }


                    else -> false
                }
            }
            menu.show()
        }
        // Agreement menu, available only in frame mode. sendSelectData has network cases only for
        // 0x113, 0x12C and 0x12B, so this code (0x220) is never written over the network. The
        // three-agreement menu below follows the same rule with 0x226.
        binding.yxtAgreementNameBtn.setOnClickListener {
            if (viewModel.terminalNo == null) {
                actionType = 0x220
                actionTitleId = R.string.yxt_agreement
                actionValue = binding.yxtAgreementName.text.toString()

                val menu = PopupMenu(requireActivity(), it, Gravity.CENTER)
                menu.menuInflater.inflate(R.menu.menu_yxt_agreement, menu.menu)
                menu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.yxt_none -> {
                            sendSelectData(0)
                            true
                        }

                        R.id.yxt_jh -> {
                            sendSelectData(1)
                            true
                        }

                        R.id.yxt_xn -> {
                            sendSelectData(2)
                            true
                        }

                        R.id.yxt_jp -> {
                            sendSelectData(3)
                            true
                        }

                        R.id.yxt_xh -> {
                            sendSelectData(4)
                            true
                        }

                        R.id.yxt_jh_2 -> {
                            sendSelectData(5)
                            true
                        }

                        R.id.yxt_tl -> {
                            sendSelectData(6)
                            true
                        }

                        else -> false
                    }
                }
                menu.show()
            } else {
                shortToast(R.string.stay_tuned)
            }
        }
        binding.threeAgreementNameBtn.setOnClickListener {
            if (viewModel.terminalNo == null) {
                actionType = 0x226
                actionTitleId = R.string.three_agreement
                actionValue = binding.threeAgreementName.text.toString()

                val menu = PopupMenu(requireActivity(), it, Gravity.CENTER)
                menu.menuInflater.inflate(R.menu.menu_three_agreement, menu.menu)
                menu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.three_0 -> {
                            sendSelectData(0)
                            true
                        }

                        R.id.three_1 -> {
                            sendSelectData(1)
                            true
                        }

                        R.id.three_2 -> {
                            sendSelectData(2)
                            true
                        }

                        else -> false
                    }
                }
                menu.show()
            } else {
                shortToast(R.string.stay_tuned)
            }
        }
        // Only posts OTADialogEvent. It sets no action fields and does not touch isLinkageSetting.
        binding.softwareUpdateVerisonBtn.setOnClickListener {
            sendEvent(OTADialogEvent())
        }
    }

    /**
     * Writes a menu choice using the actionType set by the button that opened the menu. In frame
     * mode the index becomes the last byte of a six-byte list. In network mode it becomes the data
     * string, and each actionType maps to its own register address.
     */
    private fun sendSelectData(index: Int) {
        if (viewModel.terminalNo == null) {
            when (actionType) {
                0x113 -> {
                    binding.root.postDelayed(
                        {
                            // "%02x" turns the index into one byte, so sodium ion (3) gives 81 06
                            // 01 13 00 03. Indexes above 255 would produce more than two digits,
                            // but the battery menu only passes 0 to 3.
                            val wordKey = "%02x".format(index)
                            val values = listOf("81", "06", "01", "13", "00", wordKey)
                            sendEvent(SendDataChangedEvent(values))
                        },
                        500
                    )
                    // The same battery-type frame is sent a second time 1000 ms after the pick.
                    // Only this second send goes on to the linkage step and to lowering
                    // isLinkageSetting.
                    binding.root.postDelayed(
                        {
                            val wordKey = "%02x".format(index)
                            val values = listOf("81", "06", "01", "13", "00", wordKey)
                            sendEvent(SendDataChangedEvent(values))

                            // Only a hardware version containing "JHB-" or "jhb-" triggers
                            // ddLinkage. Every other case, including a null version, lowers
                            // isLinkageSetting right away, 1000 ms after the pick.
                            if (DLBleDeviceRealDataModel.instance.hardwareVersion != null) {
                                if (DLBleDeviceRealDataModel.instance.hardwareVersion!!.contains("JHB-") || DLBleDeviceRealDataModel.instance.hardwareVersion!!.contains("jhb-")) {
                                    // Timeline measured from the pick: this call posts its three
                                    // frames at 1600, 2200 and 2800 ms. The second call runs at
                                    // 2800 ms and posts its frames at 3400, 4000 and 4600 ms. The
                                    // flag is cleared at 5000 ms, after the last frame.
                                    ddLinkage(index)

                                    binding.root.postDelayed(
                                        {
                                            ddLinkage(index)
                                        },
                                        1800
                                    )
                                    binding.root.postDelayed(
                                        {
                                            AppContext.instance.isLinkageSetting = false
                                        },
                                        4000
                                    )
                                } else {
                                    AppContext.instance.isLinkageSetting = false
                                }
                            } else {
                                AppContext.instance.isLinkageSetting = false
                            }
                        },
                        1000
                    )
                }

                0x12C -> {
                    // Menu item 22 is encoded as 255, which formats to "ff". All other items send
                    // their own index, so item 5 gives 81 06 01 2C 00 05.
                    if (index == 22) {
                        val wordKey = "%02x".format(255)
                        val values = listOf("81", "06", "01", "2C", "00", wordKey)
                        sendEvent(SendDataChangedEvent(values))
                    } else {
                        val wordKey = "%02x".format(index)
                        val values = listOf("81", "06", "01", "2C", "00", wordKey)
                        sendEvent(SendDataChangedEvent(values))
                    }
                }

                0x12B -> {
                    val wordKey = "%02x".format(index)
                    val values = listOf("81", "06", "01", "2B", "00", wordKey)
                    sendEvent(SendDataChangedEvent(values))
                }

                0x220 -> {
                    val wordKey = "%02x".format(index)
                    val values = listOf("81", "06", "02", "20", "00", wordKey)
                    sendEvent(SendDataChangedEvent(values))
                }
                0x226 -> {
                    val wordKey = "%02x".format(index)
                    val values = listOf("81", "06", "02", "26", "00", wordKey)
                    sendEvent(SendDataChangedEvent(values))
                }
            }
        } else {
            // The index-22-to-255 mapping is applied here for every actionType. The battery-type
            // and communication menus never reach 22, so only the inverter menu is affected.
            val params = mutableMapOf<String, String>().apply {
                put("terminalNo", viewModel.terminalNo!!)
                put("data", if (index == 22) "255" else index.toString())
            }

            when (actionType) {
                0x113 -> {
                    params["registerAddress"] = "89"
                    viewModel.instructionIssuanceWriteRegister(params)
                }
                0x12C -> {
                    params["registerAddress"] = "D2"
                    viewModel.instructionIssuanceWriteRegister(params)
                }
                0x12B -> {
                    params["registerAddress"] = "D1"
                    viewModel.instructionIssuanceWriteRegister(params)
                }
            }
        }
    }

    /**
     * Opens a numeric input dialog for the field described by the action fields and writes the
     * confirmed value. Cancelling lowers isLinkageSetting at once, while confirming lowers it
     * after 500 ms. Both actions post SettingHideAlertEvent.
     */
    private fun actionAlert() {
        sendEvent(SettingShowAlertEvent())
        val fragmentManager = requireActivity().supportFragmentManager
        AppContext.instance.isLinkageSetting = true

        val dialog = SuperDialog.newInstance(fragmentManager, actionValue).apply {
            setTitleRes(actionTitleId).setMessageRes(R.string.setting_range_not_correct_tips)
                .titleInputConfirmStyle().setOnCancelClickListener({
                    sendEvent(SettingHideAlertEvent())
                    AppContext.instance.isLinkageSetting = false
                }, 0)
                .setOnClickListener {
                    sendEvent(SettingHideAlertEvent())
                    binding.root.postDelayed(
                        {
                            AppContext.instance.isLinkageSetting = false
                        },
                        500
                    )

                    try {
                        // Empty input shows the field title as a toast and writes nothing.
                        // isLinkageSetting still drops on the 500 ms timer that was posted before
                        // this check.
                        if (inputViewText.isEmpty()) {
                            shortToast(actionTitleId)
                            return@setOnClickListener
                        }

                        // Rated capacity uses a longer frame, so it is handled before the shared
                        // four-digit path and returns early.
                        if (actionType == 0x109) {
                            if (viewModel.terminalNo == null) {
                                val values = arrayListOf("81", "10", "01", "09", "00", "04")
                                // The capacity is scaled by 1000 into a 32-bit word. For example,
                                // 100 gives 100000 = "000186a0", which splits into 00 01 86 a0.
                                // That word is appended twice, giving 81 10 01 09 00 04 00 01 86
                                // a0 00 01 86 a0. The "00 04" count matches the four 16-bit words
                                // that follow.
                                val originValue = getOriginToValue(inputViewText.toDouble(), 1000.0, 0)
                                val wordKey = "%08x".format(originValue)
                                val commandedSequence = StringUtils.splitStringEveryTwo(wordKey)
                                values.addAll(commandedSequence)
                                values.addAll(commandedSequence)
                                sendEvent(SendDataChangedEvent(values))

                                // The same eight data bytes are then sent with register 01 0b, 500
                                // ms after the first frame.
                                val values2 = arrayListOf("81", "10", "01", "0b", "00", "04")
                                values2.addAll(commandedSequence)
                                values2.addAll(commandedSequence)

                                binding.root.postDelayed(
                                    {
                                        sendEvent(SendDataChangedEvent(values2))
                                    },
                                    500
                                )
                            } else {
                                val params = mutableMapOf<String, String>().apply {
                                    put("terminalNo", viewModel.terminalNo!!)
                                    put("registerAddress", "80")
                                    // In network mode the capacity is sent unscaled. Ratio 1.0
                                    // followed by toInt keeps only the integer part, so 100.7 is
                                    // sent as "100".
                                    put("data", getOriginToValue(inputViewText.toDouble(), 1.0 , 0).toString())
                                }
                                showLoading()
                                binding.root.postDelayed(
                                    {
                                        hideLoading()
                                    },
                                    1000
                                )
                                viewModel.instructionIssuanceWriteRegister(params)
                            }
                            return@setOnClickListener
                        }
                        if (viewModel.terminalNo == null) {
                            val values = mutableListOf("81", "06")
                            // The scale depends on the code: voltages (0x114, 0x227, 0x229) are
                            // scaled by 1000, SOC (0x116) by 10, and the remaining caller, wait
                            // time (0x115), by 0.1. For example, a voltage of 3.2 gives 3200 =
                            // "0c80", and a wait time of 25 gives 2.5, which truncates to 2.
                            val originValue = when (actionType) {
                                0x114, 0x227, 0x229 -> {
                                    getOriginToValue(inputViewText.toDouble(), 1000.0, 0)
                                }

                                0x116 -> {
                                    // The scaled value is computed before the range test, but a
                                    // raw input above 100 still returns before anything is sent.
                                    // Exactly 100 passes and encodes as 1000.
                                    val value = getOriginToValue(inputViewText.toDouble(), 10.0, 0)
                                    if (inputViewText.toDouble() > 100) {
                                        shortToast(R.string.soc_input_range_tips)
                                        return@setOnClickListener
                                    }
                                    value
                                }

                                else -> {
                                    getOriginToValue(inputViewText.toDouble(), 0.1, 0)
                                }
                            }

                            // The frame is 81 06, then the register and the value as four hex
                            // digits each. SOC 55.5 gives 81 06 01 16 02 2b. A value over 0xffff
                            // or below zero would not fit four digits, so it is refused.
                            if (originValue !in 0..0xffff) {
                                showToast(requireActivity().getString(R.string.invalid_input_please_reset))
                                return@setOnClickListener
                            }
                            // actionType is reused as the register word. For example, 0x114 with
                            // 3200 gives "01140c80", which becomes 81 06 01 14 0c 80.
                            val wordKey = "%04x".format(actionType)
                            val valueWord = "%04x".format(originValue)
                            val sendData = wordKey + valueWord
                            val commandedSequence = StringUtils.splitStringEveryTwo(sendData)
                            values.addAll(commandedSequence)
                            sendEvent(SendDataChangedEvent(values))
                        } else {
                            val params = mutableMapOf<String, String>().apply {
                                put("terminalNo", viewModel.terminalNo!!)
                            }
                            // Only 0x114, 0x116 and 0x115 set a register in network mode. The
                            // 0x227 and 0x229 dialogs open only in frame mode, and 0x109 has
                            // already returned.
                            when (actionType) {
                                0x114 -> {
                                    params["registerAddress"] = "81"
                                    params["data"] = getOriginToValue(inputViewText.toDouble(), 1000.0, 0).toString()
                                }
                                0x116 -> {
                                    if (inputViewText.toDouble() > 100) {
                                        shortToast(R.string.soc_input_range_tips)
                                        return@setOnClickListener
                                    }
                                    params["registerAddress"] = "A7"
                                    // SOC is sent as the Double's string form without scaling, so
                                    // the input "80" is sent as "80.0" and "55.5" stays "55.5".
                                    params["data"] = inputViewText.toDouble().toString()
                                }
                                0x115 -> {
                                    params["registerAddress"] = "8A"
                                    params["data"] = getOriginToValue(inputViewText.toDouble(), 1.0, 0).toString()
                                }
                            }
                            showLoading()
                            binding.root.postDelayed(
                                {
                                    hideLoading()
                                },
                                1000
                            )
                            viewModel.instructionIssuanceWriteRegister(params)
                        }
                    } catch (e: Exception) {
                        showToast(requireActivity().getString(R.string.invalid_input_please_reset))
                    }
                }
        }
        dialog.show()
    }

    /**
     * Builds three frames of battery-type-specific limits for hardware that supports linkage, and
     * posts them 600, 1200 and 1800 ms after the call. The x values are the per-cell entries
     * multiplied by batteryNum, after first being moved 50 inward and divided by 100.
     */
    private fun ddLinkage(index: Int) {
        val batteryNum = DLBleDeviceRealDataModel.instance.batteryNum

        var x00 = 0
        var x01 = 0
        var x02 = 0
        var x03 = 0
        var x04 = 0
        var x10 = 0
        var x11 = 0
        var x12 = 0
        var x13 = 0
        var x14 = 0

        // 按电池类型选择联动参数
        var type15_0 = 3650
        var type15_1 = 3750
        var type15_2 = 3650
        var type15_3 = 3800
        var type15_4 = 3700
        var type15_5 = 2300
        var type15_6 = 2200
        var type15_7 = 2300
        var type15_8 = 2100
        var type15_9 = 2200

        if (index == 1) {
            type15_0 = 4150
            type15_1 = 4250
            type15_2 = 4150
            type15_3 = 4300
            type15_4 = 4200
            type15_5 = 2800
            type15_6 = 2700
            type15_7 = 2800
            type15_8 = 2600
            type15_9 = 2700
        } else if (index == 2) {
            type15_0 = 2650
            type15_1 = 2750
            type15_2 = 2700
            type15_3 = 2850
            type15_4 = 2800
            type15_5 = 1900
            type15_6 = 1800
            type15_7 = 1850
            type15_8 = 1700
            type15_9 = 1750
        }

        // Integer arithmetic is used throughout. With batteryNum 16 and index 0, x00 = 3600 * 16 /
        // 100 = 576 and x10 = 2350 * 16 / 100 = 376. With index 1, x00 becomes 4100 * 16 / 100 =
        // 656.
        x00 = ((type15_0 - 50) * batteryNum / 100)
        x01 = ((type15_1 - 50) * batteryNum / 100)
        x02 = ((type15_2 - 50) * batteryNum / 100)
        x03 = ((type15_3 - 50) * batteryNum / 100)
        x04 = ((type15_4 - 50) * batteryNum / 100)
        x10 = (type15_5 + 50) * batteryNum / 100
        x11 = (type15_6 + 50) * batteryNum / 100
        x12 = (type15_7 + 50) * batteryNum / 100
        x13 = (type15_8 + 50) * batteryNum / 100
        x14 = (type15_9 + 50) * batteryNum / 100

        // The count 0x10 matches the sixteen four-digit words appended below: three limits and
        // 1000, three more and 1000, x00 to x02 and 1000, then x10 to x12 and 1000.
        val values = mutableListOf("81", "10", "01", "30", "00", "10")
        var wordKey = "%04x".format(type15_0)
        values.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(type15_1)
        values.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(type15_2)
        values.addAll(StringUtils.splitStringEveryTwo(wordKey))
        // The constant 1000 fills the fourth word of each group of four.
        wordKey = "%04x".format(1000)
        values.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(type15_5)
        values.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(type15_6)
        values.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(type15_7)
        values.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(1000)
        values.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(x00)
        values.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(x01)
        values.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(x02)
        values.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(1000)
        values.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(x10)
        values.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(x11)
        values.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(x12)
        values.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(1000)
        values.addAll(StringUtils.splitStringEveryTwo(wordKey))
        // The frames are staggered 600 ms apart, so they are posted one at a time instead of all
        // at once.
        binding.root.postDelayed(
            {
                sendEvent(SendDataChangedEvent(values))
            },
            600
        )

        // The count "00 05" matches the five words that follow: type15_3, type15_4, 1000, type15_8
        // and type15_9. These are the entries that the 16-word frame leaves out.
        val values3 = mutableListOf("81", "10", "01", "C3", "00", "05")
        wordKey = "%04x".format(type15_3)
        values3.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(type15_4)
        values3.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(1000)
        values3.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(type15_8)
        values3.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(type15_9)
        values3.addAll(StringUtils.splitStringEveryTwo(wordKey))
        binding.root.postDelayed(
            {
                sendEvent(SendDataChangedEvent(values3))
            },
            1200
        )

        //C9 - CD
        val values4 = mutableListOf("81", "10", "01", "C9", "00", "05")
        // Same layout as values3, but built from the scaled entries x03, x04, x13 and x14 around
        // the fixed 1000.
        wordKey = "%04x".format(x03)
        values4.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(x04)
        values4.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(1000)
        values4.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(x13)
        values4.addAll(StringUtils.splitStringEveryTwo(wordKey))
        wordKey = "%04x".format(x14)
        values4.addAll(StringUtils.splitStringEveryTwo(wordKey))
        binding.root.postDelayed(
            {
                sendEvent(SendDataChangedEvent(values4))
            },
            1800
        )
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 将输入值按比例和偏移转换为原始数据
     */
    private fun getOriginToValue(value: Double, ratio: Double, offset: Int) : Int {
        // toInt truncates toward zero. For example, 3.2999 scaled by 1000 gives 3299, and -0.5
        // gives 0. Every call shown passes an offset of 0.
        return (value * ratio + offset).toInt()
    }

    companion object {
        const val TAG = "ControlSettingFragment"
    }
}
