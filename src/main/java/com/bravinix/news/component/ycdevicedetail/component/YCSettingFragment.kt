/*
 * Shows a charger's settings read from the device and turns user edits into command frames that
 * are sent out as events. Values arrive through YCSettingDataChangedEvent in initData, which fills
 * the labels and replaces realData. The controlStatus on realData gates most of the edit buttons.
 * Numeric settings go through actionAlert, which reads the actionType, actionTitleId and
 * actionValue fields that the button listener set just before, so those fields must be assigned
 * before the call. Choice settings use popup menus, and a firmware update downloads a file by
 * name, checks its size and starts the update query with YCSendOTAChangedEvent.
 */
package com.bravinix.news.component.ycdevicedetail.component

import android.os.Bundle
import android.view.Gravity
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.blankj.utilcode.util.ActivityUtils
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.changepwd.YCChangePwdActivity
import com.bravinix.news.databinding.FragmentYcSettingBinding
import com.bravinix.news.entity.bluetooth.model.FirmwareInfoResult
import com.bravinix.news.entity.bluetooth.model.YCBleDeviceRealDataModel
import com.bravinix.news.event.SendDataChangedEvent
import com.bravinix.news.event.SendDataChangedNameEvent
import com.bravinix.news.event.YCSendOTAChangedEvent
import com.bravinix.news.event.YCSettingDataChangedEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.show
import com.bravinix.news.ext.shortToast
import com.bravinix.news.helper.HttpHelper
import com.bravinix.news.util.StringUtils
import com.bravinix.news.viewmodel.EmptyViewModel
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import framework.base.fragment.BaseVbVmFragment
import java.io.File
import superui.dialog.SuperDialog

class YCSettingFragment :
    BaseVbVmFragment<FragmentYcSettingBinding,
            EmptyViewModel>() {

    companion object {
        /**
         * The arguments hold an empty Bundle, and the fragment reads nothing from them.
         */
        fun newInstance(): YCSettingFragment {
            val args = Bundle()
            val fragment = YCSettingFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * actionTitleId, actionValue and actionType are shared state: each listener writes them and
     * actionAlert or sendSelectData reads them, so the last button pressed decides what a
     * confirmed dialog or menu sends.
     */
    private var actionTitleId: Int = 0
    private var actionValue: String = ""
    /**
     * This is the register number written into the frame; actionAlert formats it as four hex
     * digits, so 1286 becomes "0506" and 1311 becomes "051f".
     */
    private var actionType: Int = 0

    /**
     * ota
     */
    var loadprogress: Int = 0

    private var strUpdateResult: String = ""
    /**
     * localDownloadFile builds this from the typed file name with fileSize 0; because it is
     * lateinit, reading it before any update attempt throws.
     */
    private lateinit var firmwareInfoResult: FirmwareInfoResult
    /**
     * Set to false when a download starts and to true only in onSuccess; the two-second check in
     * downloadFile reads it to decide whether to report an error.
     */
    private var isBinFileUp: Boolean = false
    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * Starts as the shared singleton and is replaced by each YCSettingDataChangedEvent; the
     * controlStatus checks in initListeners read this field, not the singleton.
     */
    private var realData = YCBleDeviceRealDataModel.getInstance()

    override fun initData() {
        // The blind charge time row is shown only when the protocol version string equals "V2.0"
        // exactly; any other value hides it.
        if(YCBleDeviceRealDataModel.getInstance().protocolVersion == "V2.0"){
            binding.llBlindChargeTime.show()
        }else{
            binding.llBlindChargeTime.hide()
        }
        // Every event overwrites the labels with its values, so the dialogs later prefill from
        // whatever the last event showed.
        receiveEvent<YCSettingDataChangedEvent> {
            realData = it.realData
            binding.maxChargingVoltage.text =it.realData.maxVoltage
            binding.maxChargingCurrent.text =it.realData.maxCurrent

            // The battery label is set only when batteryTypeName is non-null and batteryType is
            // one of the five codes below; otherwise it keeps its previous text. Each type name is
            // followed by batteryNum and the unit string, so type 0xAA with batteryNum 16 shows
            // the phosphate string, 16, then the unit.
            if(it.realData.batteryTypeName != null ){

                if(it.realData.batteryType == 0x55){

                    binding.batteryType.setText(requireActivity().getString(R.string.ternary_lithium) + it.realData.batteryNum+ requireActivity().getString(R.string.num_unit))

                }else if(it.realData.batteryType == 0xAA){
                    binding.batteryType.setText(requireActivity().getString(R.string.phosphate_lithium) + it.realData.batteryNum+ requireActivity().getString(R.string.num_unit))
                }else if(it.realData.batteryType == 0xBB){
                    binding.batteryType.setText(requireActivity().getString(R.string.titanate_lithium) + it.realData.batteryNum+ requireActivity().getString(R.string.num_unit))
                }else if(it.realData.batteryType == 0x66){
                    binding.batteryType.setText(requireActivity().getString(R.string.sodium_ion) + it.realData.batteryNum+ requireActivity().getString(R.string.num_unit))
                }else if(it.realData.batteryType == 0x77){
                    binding.batteryType.setText(requireActivity().getString(R.string.lead_acid) + it.realData.batteryNum+ requireActivity().getString(R.string.num_unit))
                }

            }
            // 1 shows open and 255 shows close, matching the 01 and ff values that sendSelectData
            // writes; any other value leaves the label as it was.
            if(it.realData.lowTemperatureCurrentLimitSwitch == 1){
                binding.lowCurrentLimitCharging.setText(R.string.open)
            }else if(it.realData.lowTemperatureCurrentLimitSwitch == 255){
                binding.lowCurrentLimitCharging.setText(R.string.close)
            }
            binding.batteryNum.text = "${it.realData.batteryNum}"
            binding.softwareUpdateVerison.text =it.realData.softwareVersion
            binding.bleNameReset.text =it.realData.bleName

            // readData0x51f is the register that the blind charge time button writes as actionType
            // 1311, which is 0x51F; the "H" suffix is stripped again when that button prefills its
            // dialog.
            binding.blindChargeTime.text=it.realData.readData0x51f + "H"
        }
    }

    override fun initListeners() {
        super.initListeners()
        /**
         * 最大充电电压
         */
        binding.maxChargingVoltageBtn.setOnClickListener {
            // When controlStatus is 1, the write is refused.
            if(realData.controlStatus == 1){
                R.string.control_status_tips.shortToast()
                return@setOnClickListener
            }
            // 1286 is 0x0506. The "V" suffix is removed so the dialog prefills a bare number, and
            // actionAlert multiplies the typed value by 10 before sending it.
            actionType = 1286
            actionTitleId = R.string.max_charging_voltage
            actionValue = binding.maxChargingVoltage.text.toString().replace("V","")
            actionAlert()
        }

        /**
         * 最大充电电流
         */
        binding.maxChargingCurrentBtn.setOnClickListener {
            if(realData.controlStatus == 1){
                R.string.control_status_tips.shortToast()
                return@setOnClickListener
            }
            // Follows the same flow as voltage, using register 0x0507; typing 14.5 sends 145,
            // which gives D2 06 05 07 00 91.
            actionType = 1287
            actionTitleId = R.string.max_charging_current
            actionValue = binding.maxChargingCurrent.text.toString().replace("A","")
            actionAlert()
        }

        binding.blindChargeTimeBtn.setOnClickListener {
            // 1311 is one of the two types that actionAlert sends unscaled, so typing 8 sends D2
            // 06 05 1F 00 08.
            actionType = 1311
            actionTitleId = R.string.blind_charge_time
            actionValue = binding.blindChargeTime.text.toString().replace("H","")
            actionAlert()
        }
        /**
         * 电池配置
         */
        binding.batteryTypeBtn.setOnClickListener {
            if(realData.controlStatus == 1){
                R.string.control_status_tips.shortToast()
                return@setOnClickListener
            }
            // batteryNumAlert overwrites the title and value fields, and the menu it opens builds
            // its frames from the chosen title rather than through actionAlert.
            actionType = 1284
            actionTitleId = R.string.yc_battery_type
            actionValue = binding.batteryType.text.toString()
            batteryNumAlert(it)
        }

        /**
         * 电池Pack数
         */
        binding.batteryNumBtn.setOnClickListener { it ->
            if(realData.controlStatus == 1){
                R.string.control_status_tips.shortToast()
                return@setOnClickListener
            }
            // Opens the same type-and-count menu as the battery type button.
            batteryNumAlert(it)

        }

        /**
         * 低温限流充电
         */
        binding.lowCurrentLimitChargingBtn.setOnClickListener { it ->
            if(realData.controlStatus == 1){
                R.string.control_status_tips.shortToast()
                return@setOnClickListener
            }
            // actionType 1288 routes the menu choice in sendSelectData to the low-temperature
            // branch: the first item sends 01 and the second sends ff.
            actionType = 1288
            actionTitleId = R.string.low_current_limit_charging
            actionValue = binding.lowCurrentLimitCharging.text.toString()
            val popupMenu = PopupMenu(requireActivity(),it, Gravity.CENTER)
            val inflater: MenuInflater = popupMenu.menuInflater

            inflater.inflate(R.menu.low_current_limit_charging, popupMenu.menu)
            // menu_0 and menu_1 map to indices 0 and 1; any other item id returns false and sends
            // nothing.
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_0 -> {

                        sendSelectData(0)
                        return@setOnMenuItemClickListener true
                    }

                    R.id.menu_1 -> {

                        sendSelectData(1)
                        return@setOnMenuItemClickListener true
                    }
                    else -> return@setOnMenuItemClickListener false
                }
            }
            popupMenu.show()
        }

        /**
         * 升级
         */
        binding.softwareUpdateVerisonBtn.setOnClickListener {
            val dialog = SuperDialog.newInstance(requireActivity().supportFragmentManager,"CHARGER")
            dialog.setTitleRes(
                R.string.friend_tips
            ).setMessageRes(
                R.string.update_tips
            ).titleInputConfirmStyle().setOnClickListener {
                // The confirmed text is taken as the firmware file name without an extension; an
                // empty entry only shows a toast, and no download starts.
                val inputText = dialog.inputViewText
                if (inputText.isEmpty()){
                    R.string.please_enter.shortToast()
                    return@setOnClickListener
                }
                localDownloadFile(inputText)

            }.show()
        }

        /**
         * 蓝牙名称
         */
        binding.bleNameResetBtn.setOnClickListener {
            // The dialog starts from the singleton's bleName rather than from realData.
            var bleName: String = YCBleDeviceRealDataModel.getInstance().bleName!!
            val dialog = SuperDialog.newInstance(requireActivity().supportFragmentManager,bleName)
            dialog.setTitleRes(
                R.string.change_ble_name
            ).titleInputConfirmStyle().setOnClickListener {
                val inputText = dialog.inputViewText
                if (inputText.isEmpty()){
                    R.string.input_ble_name.shortToast()
                    return@setOnClickListener
                }
                // The name goes out as a text AT command through SendDataChangedNameEvent, not as
                // a hex byte frame like the other settings; for example, "abc" gives
                // "AT+NAME=abc".
                val commands = listOf("AT+NAME=${inputText}")
                sendEvent(SendDataChangedNameEvent(commands))

            }.show()
        }

        /**
         * 恢复出厂设置
         */
        binding.restoreFactorySettings.setOnClickListener { _ ->

            if(realData.controlStatus == 1){
                R.string.control_status_tips.shortToast()
                return@setOnClickListener
            }
            SuperDialog.newInstance(requireActivity().supportFragmentManager).setTitleRes(
                R.string.restore_factory_settings
            ).setOnClickListener {
                // This is sent only after the confirmation dialog is accepted, and only when
                // controlStatus was not 1 at the moment the button was pressed.
                val commands = listOf("D2","06","05","80","00","01")
                sendEvent(SendDataChangedEvent(commands))
            }.show()
        }

        /**
         * 修改密码
         */
        binding.changePwd.setOnClickListener { _ ->
            ActivityUtils.startActivity(YCChangePwdActivity::class.java)
        }

    }

    /**
     * Adds one menu item per batteryNumDictList entry, titled by its "name" value. On selection it
     * rebuilds the frame from the title: the first type name the title contains picks the fourth
     * and fifth bytes, and the text left after removing that name and the unit string is parsed as
     * the count.
     */
    private fun batteryNumAlert(it: View){
        actionTitleId = R.string.yc_battery_num
        actionValue = binding.batteryNum.text.toString()
        val popupMenu = PopupMenu(requireActivity(),it, Gravity.CENTER)
        val menuCount: Int = YCBleDeviceRealDataModel.getInstance().batteryNumDictList.size
        for(i in 0 until menuCount){
            popupMenu.menu.add("${YCBleDeviceRealDataModel.getInstance().batteryNumDictList.get(i)["name"]}")
        }
        popupMenu.setOnMenuItemClickListener { item ->
            if(item.title!!.contains(AppContext.instance.getString(R.string.ternary_lithium))){
                val num = item.title.toString().replace(AppContext.instance.getString(R.string.ternary_lithium),"").replace(AppContext.instance.getString(R.string.num_unit),"").toInt()
                // The count is sent as two lowercase hex digits, so 16 becomes "10"; the fifth
                // byte is the same code that initData maps to the ternary lithium name.
                val commands = listOf("D2","06","05","0a","55","%02x".format(num))
                sendEvent(SendDataChangedEvent(commands))
            }else if(item.title!!.contains(AppContext.instance.getString(R.string.phosphate_lithium))){
                val num = item.title.toString().replace(AppContext.instance.getString(R.string.phosphate_lithium),"").replace(AppContext.instance.getString(R.string.num_unit),"").toInt()
                val commands = listOf("D2","06","05","0c","aa",   "%02x".format(num))
                sendEvent(SendDataChangedEvent(commands))
            }else if(item.title!!.contains(AppContext.instance.getString(R.string.sodium_ion))){
                val num = item.title.toString().replace(AppContext.instance.getString(R.string.sodium_ion),"").replace(AppContext.instance.getString(R.string.num_unit),"").toInt()
                val commands = listOf("D2","06","05","13","66",   "%02x".format(num))
                sendEvent(SendDataChangedEvent(commands))
            }else if(item.title!!.contains(AppContext.instance.getString(R.string.titanate_lithium))){
                val num = item.title.toString().replace(AppContext.instance.getString(R.string.titanate_lithium),"").replace(AppContext.instance.getString(R.string.num_unit),"").toInt()
                val commands = listOf("D2","06","05","15","bb",   "%02x".format(num))
                sendEvent(SendDataChangedEvent(commands))
            }else if(item.title!!.contains(AppContext.instance.getString(R.string.lead_acid))){
                val num = item.title.toString().replace(AppContext.instance.getString(R.string.lead_acid),"").replace(AppContext.instance.getString(R.string.num_unit),"").toInt()
                val commands = listOf("D2","06","05","17","77",   "%02x".format(num))
                sendEvent(SendDataChangedEvent(commands))
            }


            // Returning true marks the click as handled even when no type name matched and nothing
            // was sent.
            true
        }
        popupMenu.show()
    }

    /**
     * Called with the popup item index; what it sends depends on the actionType set by the button
     * that opened the menu.
     */
    private fun sendSelectData(index: Int){
        if(actionType == 1284) {
            val type =  YCBleDeviceRealDataModel.getInstance().batteryNumDictList.get(index)["type"]
            val num =  YCBleDeviceRealDataModel.getInstance().batteryNumDictList.get(index)["num"]
            if(type == "0a"){
                val commands = listOf("D2","06","05","0a","55",   "$num")
                sendEvent(SendDataChangedEvent(commands))
            }else if(type == "0c"){
                val commands = listOf("D2","06","05","0c","aa",   "$num")
                sendEvent(SendDataChangedEvent(commands))
            }else if(type == "13"){
                val commands = listOf("D2","06","05","13","66",   "$num")
                sendEvent(SendDataChangedEvent(commands))
            }else if(type == "15"){
                val commands = listOf("D2","06","05","15","bb",   "$num")
                sendEvent(SendDataChangedEvent(commands))
            }else if(type == "17"){
                val commands = listOf("D2","06","05","17","77",   "$num")
                sendEvent(SendDataChangedEvent(commands))
            }

        }else if(actionType == 1288) {
            // Index 0 writes 01 and index 1 writes ff to register 0x0508; any other index sends
            // nothing.
            when (index) {
                0 -> {
                    val commands = listOf("D2","06","05","08","00","01")
                    sendEvent(SendDataChangedEvent(commands))
                }

                1 -> {
                    val commands = listOf("D2","06","05","08","00","ff")
                    sendEvent(SendDataChangedEvent(commands))

                }
            }

        }
    }

    /**
     * The shared action fields are read when the dialog is confirmed, not when it opens.
     */
    private fun actionAlert(){
        val dialog = SuperDialog.newInstance(requireActivity().supportFragmentManager,actionValue)
        dialog.setTitleRes(
            actionTitleId
        ).titleInputConfirmStyle().setOnClickListener {
            try {
                // An empty entry shows the current setting's title as a toast and sends nothing.
                if (dialog.inputViewText.isEmpty()){
                    actionTitleId.shortToast()
                    return@setOnClickListener
                }
                val sourceData = ArrayList<String>()
                sourceData.add("D2")
                sourceData.add("06")
                var originData = 0;
                // Only 1285 and 1311 are sent as typed; every other type is multiplied by 10, so
                // 54.5 becomes 545.
                if(actionType == 1285){
                    originData = getOriginToValue(dialog.inputViewText.toDouble(),1.0,0)
                }else if(actionType == 1311) {
                        originData = getOriginToValue(dialog.inputViewText.toDouble(),1.0,0)
                }else{
                    originData = getOriginToValue(dialog.inputViewText.toDouble(),10.0,0)
                }

                // The frame is D2 06, then actionType and the value as four hex digits each, split
                // into byte pairs. Example: 1286 gives "0506", and 54.6 V gives 546, which is
                // "0222". The result is D2 06 05 06 02 22. Values outside 0 to 65535, which do not
                // fit two bytes, are refused as invalid input.
                require(originData in 0..0xFFFF)
                val commands = StringUtils.splitStringEveryTwo("%04x".format(actionType) + "%04x".format(originData))
                sourceData.addAll(commands)
                sendEvent(SendDataChangedEvent(sourceData))

            }catch (e: Exception){
                showToast(requireActivity().getString(R.string.invalid_input_please_reset))
            }

        }.show()
    }

    override fun onResume() {

        super.onResume()
    }
    private fun localDownloadFile(txtFileName: String){

        // The firmware record is rebuilt on each attempt, with size 0 and a URL made from the file
        // name plus ".bin", and loadprogress is reset before the download starts.
        firmwareInfoResult = FirmwareInfoResult()
        val dataBean = FirmwareInfoResult.DataBean()
        dataBean.fileSize = 0
        dataBean.originFileName = txtFileName
        dataBean.fileUrl = "https://firmware.example/bin/${txtFileName}" + ".bin"
        firmwareInfoResult.data = dataBean

        loadprogress = 0
        downloadFile(txtFileName)
    }


    /**
     * Returns the byte length only for an existing regular file; a missing path or a directory
     * gives null.
     */
    private fun getFileSize(filePath: String): Long? {
        // 创建文件对象
        val file = File(filePath)

        // 检查文件是否存在
        return if (file.exists() && file.isFile) {
            file.length()
        } else {
            null
        }

    }
    /**
     * Shows the loading view, arms a 2000 ms timer and starts the download. If onSuccess has not
     * yet set isBinFileUp when the timer fires, the timer hides the loader and shows an error
     * toast, whether or not the download is still running.
     */
    private fun downloadFile(fileName: String){

        var fileUrl = "https://firmware.example/bin/${fileName}" + ".bin"
        isBinFileUp = false
        showLoading()
        //超时2秒
        binding.root.postDelayed({
            if (!isBinFileUp) {
                hideLoading()
                R.string.ble_code_error.shortToast()
            }
        }, 2000)
        HttpHelper.getInstance().onDownloadFirmware(context,fileName,fileUrl,object :
            HttpHelper.HttpCallBack {
            override fun onSuccess(iCode: Int, strResultInfo: Any?) {
                // Nothing is done once the fragment has left its activity.
                val host = activity ?: return
                // All UI work for the result is posted with runOnUiThread on the host activity.
                host.runOnUiThread {
                    hideLoading()
                    isBinFileUp = true


                    // The file size is read from the cache directory under the bare file name,
                    // without ".bin".
                    val path =host.cacheDir.path+ "/" + fileName

                    //升级包大小
                    var countSize: Int = (getFileSize(path)!! / 1024).toInt() - 16


                    // countSize is the size in KiB, rounded down, minus 16. A 48 KiB file gives 32
                    // and "A3", a 10 KiB file gives -6 and "A1", and a file of 1041 KiB or more
                    // gives the empty string.
                    val sendFileType: String = when (countSize) {
                        in Int.MIN_VALUE..8 -> "A1"
                        in 9..16 -> "A2"
                        in 17..32 -> "A3"
                        in 33..64 -> "A4"
                        in 65..128 -> "A5"
                        in 129..256 -> "A6"
                        in 257..512 -> "A7"
                        in 513..1024 -> "A8"
                        else -> ""
                    }

                    // Only a recognised size code starts the update query; an empty code falls
                    // through to the invalid-file toast.
                    if(sendFileType.length > 0){
                        /**
                         * 升级查询
                         */
                        strUpdateResult = "升级查询"
                        // The size code fills the ninth of the ten bytes; the other nine are
                        // fixed.
                        sendEvent(
                            YCSendOTAChangedEvent(
                                listOf(
                                    "81",
                                    "10",
                                    "0F",
                                    "05",
                                    "00",
                                    "02",
                                    "00",
                                    "00",
                                    sendFileType,
                                    "00"
                                )
                            )
                        )
                        // The file name is kept on AppContext.instance only after the query has
                        // been sent.
                        AppContext.instance.fileName = fileName
                        return@runOnUiThread
                    }
                    R.string.shengji_wenjian_bu_hefa.shortToast()
                }

            }


            // Hides the loader and shows the same error toast as the timeout.
            override fun onError(iCode: Int, strErrorInfo: String?) {
                activity?.runOnUiThread {
                    hideLoading()
                    R.string.ble_code_error.shortToast()
                    uploadOTAResult(false,strErrorInfo!!);
                }

            }
        });
    }


    private fun uploadOTAResult(state:Boolean,msg:String){

    }

    /**
     * 转译各个字段值
     */
    private fun getOriginToValue(showValue: Double, multiple: Double, decrease: Int):Int{
        // toInt truncates toward zero, so 3.99 with multiple 1.0 gives 3, and 54.55 with multiple
        // 10.0 gives 545.
        return (showValue * multiple + decrease).toInt()
    }
}
