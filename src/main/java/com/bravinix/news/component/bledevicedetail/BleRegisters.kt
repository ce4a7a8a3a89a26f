package com.bravinix.news.component.bledevicedetail

import android.view.MenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.constant.CUR_OFFSET
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLHistoricalFaultDetailModel
import java.util.Locale

/**
 * The register layout of the Bluetooth BMS (Modbus slave 0x81, 16-bit words) that the parser
 * reads, worked out from the app's own writes and reads: the read blocks of constant/Constant.kt,
 * the registers and scales of the setting pages (bsj/setting) and of the remote settings.
 *
 * | Register      | Field                                    | Value                          |
 * |---------------|------------------------------------------|--------------------------------|
 * | 0x0000-0x001F | cellVoltages (max/minBatteryTemperatureIndex: 0-based cell of the highest / lowest voltage) | mV |
 * | 0x0020-0x0027 | temperatures                             | °C + 40                        |
 * | 0x0038        | totalBatteryVoltage                      | 0.1 V                          |
 * | 0x0039        | currentData (discharge positive)         | 0.1 A + 30000                  |
 * | 0x003A        | socData                                  | 0.1 %                          |
 * | 0x003B        | remainingBatteryCapacity                 | 0.1 Ah                         |
 * | 0x003C        | cyclesNum                                | count                          |
 * | 0x003D        | batteryNum (cells in series)             | count                          |
 * | 0x003E        | temperature sensors                      | count                          |
 * | 0x003F/0x0040 | cdMosState / fdMosState (control tab)    | 0 off                          |
 * | 0x0041        | equilibriumState                         | 0 off                          |
 * | 0x0042        | shortCircuitFault                        | bit 0                          |
 * | 0x0043        | forceStartSwitch (force start running)   | s left, 0xFFFF not supported   |
 * | 0x0044        | heatingState (control tab)               | 0 off                          |
 * | 0x0109-0x010A | ratedCapacity (0x010B-0x010C: a copy)    | mAh, 32 bits                   |
 * | 0x0111/0x0112 | heatingActivation/ShutOffTemperatureName | °C + 40                        |
 * | 0x0113        | batteryType, batteryTypeName             | 0 LiFePO4, 1 ternary, 2 titanate, 3 sodium-ion |
 * | 0x0114        | individualReferenceVoltage               | mV                             |
 * | 0x0115        | waitTime                                 | 10 s                           |
 * | 0x0116        | soc (SOC setting)                        | 0.1 %                          |
 * | 0x0119        | capacityLearningValue                    | 0/1                            |
 * | 0x011A/0x011B | balancedVoltage / balancedPressure       | mV                             |
 * | 0x011C        | balancedElectric                         | 0.1 A                          |
 * | 0x0126-0x0128 | paramSetPassword                         | 6 ASCII characters             |
 * | 0x012B        | communicationName                        | menu_communication's n-th name |
 * | 0x012C        | inverterManufacturerName                 | menu_inverter_manufacturer's n-th name, 0xFF its last |
 * | 0x012E        | realData0x12E (force start time)         | s                              |
 * | 0x0131/0x0135 | singleCellVoltageHigh/LowTwoAlarm        | mV                             |
 * | 0x0139/0x013D | totalSingleCellVoltageHigh/LowTwoAlarm   | 0.1 V                          |
 * | 0x0141/0x0146 | chargingCurrentHigh/fdCurrentHighTwoAlarm| 0.1 A + 30000                  |
 * | 0x0147        | fdCurrentHighTwoAlarmDelay               | s                              |
 * | 0x014B/0x014F | cdtemperatureHigh/LowTwoAlarm            | °C + 40                        |
 * | 0x0153/0x0157 | fdtemperatureHigh/LowTwoAlarm            | °C + 40                        |
 * | 0x015B        | differentialPressureHighTwoAlarm         | mV                             |
 * | 0x015F        | differentialTemperatureHighTwoAlarm      | °C                             |
 * | 0x016E        | shortCircuitCurrent                      | A                              |
 * | 0x0177        | hardwareAcceleratedShortCircuitProtection| 0 off                          |
 * | 0x0178-0x0181 | sn                                       | 20 ASCII characters, 0-padded  |
 * | 0x0182-0x018B | softwareVersion                          | 20 ASCII characters            |
 * | 0x018C-0x0195 | hardwareVersion                          | 20 ASCII characters            |
 * | 0x01C3/0x01C6 | singleCellVoltageHigh/LowThreeAlarm      | mV                             |
 * | 0x01C9/0x01CC | totalSingleCellVoltageHigh/LowThreeAlarm | 0.1 V                          |
 * | 0x01CF/0x01D2 | cdtemperatureHigh/LowThreeAlarm          | °C + 40                        |
 * | 0x01D5/0x01D8 | fdtemperatureHigh/LowThreeAlarm          | °C + 40                        |
 * | 0x01DB        | differentialPressureHighThreeAlarm       | mV                             |
 * | 0x01DE        | differentialTemperatureHighThreeAlarm    | °C                             |
 * | 0x01F5        | fanOpenTemperature                       | °C + 40                        |
 * | 0x01FB        | balancedOffVoltage                       | mV                             |
 * | 0x020F        | activeBalanceSwitch                      | 0 off                          |
 * | 0x0227/0x0229 | socCheck0Name / socCheck100Name          | mV                             |
 * | 0x0300-0x0304 | commands of the control tab: restart, restore, sleep, shutdown, upload to cloud | written, not read |
 *
 * The history log: record n (from 1) in the 8 words from 0x0400 + (n - 1) * 8, read a page of 8
 * records at a time; a fault code of 0 is an empty record and ends the log.
 *
 * | Word | Value                        |
 * |------|------------------------------|
 * | +0   | fault code                   |
 * | +1   | year                         |
 * | +2   | month << 8 or day            |
 * | +3   | hour << 8 or minute          |
 * | +4   | second                       |
 * | +5   | total voltage, 0.1 V         |
 * | +6   | current, 0.1 A + 30000       |
 * | +7   | SOC, 0.1 %                   |
 */
object BleRegisters {

    const val HISTORY_START = 0x0400
    const val RECORD_WORDS = 8
    const val HISTORY_PAGE = 8

    /** The battery types by their value, as the battery type menu lists them. */
    val BATTERY_TYPES = listOf(R.string.phosphate_lithium, R.string.ternary_lithium, R.string.titanate_lithium, R.string.sodium_ion)

    /** The names a menu lists, in its order. */
    private fun titles(menuId: Int): List<String> {
        val menu = MenuBuilder(AppContext.instance)
        MenuInflater(AppContext.instance).inflate(menuId, menu)
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    private val communications by lazy { titles(R.menu.menu_communication) }
    private val inverters by lazy { titles(R.menu.menu_inverter_manufacturer) }

    private fun tenths(value: Int, unit: String) = String.format(Locale.US, "%.1f%s", value / 10.0, unit)

    private fun amps(value: Int) = tenths(value - CUR_OFFSET, "A")

    /** The history records in the registers read from start, up to the first empty one. */
    fun history(r: Map<Int, Int>, start: Int, records: Int): List<DLHistoricalFaultDetailModel> =
        (0 until records).map { start + it * RECORD_WORDS }.takeWhile { (r[it] ?: 0) != 0 }.map { at ->
            val w = { i: Int -> r[at + i] ?: 0 }
            val time = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d",
                w(1), w(2) shr 8, w(2) and 0xFF, w(3) shr 8, w(3) and 0xFF, w(4))
            DLHistoricalFaultDetailModel((at - HISTORY_START) / RECORD_WORDS + 1, time, w(0), tenths(w(5), "V"), amps(w(6)), tenths(w(7), "%"))
        }

    /** Fills the model from the registers read so far; fields whose registers are not read stay. */
    fun parse(r: Map<Int, Int>, m: DLBleDeviceRealDataModel) {
        fun on(address: Int, set: (Int) -> Unit) = r[address]?.let(set)
        fun volts(mv: Int) = String.format(Locale.US, "%.3fV", mv / 1000.0)
        fun celsius(value: Int) = "${value - 40}°C"
        fun ascii(from: Int, words: Int): String? {
            if (r[from] == null) return null
            return (from until from + words).flatMap { listOf((r[it] ?: 0) shr 8, (r[it] ?: 0) and 0xFF) }
                .filter { it != 0 }.map { it.toChar() }.joinToString("")
        }

        on(0x003D) { cells ->
            m.batteryNum = cells
            val volts = (0 until cells).map { r[it] ?: 0 }
            m.cellVoltages = volts
            m.maxBatteryTemperatureIndex = volts.indexOf(volts.maxOrNull())
            m.minBatteryTemperatureIndex = volts.indexOf(volts.minOrNull())
        }
        on(0x003E) { sensors -> m.temperatures = (0x20 until 0x20 + sensors).map { (r[it] ?: 40) - 40 } }
        on(0x0038) { m.totalBatteryVoltage = tenths(it, "V") }
        on(0x0039) { m.currentData = amps(it) }
        on(0x003A) { m.socData = tenths(it, "%") }
        on(0x003B) { m.remainingBatteryCapacity = tenths(it, "Ah") }
        on(0x003C) { m.cyclesNum = it }
        on(0x003F) { m.cdMosState = it }
        on(0x0040) { m.fdMosState = it }
        on(0x0041) { m.equilibriumState = it }
        on(0x0042) { m.shortCircuitFault = it and 1 != 0 }
        on(0x0043) { m.forceStartSwitch = it }
        on(0x0044) { m.heatingState = it }

        on(0x0109) { m.ratedCapacity = String.format(Locale.US, "%.1fAh", (it shl 16 or (r[0x010A] ?: 0)) / 1000.0) }
        on(0x0111) { m.heatingActivationTemperatureName = celsius(it) }
        on(0x0112) { m.heatingShutOffTemperatureName = celsius(it) }
        on(0x0113) {
            m.batteryType = it
            m.batteryTypeName = BATTERY_TYPES.getOrNull(it)
        }
        on(0x0114) { m.individualReferenceVoltage = volts(it) }
        on(0x0115) { m.waitTime = "${it * 10}s" }
        on(0x0116) { m.soc = tenths(it, "%") }
        on(0x0119) { m.capacityLearningValue = it.toString() }
        on(0x011A) { m.balancedVoltage = volts(it) }
        on(0x011B) { m.balancedPressure = volts(it) }
        on(0x011C) { m.balancedElectric = tenths(it, "A") }
        ascii(0x0126, 3)?.let { m.paramSetPassword = it }
        on(0x012B) { m.communicationName = communications.getOrNull(it) }
        on(0x012C) { m.inverterManufacturerName = inverters.getOrNull(if (it == 0xFF) inverters.lastIndex else it) }
        on(0x012E) { m.realData0x12E = it }
        on(0x0131) { m.singleCellVoltageHighTwoAlarm = volts(it) }
        on(0x0135) { m.singleCellVoltageLowTwoAlarm = volts(it) }
        on(0x0139) { m.totalSingleCellVoltageHighTwoAlarm = tenths(it, "V") }
        on(0x013D) { m.totalSingleCellVoltageLowTwoAlarm = tenths(it, "V") }
        on(0x0141) { m.chargingCurrentHighTwoAlarm = amps(it) }
        on(0x0146) { m.fdCurrentHighTwoAlarm = amps(it) }
        on(0x0147) { m.fdCurrentHighTwoAlarmDelay = "${it}s" }
        on(0x014B) { m.cdtemperatureHighTwoAlarm = celsius(it) }
        on(0x014F) { m.cdtemperatureLowTwoAlarm = celsius(it) }
        on(0x0153) { m.fdtemperatureHighTwoAlarm = celsius(it) }
        on(0x0157) { m.fdtemperatureLowTwoAlarm = celsius(it) }
        on(0x015B) { m.differentialPressureHighTwoAlarm = volts(it) }
        on(0x015F) { m.differentialTemperatureHighTwoAlarm = "$it°C" }
        on(0x016E) { m.shortCircuitCurrent = "${it}A" }
        on(0x0177) { m.hardwareAcceleratedShortCircuitProtection = it }

        ascii(0x0178, 10)?.let { m.sn = it }
        ascii(0x0182, 10)?.let { m.softwareVersion = it }
        ascii(0x018C, 10)?.let { m.hardwareVersion = it }

        on(0x01C3) { m.singleCellVoltageHighThreeAlarm = volts(it) }
        on(0x01C6) { m.singleCellVoltageLowThreeAlarm = volts(it) }
        on(0x01C9) { m.totalSingleCellVoltageHighThreeAlarm = tenths(it, "V") }
        on(0x01CC) { m.totalSingleCellVoltageLowThreeAlarm = tenths(it, "V") }
        on(0x01CF) { m.cdtemperatureHighThreeAlarm = celsius(it) }
        on(0x01D2) { m.cdtemperatureLowThreeAlarm = celsius(it) }
        on(0x01D5) { m.fdtemperatureHighThreeAlarm = celsius(it) }
        on(0x01D8) { m.fdtemperatureLowThreeAlarm = celsius(it) }
        on(0x01DB) { m.differentialPressureHighThreeAlarm = volts(it) }
        on(0x01DE) { m.differentialTemperatureHighThreeAlarm = "$it°C" }
        on(0x01F5) { m.fanOpenTemperature = celsius(it) }
        on(0x01FB) { m.balancedOffVoltage = volts(it) }
        on(0x020F) { m.activeBalanceSwitch = it }
        on(0x0227) { m.socCheck0Name = volts(it) }
        on(0x0229) { m.socCheck100Name = volts(it) }
    }
}
