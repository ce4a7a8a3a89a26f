package com.bravinix.news.component.bledevicedetail

import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.constant.YC_DLBLE_SEND_REAL_TIME_DATA_V0
import com.bravinix.news.constant.YC_DLBLE_SEND_REAL_TIME_DATA_V1
import com.bravinix.news.constant.YC_DLBLE_SEND_REAL_TIME_DATA_V2
import com.bravinix.news.constant.YC_DLBLE_SEND_SETTING_DATA
import com.bravinix.news.entity.bluetooth.model.YCBleDeviceRealDataModel
import com.bravinix.news.event.YCSettingDataChangedEvent
import com.drake.channel.sendEvent
import java.util.Locale

/**
 * The YC charger (Modbus slave 0xD2) that may answer behind the Bluetooth module. Its real-time
 * block is 0x0500-0x0511 in protocol V0, to 0x0515 in V1 and to 0x0520 in V2; it refuses a read
 * beyond its registers, so the longest real-time read it answers (V2, then V1, then V0) tells its
 * version. Its settings block (0x0520-0x056E) is read once it has answered. The registers read,
 * worked out from the writes of the settings page (YCSettingFragment):
 *
 * | Register      | Field                              | Value                                  |
 * |---------------|------------------------------------|----------------------------------------|
 * | 0x0504        | controlStatus                      | 1: under the battery's control         |
 * | 0x0506        | maxVoltage                         | 0.1 V                                  |
 * | 0x0507        | maxCurrent                         | 0.1 A                                  |
 * | 0x0508        | lowTemperatureCurrentLimitSwitch   | 1 on, 0xFF off                         |
 * | 0x050A, 0x050C, 0x0513, 0x0515, 0x0517 | batteryType, batteryNum: ternary, LiFePO4, sodium-ion, titanate, lead-acid (V1 adds the third and fourth, V2 the fifth) | type << 8 or count in the register of the charger's type, 0 in the others |
 * | 0x051F        | readData0x51f (blind-charge time)  | h (V2)                                 |
 * | 0x0520-0x0529 | softwareVersion                    | 20 ASCII characters, 0-padded          |
 * | 0x0530-0x053F | batteryNumDictList                 | a type and count offered: register low byte << 8 or count; 0 ends |
 */
class YcCharger {

    private val registers = mutableMapOf<Int, Int>()
    private var version = 2
    private val model get() = YCBleDeviceRealDataModel.getInstance()

    init {
        YCBleDeviceRealDataModel.clear()
    }

    /** The reads of a poll: the real-time block of the version tried, and the settings once it answered. */
    fun reads(): List<List<String>> =
        listOf(listOf(YC_DLBLE_SEND_REAL_TIME_DATA_V0, YC_DLBLE_SEND_REAL_TIME_DATA_V1, YC_DLBLE_SEND_REAL_TIME_DATA_V2)[version]) +
            (if (model.protocolVersion != null) listOf(YC_DLBLE_SEND_SETTING_DATA) else listOf())

    /** Takes a reply (without its CRC) to a frame, a read's from start; true for the answer to a write. */
    fun reply(body: List<Int>, start: Int, bleName: String?): Boolean {
        val word = { at: Int -> body[at] shl 8 or body[at + 1] }
        when (body[1]) {
            0x83 -> {
                if (start == 0x0500 && model.protocolVersion == null && version > 0) version--
                return false
            }
            0x03 -> {
                for (i in 0 until body[2] / 2) registers[start + i] = word(3 + i * 2)
                if (start == 0x0500) model.protocolVersion = "V$version.0"
            }
            0x06 -> registers[word(2)] = word(4)
        }
        if (model.protocolVersion == null) return body[1] != 0x03
        parse(bleName)
        sendEvent(YCSettingDataChangedEvent(model))
        return body[1] != 0x03
    }

    private fun parse(bleName: String?) {
        val m = model
        val r = registers
        fun tenths(value: Int, unit: String) = String.format(Locale.US, "%.1f%s", value / 10.0, unit)
        m.bleName = bleName
        r[0x0504]?.let { m.controlStatus = it }
        r[0x0506]?.let { m.maxVoltage = tenths(it, "V") }
        r[0x0507]?.let { m.maxCurrent = tenths(it, "A") }
        r[0x0508]?.let { m.lowTemperatureCurrentLimitSwitch = it }
        TYPES.keys.map { 0x0500 + it }.firstOrNull { (r[it] ?: 0) != 0 }?.let {
            m.batteryType = r[it]!! shr 8
            m.batteryNum = r[it]!! and 0xFF
            m.batteryTypeName = TYPES[it and 0xFF]
        }
        r[0x051F]?.let { m.readData0x51f = "$it" }
        if (r[0x0520] == null) return
        m.softwareVersion = (0x0520..0x0529).flatMap { listOf((r[it] ?: 0) shr 8, (r[it] ?: 0) and 0xFF) }
            .filter { it != 0 }.map { it.toChar() }.joinToString("")
        m.batteryNumDictList = (0x0530..0x053F).map { r[it] ?: 0 }.takeWhile { it != 0 }.mapNotNull { w ->
            val name = TYPES[w shr 8] ?: return@mapNotNull null
            val app = AppContext.instance
            mapOf("name" to app.getString(name) + (w and 0xFF) + app.getString(R.string.num_unit),
                "type" to "%02x".format(w shr 8), "num" to "%02x".format(w and 0xFF))
        }
    }

    companion object {
        /** The battery types by their register's low byte. */
        val TYPES = mapOf(0x0A to R.string.ternary_lithium, 0x0C to R.string.phosphate_lithium, 0x13 to R.string.sodium_ion,
            0x15 to R.string.titanate_lithium, 0x17 to R.string.lead_acid)
    }
}
