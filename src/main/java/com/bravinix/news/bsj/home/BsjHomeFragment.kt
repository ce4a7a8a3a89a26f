/*
 * Shows a battery device's live readings. initView registers receivers for the location address
 * and the password check state, and sets the lists' layout managers; initData creates the alarm,
 * temperature and cell voltage adapters and then subscribes to BsjRealTimeData. Each event fills
 * the labels, turns state codes into colored ON, OFF or invalid text, picks a charge-level frame
 * and rebuilds the lists. It then edits the model in place, stores it in
 * DLNetDeviceRealDataModel.instance and re-sends it as NetDeviceRealDataChangedEvent. The battery
 * info block follows the password check flag, and two buttons open map screens once location
 * permission is granted.
 */
package com.bravinix.news.bsj.home

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.bsj.detail.BsjDeviceDetailActivity
import com.bravinix.news.component.home.AlarmInfoAdapter
import com.bravinix.news.component.home.TemperatureAdapter
import com.bravinix.news.component.home.VoltageAdapter
import com.bravinix.news.component.maplocation.AMapLocationActivity
import com.bravinix.news.component.maplocation.GMapLocationActivity
import com.bravinix.news.component.maptrack.AMapTrackActivity
import com.bravinix.news.component.maptrack.GMapTrackActivity
import com.bravinix.news.databinding.FragmentBsjHomeBinding
import com.bravinix.news.entity.bluetooth.model.DLCellVoltageItemModel
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLTemperatureItemModel
import com.bravinix.news.event.BsjRealTimeData
import com.bravinix.news.event.IotLocationAddressData
import com.bravinix.news.event.NetDeviceRealDataChangedEvent
import com.bravinix.news.event.PasswordCheckStatusEvent
import com.bravinix.news.event.SendHistoryChangedEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.show
import com.bravinix.news.ext.shortToast
import com.bravinix.news.util.BoardUtil
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.EmptyViewModel
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.permissionx.guolindev.PermissionX
import framework.base.fragment.BaseVbVmFragment
import superui.dialog.SuperDialog

/**
 * All readings shown here arrive through channel events registered in initView and initData. The
 * three adapters are lateinit and are assigned only in initData.
 */
class BsjHomeFragment : BaseVbVmFragment<FragmentBsjHomeBinding, EmptyViewModel>() {


    /*报警信息Adapter*/
    private lateinit var alarmInfoAdapter: AlarmInfoAdapter

    /*温度列表Adapter*/
    private lateinit var temperatureAdapter: TemperatureAdapter


    /*电压列表Adapter*/
    private lateinit var voltageAdapter: VoltageAdapter

    private var isExpand: Boolean = false
    private var batteryTypeModel: Boolean = false


    /**
     * Re-syncs the battery info block with BsjDeviceDetailActivity.instance.isCheckPwd each time
     * the fragment resumes. If reading that instance throws for any reason, the block is hidden,
     * so a failure falls back to the hidden state.
     */
    override fun onResume() {
        super.onResume()
        try {
            updateBatteryInfoVisibility(BsjDeviceDetailActivity.instance.isCheckPwd)
        } catch (e: Exception) {
            updateBatteryInfoVisibility(false)
        }
    }

    /**
     * Both receivers here write straight to views: the address text replaces tvAddress, and the
     * password status goes through updateBatteryInfoVisibility, just as onResume does. The voltage
     * list gets a six-column grid, so cells wrap in rows of six; for example, 16 cells fill two
     * full rows and leave four on the third. The temperature layout manager set here is replaced
     * on every real-time event.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        receiveEvent<IotLocationAddressData> { event ->
            binding.tvAddress.text = event.address
        }
        receiveEvent<PasswordCheckStatusEvent> { event ->
            updateBatteryInfoVisibility(event.isCheckPwd)
        }
        binding.temperatureList.layoutManager = LinearLayoutManager(requireActivity())
        binding.alarmInfoList.layoutManager = LinearLayoutManager(requireActivity())
        binding.voltageList.layoutManager = GridLayoutManager(binding.voltageList.context, 6)
    }

    /**
     * True shows batteryInfoContainer and false hides it, through the show and hide extensions.
     * This is the only place in the fragment that changes that container.
     */
    private fun updateBatteryInfoVisibility(isCheckPwd: Boolean) {
        if (isCheckPwd) {
            binding.batteryInfoContainer.show()
        } else {
            binding.batteryInfoContainer.hide()
        }
    }

    /**
     * Each adapter is attached with nested scrolling turned off, so its list's scrolling is not
     * passed to a parent as nested scrolling. The adapters are assigned before the BsjRealTimeData
     * receiver is registered below, which matters because that receiver calls submitList on all
     * three.
     */
    override fun initData() {

        /*报警信息*/
        alarmInfoAdapter = AlarmInfoAdapter()
        binding.alarmInfoList.adapter = alarmInfoAdapter
        binding.alarmInfoList.isNestedScrollingEnabled = false

        /*温度数据*/
        temperatureAdapter = TemperatureAdapter()
        binding.temperatureList.adapter = temperatureAdapter
        binding.temperatureList.isNestedScrollingEnabled = false

        /*电芯电压*/
        voltageAdapter = VoltageAdapter()
        binding.voltageList.adapter = voltageAdapter
        binding.voltageList.isNestedScrollingEnabled = false

        // Runs once per real-time snapshot. The views are filled from
        // event.dlNetDeviceRealDataModel, and the same object is also changed in place:
        // inverterManufacturerName, each cell's address and indexType, each temperature item's
        // address, and boardType are written to it. Only after those writes is it stored and
        // re-broadcast at the end, so receivers of NetDeviceRealDataChangedEvent see the derived
        // fields.
        receiveEvent<BsjRealTimeData> { event ->

            binding.voltageLabel.text = event.dlNetDeviceRealDataModel.totalBatteryVoltage
            // Total voltage, current and remaining capacity are already text on the model and go
            // to their labels unchanged, with no unit or rounding applied here.
            binding.electricityLabel.text = event.dlNetDeviceRealDataModel.currentData
            binding.capacityLabel.text = event.dlNetDeviceRealDataModel.remainingBatteryCapacity

            // For the charge MOS state, only 0 reads as OFF in orange; any other value, not just
            // 1, reads as ON in green. The main label and its Other twin always get the same text
            // and color.
            if (event.dlNetDeviceRealDataModel.cdMosState == 0) {
                binding.chargingLabel.text = "OFF"
                binding.chargingOtherLabel.text = "OFF"
                binding.chargingLabel.setTextColor(AppContext.instance.getColor(R.color.color_orange))
                binding.chargingOtherLabel.setTextColor(AppContext.instance.getColor(R.color.color_orange))
            } else {
                binding.chargingLabel.text = "ON"
                binding.chargingOtherLabel.text = "ON"
                binding.chargingLabel.setTextColor(AppContext.instance.getColor(R.color.color_green))
                binding.chargingOtherLabel.setTextColor(AppContext.instance.getColor(R.color.color_green))
            }

            // Discharge MOS follows the same rule: 0 is OFF and anything else is ON, on both
            // labels.
            if (event.dlNetDeviceRealDataModel.fdMosState == 0) {
                binding.disChargeLabel.text = "OFF"
                binding.disChargeOtherLabel.text = "OFF"
                binding.disChargeLabel.setTextColor(AppContext.instance.getColor(R.color.color_orange))
                binding.disChargeOtherLabel.setTextColor(AppContext.instance.getColor(R.color.color_orange))
            } else {
                binding.disChargeLabel.text = "ON"
                binding.disChargeOtherLabel.text = "ON"
                binding.disChargeLabel.setTextColor(AppContext.instance.getColor(R.color.color_green))
                binding.disChargeOtherLabel.setTextColor(AppContext.instance.getColor(R.color.color_green))
            }

            // Balancing uses the same zero-is-OFF rule, so a code such as 2 would still show ON.
            if (event.dlNetDeviceRealDataModel.equilibriumState == 0) {
                binding.balanceLabel.text = "OFF"
                binding.balanceOtherLabel.text = "OFF"
                binding.balanceLabel.setTextColor(AppContext.instance.getColor(R.color.color_orange))
                binding.balanceOtherLabel.setTextColor(AppContext.instance.getColor(R.color.color_orange))
            } else {
                binding.balanceLabel.text = "ON"
                binding.balanceOtherLabel.text = "ON"
                binding.balanceLabel.setTextColor(AppContext.instance.getColor(R.color.color_green))
                binding.balanceOtherLabel.setTextColor(AppContext.instance.getColor(R.color.color_green))
            }


            //加热状态
            if (event.dlNetDeviceRealDataModel.heatingState == 1) {
                // Heating is three-way, unlike the flags above: 1 is ON and 0 is OFF. Any other
                // code, for example 2, shows the invalid string in the black_99 color.
                binding.heatingStatusLabel.text = "ON"
                binding.heatingStatusLabel.setTextColor(AppContext.instance.getColor(R.color.color_green))
            } else if (event.dlNetDeviceRealDataModel.heatingState == 0) {
                binding.heatingStatusLabel.text = "OFF"
                binding.heatingStatusLabel.setTextColor(AppContext.instance.getColor(R.color.color_orange))
            } else {
                binding.heatingStatusLabel.setText(R.string.invalid)
                binding.heatingStatusLabel.setTextColor(AppContext.instance.getColor(R.color.black_99))
            }

            // The percentage text comes from soc, while the background frame below is picked from
            // socSet, so the label and the frame are driven by two separate fields.
            binding.socLabel.text = event.dlNetDeviceRealDataModel.soc

            //电池类型
            if (event.dlNetDeviceRealDataModel.batteryType == 0) {
                // Battery type codes 0 to 3 select the four chemistry strings; any other code
                // formats battery_type_name with "--".
                binding.batteryType.setText(R.string.phosphate_lithium)
            } else if (event.dlNetDeviceRealDataModel.batteryType == 1) {
                binding.batteryType.setText(R.string.ternary_lithium)
            } else if (event.dlNetDeviceRealDataModel.batteryType == 2) {
                binding.batteryType.setText(R.string.titanate_lithium)
            } else if (event.dlNetDeviceRealDataModel.batteryType == 3) {
                binding.batteryType.setText(R.string.sodium_ion)
            } else {
                binding.batteryType.setText(
                    getString(
                        R.string.battery_type_name,
                        if (batteryTypeModel) "--" else "--"
                    )
                )
            }

            //逆变器厂家
            if (event.dlNetDeviceRealDataModel.inverterManufacturer == 0) {
                // The inverter maker code is turned into a name stored on the model rather than on
                // a view, so this fragment never shows it; it travels with the model that is
                // stored and broadcast at the end. Codes 0 to 21 and 255 have names, for example
                // 10 gives DEYE. Gaps such as 22 or 254 get the localized invalid string.
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "NONE"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer == 1) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "PYLON"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer == 2) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "GROWAT"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer == 3) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "SOFAR"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer == 4) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "VOLTRONICPOWER"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer == 5) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "GOODWE"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer == 6) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "SRNE"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer == 7) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "MUST"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer == 8) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "VICTRONENERGY"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer == 9) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "SMA"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer == 10) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "DEYE"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer == 11) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "AISWEI"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer== 12) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "SACOLAR"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer == 13) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "SOLARK"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer== 14) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "XMT"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer== 15) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "SOLIS"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer== 16) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "LUXPOWERTEK"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer== 17) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "STUDER"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer== 18) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "SOROTEC"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer== 19) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "Sunsynk"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer== 20) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "MEGAREVO"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer== 21) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "Techfine"
            } else if (event.dlNetDeviceRealDataModel.inverterManufacturer== 255) {
                event.dlNetDeviceRealDataModel.inverterManufacturerName = "Self-Identification"
            } else {
                event.dlNetDeviceRealDataModel.inverterManufacturerName =
                    AppContext.instance.getString(R.string.invalid)
            }

            // Exactly zero gets its own frame. Anything at or above 100 is clamped to the last
            // frame, so the `when` below only sees quotients up to 19.
            if (event.dlNetDeviceRealDataModel.socSet * 10 == 0.0) {
                binding.socBgImg.setImageResource(R.drawable.soc_bg_0)
            } else if (event.dlNetDeviceRealDataModel.socSet * 10 >= 1000) {
                binding.socBgImg.setImageResource(R.drawable.soc_bg_20)
            } else {
                // socSet * 10 puts socSet on a 0..1000 scale, so each of the 20 frames covers 50,
                // which is 5 units of socSet. For example, socSet 37.5 gives 375 / 50 = 7.5,
                // truncated to 7, so soc_bg_7 is shown. Values above 0 and below 5 give 0, the
                // empty frame. Negative values give a negative index, which has no branch, so the
                // previous image stays.
                when ((event.dlNetDeviceRealDataModel.socSet * 10 / 50).toInt()) {
                    0 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_0)
                    1 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_1)
                    2 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_2)
                    3 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_3)
                    4 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_4)
                    5 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_5)
                    6 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_6)
                    7 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_7)
                    8 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_8)
                    9 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_9)
                    10 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_10)
                    11 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_11)
                    12 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_12)
                    13 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_13)
                    14 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_14)
                    15 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_15)
                    16 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_16)
                    17 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_17)
                    18 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_18)
                    19 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_19)
                    20 -> binding.socBgImg.setImageResource(R.drawable.soc_bg_20)
                }
            }

            //压差
            binding.voltageDifValue.text =
                event.dlNetDeviceRealDataModel.maxAndMinSingleCellVoltageDifference

            //循环次数
            binding.cycleNumValue.text = event.dlNetDeviceRealDataModel.cyclesNum.toString()

            //报警信息
            val warnList = arrayListOf<String>()
            // The four fault slots are read in order. A slot adds its description only if the slot
            // is non-null and the text is non-empty, so warnList holds zero to four strings in
            // slot order.
            if (event.dlNetDeviceRealDataModel.daLiFaultOne != null && event.dlNetDeviceRealDataModel.daLiFaultOne!!.daLiFaultDescription.length > 0) {
                warnList.add(event.dlNetDeviceRealDataModel.daLiFaultOne!!.daLiFaultDescription)
            }
            if (event.dlNetDeviceRealDataModel.daLiFaultTwo != null && event.dlNetDeviceRealDataModel.daLiFaultTwo!!.daLiFaultDescription.length > 0) {
                warnList.add(event.dlNetDeviceRealDataModel.daLiFaultTwo!!.daLiFaultDescription)
            }
            if (event.dlNetDeviceRealDataModel.daLiFaultThree != null && event.dlNetDeviceRealDataModel.daLiFaultThree!!.daLiFaultDescription.length > 0) {
                warnList.add(event.dlNetDeviceRealDataModel.daLiFaultThree!!.daLiFaultDescription)
            }
            if (event.dlNetDeviceRealDataModel.daLiFaultFour != null && event.dlNetDeviceRealDataModel.daLiFaultFour!!.daLiFaultDescription.length > 0) {
                warnList.add(event.dlNetDeviceRealDataModel.daLiFaultFour!!.daLiFaultDescription)
            }
            if (warnList.size > 0) {
                binding.alarmInfoList.show()
                // One description can hold several alarms separated by exactly two spaces.
                // Splitting on that separator and keeping only the pieces that are not blank after
                // trimming gives one entry per alarm, but the kept pieces are stored untrimmed.
                // For example, "A  B  " splits into "A", "B" and an empty piece, leaving two
                // alarms, while "A   B" leaves "A" and " B" with its leading space.
                val pieces = arrayListOf<String>()
                for (i in warnList.indices) {
                    pieces.addAll(warnList[i].split("  "))
                }
                val alarms = arrayListOf<String>()
                for (i in pieces.indices) {
                    if (pieces[i].trim().isNotEmpty()) {
                        alarms.add(pieces[i])
                    }
                }
                // The badge counts split alarms, not fault slots, so it can exceed four. A slot
                // whose description is only spaces passes the length check above but yields no
                // alarms, so the list is shown with an empty submission and a count of 0.
                binding.alarmNumLabel.text = alarms.size.toString()
                alarmInfoAdapter.submitList(alarms)
            } else {
                // With no fault descriptions, the counter is reset and the list is hidden.
                binding.alarmNumLabel.text = "0"
                binding.alarmInfoList.hide()
            }

            //温度数据
            val temps = arrayListOf<DLTemperatureItemModel>()
            // Only the first cgqNum sensors are taken, so temperatures must hold at least that
            // many entries or the index throws. A count of zero gives an empty list.
            for (i in 0 until event.dlNetDeviceRealDataModel.cgqNum) {
                temps.add(event.dlNetDeviceRealDataModel.temperatures[i])
            }
            val temperatures = getTemperatures(temps)
            temperatureAdapter.submitList(temperatures)
            // A new LinearLayoutManager is attached on every event, replacing the one set in
            // initView, after the list has been submitted.
            binding.temperatureList.layoutManager = LinearLayoutManager(requireActivity())


            //电芯电压
            val batteryVoltages = arrayListOf<DLCellVoltageItemModel>()
            // Each of the first batteryNum cells gets its zero-based position written into
            // address, on the very objects held in the model's list. Cells are therefore numbered
            // from 0, while getTemperatures numbers sensors from 1. The list must hold at least
            // batteryNum entries.
            for (i in 0 until event.dlNetDeviceRealDataModel.batteryNum) {
                event.dlNetDeviceRealDataModel.list[i].address = i
                batteryVoltages.add(event.dlNetDeviceRealDataModel.list[i])
            }
            //查找
            // A count of zero leaves the list empty: no cell is read or marked.
            var maxCellVoltage = batteryVoltages.firstOrNull() ?: DLCellVoltageItemModel()
            var maxPosition = 0
            var minCellVoltage = batteryVoltages.firstOrNull() ?: DLCellVoltageItemModel()
            var minPosition = 0
            for (i in batteryVoltages.indices) {
                if (batteryVoltages[i].cellVoltage!!.toDouble() > maxCellVoltage.cellVoltage!!.toDouble()) {
                    maxCellVoltage = batteryVoltages[i]
                    maxPosition = i
                }

                if (batteryVoltages[i].cellVoltage!!.toDouble() < minCellVoltage.cellVoltage!!.toDouble()) {
                    minCellVoltage = batteryVoltages[i]
                    minPosition = i
                }
            }

            // The minimum is marked 2 before the maximum is marked 1. When all cells are equal,
            // both positions are 0 and that one cell ends up marked 1. getOrNull keeps an empty
            // list from throwing. Only these two cells are written here; other cells keep whatever
            // indexType they already had.
            batteryVoltages.getOrNull(minPosition)?.indexType = 2
            batteryVoltages.getOrNull(maxPosition)?.indexType = 1
            // The count label shows batteryNum itself, the same value that bounded the loop above.
            binding.batteryNumLabel.text = event.dlNetDeviceRealDataModel.batteryNum.toString()
            voltageAdapter.submitList(batteryVoltages)

            //平台版本
            binding.platformVersionLabel.text = AppUtils.getAppVersionName()
            if (event.dlNetDeviceRealDataModel.bleFirmwareVersion == "--") {
                binding.bluetoothFirmwareNumberLabel.text =
                    event.dlNetDeviceRealDataModel.bleFirmwareVersion
            } else {
                binding.bluetoothFirmwareNumberLabel.text =
                    event.dlNetDeviceRealDataModel.bleFirmwareVersion
            }

            binding.bmsSoftwareVersionLabel.text = event.dlNetDeviceRealDataModel.softwareVersion
            binding.bmsHardwareVersionLabel.text = event.dlNetDeviceRealDataModel.hardwareVersion
            binding.batteryCodeLabel.text = event.dlNetDeviceRealDataModel.code
            binding.snNumberLabel.text = event.dlNetDeviceRealDataModel.sn
            // boardType is derived from the serial number by BoardUtil before the model is
            // published, so it is filled in for everything that reads the model afterwards.
            event.dlNetDeviceRealDataModel.boardType = BoardUtil.snToBoardType(event.dlNetDeviceRealDataModel.sn)
            // The snapshot is stored as DLNetDeviceRealDataModel.instance.realDataModel before the
            // event is sent. A receiver that reads the shared instance rather than the event
            // payload therefore already sees this same object.
            DLNetDeviceRealDataModel.instance.realDataModel = event.dlNetDeviceRealDataModel
            sendEvent(NetDeviceRealDataChangedEvent(event.dlNetDeviceRealDataModel))
        }

    }

    /**
     * Numbers the sensors from 1 by writing address on the passed items, then groups them in
     * pairs, one inner list per adapter item. A group closes after every second item or at the
     * last item, so an odd count ends with a single. For five sensors the result is [1, 2], [3,
     * 4], [5]; empty input gives an empty list.
     */
    private fun getTemperatures(data: List<DLTemperatureItemModel>): List<List<DLTemperatureItemModel>> {
        val temperatureList = arrayListOf<List<DLTemperatureItemModel>>()
        var temp = arrayListOf<DLTemperatureItemModel>()
        for (i in data.indices) {
            data[i].address = i + 1
            temp.add(data[i])
            if ((i + 1) % 2 == 0 || i == data.size - 1) {
                temperatureList.add(temp)
                temp = arrayListOf()
            }
        }
        return temperatureList
    }

    /**
     * The history button only sends SendHistoryChangedEvent; what follows is up to its receivers.
     */
    override fun initListeners() {
        super.initListeners()
        binding.historyLog.setOnClickListener { sendEvent(SendHistoryChangedEvent()) }
        // The GPS button asks for both fine and coarse location and opens a location map only when
        // every requested permission is granted; otherwise it shows the open_location toast. The
        // current language picks the map screen: exactly "zh" opens AMapLocationActivity, and any
        // other value opens GMapLocationActivity.
        binding.gpsBtn.setOnClickListener {
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        if (PreferenceUtil.getCurrentLanguage() == "zh") {
                            ActivityUtils.startActivity(AMapLocationActivity::class.java)
                        } else {
                            ActivityUtils.startActivity(GMapLocationActivity::class.java)
                        }
                    } else {
                        R.string.open_location.shortToast()
                    }
                }

        }

        binding.trackBtn.setOnClickListener {
            // The track button asks for fine location only. It follows the same all-granted rule,
            // shows the same toast on refusal, and uses the same "zh" check to choose between the
            // AMap and GMap track screens.
            PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        if (PreferenceUtil.getCurrentLanguage() == "zh") {
                            ActivityUtils.startActivity(AMapTrackActivity::class.java)
                        } else {
                            ActivityUtils.startActivity(GMapTrackActivity::class.java)
                        }
                    } else {
                        R.string.open_location.shortToast()
                    }
                }
        }
    }

    /**
     * Shows an alert titled with the password_incorrect string through the activity's fragment
     * manager; its click handler is empty.
     */
    private fun passwordIncorrectTips() {
        SuperDialog.newInstance(requireActivity().supportFragmentManager)
            .setTitleRes(R.string.password_incorrect)
            .alertStyle()
            .setOnClickListener {

            }
            .show()
    }

}
