package com.bravinix.news.entity.bluetooth.model

/**
 * The data of the YC charger that answers behind the connected Bluetooth module: one shared
 * instance for the device that is open, filled from its registers (YcCharger).
 */
class YCBleDeviceRealDataModel {

    /** "V0.0", "V1.0" or "V2.0"; null until the device answers as a charger. */
    var protocolVersion: String? = null
    var maxVoltage: String? = null
    var maxCurrent: String? = null
    /** The name of the battery type (a string resource), null for a type not known. */
    var batteryTypeName: Int? = null
    /** 0x55 ternary, 0xAA LiFePO4, 0xBB titanate, 0x66 sodium-ion, 0x77 lead-acid. */
    var batteryType = 0
    var batteryNum = 0
    /** 1 on, 255 off. */
    var lowTemperatureCurrentLimitSwitch = 0
    var softwareVersion: String? = null
    var bleName: String? = null
    /** The blind-charge time in hours (V2.0). */
    var readData0x51f: String? = null
    /** 1: the charger is controlled by the battery and takes no settings. */
    var controlStatus = 0
    /** The battery menu: "name" (type and count), "type" (its register's low byte) and "num" (the count), in hex. */
    var batteryNumDictList: List<Map<String, String>> = listOf()

    companion object {
        private var instance = YCBleDeviceRealDataModel()

        fun getInstance() = instance

        /** Forgets the charger before: a new device is opened. */
        fun clear() {
            instance = YCBleDeviceRealDataModel()
        }
    }
}
