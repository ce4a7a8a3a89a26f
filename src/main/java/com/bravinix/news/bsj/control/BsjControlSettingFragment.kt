/*
 * Shows a device's switches and settings and turns each row tap into a register write. Bluetooth
 * mode shows values from SettingDataChangedEvent; network mode rereads the shared
 * DLNetDeviceRealDataModel. A tap goes through checked, often then input, and ends in write, which
 * either hands a map to the view model or sends a hex-string frame as an event.
 * viewModel.terminalNo, set in initData, picks the route for every tap.
 */
package com.bravinix.news.bsj.control

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import com.bravinix.news.AppContext
import com.bravinix.news.MainActivity
import com.bravinix.news.R
import com.bravinix.news.bsj.detail.BsjDeviceDetailActivity
import com.bravinix.news.component.bledevicedetail.BleDeviceDetailActivity
import com.bravinix.news.constant.ID
import com.bravinix.news.databinding.FragmentBsjControlSettingBinding
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.event.NetDeviceRealDataChangedEvent
import com.bravinix.news.event.PasswordCheckStatusEvent
import com.bravinix.news.event.RefreshNetPalteChangedEvent
import com.bravinix.news.event.SendDataChangedEvent
import com.bravinix.news.event.SendDataChangedNameEvent
import com.bravinix.news.event.SendHeatingAppointEvent
import com.bravinix.news.event.SendPwdChangedEvent
import com.bravinix.news.event.SendResetDeviceDataChangedEvent
import com.bravinix.news.event.SettingDataChangedEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.bravinix.news.ext.show
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.StringUtils
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import framework.base.fragment.BaseVbVmFragment
import kotlinx.coroutines.launch
import superui.dialog.SuperDialog

/**
 * The control tab. With an "id" (a network device's serial) each row writes through the view
 * model; without one the rows go out as Bluetooth frames for BleDeviceDetailActivity. A row acts
 * only once the password check has passed.
 */
class BsjControlSettingFragment : BaseVbVmFragment<FragmentBsjControlSettingBinding, BsjControlSettingModeViewModel>() {

    companion object {
        /** Registers of the switch and command rows: the BSJ open API's, then the Bluetooth ones. */
        const val CD_MOS = "C0"
        const val FD_MOS = "C1"
        const val HEATING = "C2"
        const val FORCE_START = "C3"
        const val RESTART = "C4"
        const val RESTORE = "C5"
        const val SLEEP = "C6"
        const val SHUTDOWN = "C7"
        const val UPLOAD_CLOUD = "C8"
        /**
         * Gives the Bluetooth register number for each code. write looks codes up here and parses
         * any other code string as hex, so "113" becomes 0x113.
         */
        private val bleRegisters = mapOf(
            CD_MOS to 0x3F, FD_MOS to 0x40, HEATING to 0x44, FORCE_START to 0x12E, RESTART to 0x300,
            RESTORE to 0x301, SLEEP to 0x302, SHUTDOWN to 0x303, UPLOAD_CLOUD to 0x304,
        )
    }

    /**
     * Set by a correct password entry, by PasswordCheckStatusEvent, or from the activity's flag in
     * onResume. While it is true, checked runs actions without asking.
     */
    private var isCheckPwd = false
    /**
     * Local 0/1 state of the upload-to-cloud switch. It starts at 0 and is never read from the
     * device.
     */
    private var uploadCloud = 0
    /**
     * The last password entered in the change-password row, kept so the tip observer can store it
     * after a success.
     */
    private var newPassword = ""

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The project row is shown only if engineering mode was on when the view was built.
        if (AppContext.instance.applyEngineeringMode) binding.projectContainer.show() else binding.projectContainer.hide()
        // The reservation row starts hidden; only appointData, in network mode, shows it.
        binding.yueYueHeatingContainer.hide()
    }

    override fun onResume() {
        super.onResume()
        // A true flag stays true; otherwise the fragment takes the activity's flag, and an
        // unavailable activity instance counts as false.
        isCheckPwd = isCheckPwd || runCatching { BsjDeviceDetailActivity.instance.isCheckPwd }.getOrDefault(false)
    }

    override fun initData() {
        val terminalNo = arguments?.getString(ID)
        // init runs first because every later row reads viewModel.terminalNo, which may be null.
        viewModel.init(terminalNo)
        receiveEvent<PasswordCheckStatusEvent> { isCheckPwd = it.isCheckPwd }
        receiveEvent<RefreshNetPalteChangedEvent> { binding.bleNameLabel.text = it.plate }
        // In Bluetooth mode everything shown comes from settings events, and the return skips all
        // network observers.
        if (terminalNo == null) {
            receiveEvent<SettingDataChangedEvent> { event ->
                showSwitches(event.realData.cdMosState, event.realData.fdMosState, event.realData.heatingState)
                // The name shows only when the host is BleDeviceDetailActivity; any other host
                // gives null.
                binding.bleNameLabel.text = (activity as? BleDeviceDetailActivity)?.viewModel?.bleDevice?.deviceName
                event.realData.batteryTypeName?.let { binding.batteryTypeName.setText(it) }
                binding.ratedCapacity.text = event.realData.ratedCapacity
                binding.socSet.text = event.realData.soc
                binding.waitTime.text = event.realData.waitTime
            }
            return
        }
        binding.bleNameLabel.text = terminalNo
        loadNetData()
        // Real-data events only reread the shared model; no request is made here.
        receiveEvent<NetDeviceRealDataChangedEvent> { loadNetData() }
        receiveEvent<SendHeatingAppointEvent> { viewModel.pageInstructionIssuanceReservation() }
        // Loads any heating reservation now; SendHeatingAppointEvent reloads it later.
        viewModel.pageInstructionIssuanceReservation()
        lifecycleScope.launch {
            // A null reservation hides the row. Otherwise the row shows its startTime, or "--"
            // when that key is missing.
            viewModel.appointData.collect { appoint ->
                if (appoint == null) {
                    binding.yueYueHeatingContainer.hide()
                } else {
                    binding.yueYueHeatingContainer.show()
                    binding.yueYueHeatingStatus.text = getString(R.string.lbl_reserved_heating, appoint["startTime"]?.toString() ?: "--")
                }
            }
        }
        viewModel.cancelAppoint.observe(viewLifecycleOwner) {
            binding.yueYueHeatingContainer.hide()
            shortToast(R.string.send_success)
        }
        viewModel.tip.observe(viewLifecycleOwner) {
            // Only change_success stores a password: the newPassword from the last change-password
            // entry, saved under this serial, which checked later reads.
            if (it == R.string.change_success) PreferenceUtil.setNetPassword(terminalNo, newPassword)
        }
    }

    /**
     * 0 reads OFF, and any other value, for example 2, reads ON.
     */
    private fun onOff(state: Int) = if (state == 0) "OFF" else "ON"

    private fun loadNetData() {
        // Nothing is shown until real data has arrived.
        val data = DLNetDeviceRealDataModel.instance.realDataModel ?: return
        showSwitches(data.cdMosState, data.fdMosState, data.heatingState)
        // Only types 0 to 3 are handled; any other value leaves the previous label.
        when (data.batteryType) {
            0 -> binding.batteryTypeName.setText(R.string.phosphate_lithium)
            1 -> binding.batteryTypeName.setText(R.string.ternary_lithium)
            2 -> binding.batteryTypeName.setText(R.string.titanate_lithium)
            3 -> binding.batteryTypeName.setText(R.string.sodium_ion)
        }
        binding.ratedCapacity.text = data.ratedCapacity
        binding.socSet.text = data.soc
        binding.waitTime.text = data.waitTime
    }

    private fun showSwitches(cdMos: Int, fdMos: Int, heating: Int) {
        binding.cdMosStatusValue.text = onOff(cdMos)
        binding.fdMosStatusValue.text = onOff(fdMos)
        // The selected state mirrors the device, so a tap writes the opposite of the last reported
        // state.
        binding.cdMosStatusSwitch.isSelected = cdMos != 0
        binding.fdMosStatusSwitch.isSelected = fdMos != 0
        binding.heatingStatusLabel.text = getString(R.string.lbl_heating) + " " + onOff(heating)
    }

    /** Runs action once the password is checked, asking for it first. */
    private fun checked(action: () -> Unit) {
        val sn = viewModel.terminalNo
        // The action runs at once if this fragment's flag is set, or, in Bluetooth mode, if the
        // Bluetooth model's flag is.
        if (isCheckPwd || (sn == null && DLBleDeviceRealDataModel.instance.isCheckPwd)) return action()
        // The expected password is the Bluetooth model's in Bluetooth mode, otherwise the one
        // saved for this serial; either falls back to the real data's paramSetPassword. With no
        // password at all, the tap does nothing.
        val expected = (if (sn == null) DLBleDeviceRealDataModel.instance.paramSetPassword else PreferenceUtil.getNetPassword(sn))
            ?: DLNetDeviceRealDataModel.instance.realDataModel?.paramSetPassword ?: return
        val dialog = SuperDialog.newInstance(childFragmentManager, "", true)
        dialog.setTitleRes(R.string.verify_password).titleInputConfirmStyle().setOnClickListener {
            when {
                dialog.inputViewText.isEmpty() -> shortToast(R.string.please_enter_6_digit_password)
                // A match sets both flags and runs the action, so later taps skip the dialog.
                dialog.inputViewText == expected -> {
                    isCheckPwd = true
                    // Any failure while setting the activity's flag is ignored.
                    runCatching { BsjDeviceDetailActivity.instance.isCheckPwd = true }
                    action()
                }
                else -> SuperDialog.newInstance(childFragmentManager).setTitleRes(R.string.password_incorrect)
                    .alertStyle().setOnClickListener { }.show()
            }
        }.show()
    }

    private fun write(register: String, value: Int) {
        val terminalNo = viewModel.terminalNo
        // Network mode sends the register code as given and the value as a decimal string, e.g.
        // {terminalNo, "C0", "1"}.
        if (terminalNo != null) {
            viewModel.instructionIssuanceWriteRegister(
                mutableMapOf("terminalNo" to terminalNo, "registerAddress" to register, "data" to value.toString())
            )
            return
        }
        // A single write frame is "81" and "06", then the register and the value as four hex
        // digits each. CD_MOS with 1 formats as "003f0001" before it is passed to
        // splitStringEveryTwo.
        val frame = mutableListOf("81", "06") + StringUtils.splitStringEveryTwo("%04x%04x".format(bleRegisters[register] ?: register.toInt(16), value))
        // Restart and restore go out as SendResetDeviceDataChangedEvent, and every other code as
        // SendDataChangedEvent.
        if (register == RESTART || register == RESTORE) sendEvent(SendResetDeviceDataChangedEvent(frame.toMutableList()))
        else sendEvent(SendDataChangedEvent(frame))
    }

    /** An input dialog titled titleId, prefilled with value; confirm hands its text on. */
    private fun input(titleId: Int, value: String, onText: (String) -> Unit) {
        val dialog = SuperDialog.newInstance(childFragmentManager, value)
        dialog.setTitleRes(titleId).titleInputConfirmStyle().setOnClickListener {
            // An empty entry only shows the title as a toast; onText is not called.
            if (dialog.inputViewText.isEmpty()) shortToast(titleId)
            else try {
                onText(dialog.inputViewText)
            } catch (e: NumberFormatException) {
                shortToast(R.string.invalid_input_please_reset)
            }
        }.show()
    }

    override fun initListeners() {
        super.initListeners()
        // Writes 0 when the switch shows on, else 1. The switch itself changes only when new data
        // arrives.
        binding.cdMosStatusConatainer.onClick { checked { write(CD_MOS, if (binding.cdMosStatusSwitch.isSelected) 0 else 1) } }
        binding.fdMosStatusConatainer.onClick { checked { write(FD_MOS, if (binding.fdMosStatusSwitch.isSelected) 0 else 1) } }
        binding.heatingStatusContainer.onClick {
            // Reads the heating state from the model that matches the mode; any value but 1,
            // including null, writes 1.
            val heating = if (viewModel.terminalNo == null) DLBleDeviceRealDataModel.instance.heatingState
            else DLNetDeviceRealDataModel.instance.realDataModel?.heatingState
            checked { write(HEATING, if (heating == 1) 0 else 1) }
        }
        binding.forceStartContainer.onClick { checked { write(FORCE_START, 1) } }
        binding.restartBtn.onClick { checked { write(RESTART, 1) } }
        binding.restoreBMSBtn.onClick { checked { write(RESTORE, 1) } }
        binding.btnSleepMode.onClick { checked { write(SLEEP, 1) } }
        binding.btnShutdownMode.onClick { checked { write(SHUTDOWN, 1) } }
        binding.uploadCloudBtn.onClick {
            checked {
                // Flips between 0 and 1 and shows the new state before writing it.
                uploadCloud = 1 - uploadCloud
                binding.uploadCloudBtnSwitch.isSelected = uploadCloud == 1
                write(UPLOAD_CLOUD, uploadCloud)
            }
        }
        binding.yueYueHeatingContainer.onClick {
            SuperDialog.newInstance(childFragmentManager).setMessageRes(R.string.lbl_cancel_reservation)
                .setOnClickListener { viewModel.cancelReservationHeating() }.show()
        }
        binding.batteryTypeNameBtn.onClick {
            checked {
                val menu = PopupMenu(requireActivity(), binding.batteryTypeNameBtn, Gravity.CENTER)
                menu.menuInflater.inflate(R.menu.menu_battery_type, menu.menu)
                // The clicked item's index becomes the battery type, so the third item gives 2. In
                // Bluetooth mode "113" goes through the hex fallback; in network mode "89" is sent
                // as text.
                menu.setOnMenuItemClickListener { item ->
                    write(if (viewModel.terminalNo == null) "113" else "89", menu.menu.children().indexOf(item))
                    true
                }
                menu.show()
            }
        }
        binding.ratedCapacityBtn.onClick {
            checked {
                input(R.string.rated_capacity, binding.ratedCapacity.text.toString().replace("AH", "")) {
                    // Decimals are dropped, so "100.9" gives 100.
                    val ah = it.toDouble().toInt()
                    if (viewModel.terminalNo != null) return@input write("80", ah)
                    // Bluetooth mode sends the capacity times 1000 as eight hex digits, twice in
                    // one frame: 100 AH gives 100000, "000186a0".
                    val words = StringUtils.splitStringEveryTwo("%08x".format(ah * 1000))
                    sendEvent(SendDataChangedEvent(listOf("81", "10", "01", "09", "00", "04") + words + words))
                }
            }
        }
        binding.socSetBtn.onClick {
            checked {
                input(R.string.soc_set, binding.socSet.text.toString().replace("%", "")) {
                    val soc = it.toDouble()
                    when {
                        // Above 100, the app only warns and nothing is sent.
                        soc > 100 -> shortToast(R.string.soc_input_range_tips)
                        // Bluetooth sends tenths as an integer: 55.5 gives 555, written to 0x116.
                        viewModel.terminalNo == null -> write("116", (soc * 10).toInt())
                        else -> viewModel.instructionIssuanceWriteRegister(
                            mutableMapOf("terminalNo" to viewModel.terminalNo!!, "registerAddress" to "A7", "data" to soc.toString())
                        )
                    }
                }
            }
        }
        binding.waitTimeBtn.onClick {
            checked {
                input(R.string.wait_time, binding.waitTime.text.toString().replace("s", "").replace("S", "")) {
                    val seconds = it.toDouble().toInt()
                    // Bluetooth takes tens of seconds, so 125 s sends 12 to 0x115; network sends
                    // the seconds to "8A" unchanged.
                    if (viewModel.terminalNo == null) write("115", seconds / 10) else write("8A", seconds)
                }
            }
        }
        // Writes 65535, which "%04x" renders as "ffff" in a Bluetooth frame.
        binding.waitTime1Btn.onClick { checked { write(if (viewModel.terminalNo == null) "115" else "8A", 65535) } }
        binding.socSet0Btn.onClick { shortToast(R.string.stay_tuned) }
        binding.socSet100Btn.onClick { shortToast(R.string.stay_tuned) }
        binding.setNameBtn.onClick {
            checked {
                input(R.string.lbl_plate, binding.bleNameLabel.text.toString()) { name ->
                    val terminalNo = viewModel.terminalNo
                    // Bluetooth renames the device through an AT command event; network updates
                    // the plate through the view model.
                    if (terminalNo == null) sendEvent(SendDataChangedNameEvent(listOf("AT+NAME=$name")))
                    else viewModel.updateDeviceInfo(mutableMapOf("terminalNo" to terminalNo, "plate" to name))
                }
            }
        }
        binding.changePwdContainer.onClick {
            checked {
                input(R.string.lbl_new_password, "") { password ->
                    if (password.length != 6 || !password.all { it.isDigit() }) return@input shortToast(R.string.please_enter_6_digit_password)
                    newPassword = password
                    // newPassword is set before the request so the tip observer can store it on
                    // success.
                    if (viewModel.terminalNo != null) return@input viewModel.bsjInstructionIssuanceBatchWriteRegister(password)
                    val frame = mutableListOf("81", "10", "01", "26", "00", "03")
                    // Each digit is sent as the hex of its character code, so "1" becomes "31".
                    frame.addAll(password.map { "%02x".format(it.code) })
                    sendEvent(SendPwdChangedEvent(frame))
                }
            }
        }
        binding.btnSetting.onClick {
            // Jumps to the third page, index 2, of the host's tab indicator, or clicks the
            // Bluetooth host's settings entry; any other host does nothing.
            when (val host = requireActivity()) {
                is BsjDeviceDetailActivity -> host.binding.indicator.setCurrentItem(2, true, true)
                is MainActivity -> host.binding.indicator.setCurrentItem(2, true, true)
                is BleDeviceDetailActivity -> host.binding.llSetting.performClick()
            }
        }
        binding.projectContainer.onClick {
            AppContext.instance.isOpenProjectMode = !AppContext.instance.isOpenProjectMode
        }
    }

    /**
     * Lists menu items in index order, so indexOf gives the position used as the battery type.
     */
    private fun android.view.Menu.children() = (0 until size()).map { getItem(it) }
}
