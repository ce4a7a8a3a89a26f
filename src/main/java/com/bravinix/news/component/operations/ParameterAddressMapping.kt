package com.bravinix.news.component.operations

import java.util.Locale

/**
 * The platform's parameter names (the properties of DLBleDeviceRealDataModel) and the BMS registers
 * that hold them, written "0x…" (BleRegisters' table).
 */
object ParameterAddressMapping {

    private val addresses = mapOf(
        "ratedCapacity" to 0x109, "batteryType" to 0x113, "individualReferenceVoltage" to 0x114,
        "waitTime" to 0x115, "soc" to 0x116, "balancedVoltage" to 0x11A, "balancedPressure" to 0x11B,
        "balancedElectric" to 0x11C, "realData0x12E" to 0x12E, "singleCellVoltageHighTwoAlarm" to 0x131,
        "singleCellVoltageLowTwoAlarm" to 0x135, "shortCircuitCurrent" to 0x16E,
        "hardwareAcceleratedShortCircuitProtection" to 0x177, "fanOpenTemperature" to 0x1F5,
        "activeBalanceSwitch" to 0x20F,
    )

    fun getParameterAddressHexString(paramName: String?): String? =
        addresses[paramName]?.let { "0x" + Integer.toHexString(it).uppercase(Locale.ROOT) }

    /** The parameter held at an address such as "0x12E"; the address itself when none is known. */
    fun getParameterName(address: String): String {
        val value = address.removePrefix("0x").toIntOrNull(16)
        return addresses.entries.firstOrNull { it.value == value }?.key ?: address
    }
}
