/*
 * A plain data holder for a network device's battery reading. Every field is a mutable var that
 * starts as null, 0, 0.0 or an empty list. Nothing here tracks or announces changes. The companion
 * holds one shared object, and its realDataModel field can point to a separate instance of this
 * same class.
 */
package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.entity.BaseModel

/**
 * The real-time battery data of a network (BSJ) device, as getDeviceRealBMSData answers it. The
 * shared instance keeps the latest reading in realDataModel for the setting pages.
 */
class DLNetDeviceRealDataModel : BaseModel() {

    /** The latest reading, stored by the home page; not part of the reply. */
    @Transient
    var realDataModel: DLNetDeviceRealDataModel? = null

    var paramSetPassword: String? = null
    var totalBatteryVoltage: String? = null
    var currentData: String? = null
    var remainingBatteryCapacity: String? = null
    var cdMosState = 0
    var fdMosState = 0
    var equilibriumState = 0
    var heatingState = 0
    var soc: String? = null
    /**
     * socSet is the only Double field; the other numeric fields are Int, and the rest are text.
     */
    var socSet = 0.0
    var batteryType = 0
    var inverterManufacturer = 0
    var inverterManufacturerName: String? = null
    var communicationName: String? = null
    var maxAndMinSingleCellVoltageDifference: String? = null
    var cyclesNum = 0
    /**
     * Four alarm groups, each null until assigned.
     */
    var daLiFaultOne: DLDaLiFaultModel? = null
    var daLiFaultTwo: DLDaLiFaultModel? = null
    var daLiFaultThree: DLDaLiFaultModel? = null
    var daLiFaultFour: DLDaLiFaultModel? = null
    var cgqNum = 0
    /**
     * Temperature readings use 1-based addresses, while the cell entries in list use 0-based
     * addresses.
     */
    var temperatures: List<DLTemperatureItemModel> = emptyList()
    var batteryNum = 0
    /**
     * The per-cell voltages; nothing in this class ties the size of this list to batteryNum.
     */
    var list: List<DLCellVoltageItemModel> = emptyList()
    var bleFirmwareVersion: String? = null
    var softwareVersion: String? = null
    var hardwareVersion: String? = null
    var code: String? = null
    var sn: String? = null
    var boardType: String? = null
    var ratedCapacity: String? = null
    var individualReferenceVoltage: String? = null
    var waitTime: String? = null
    var balancedVoltage: String? = null
    var balancedCutOffVoltage: String? = null
    var balancedPressure: String? = null
    var activeCurrentBalancing: String? = null
    var activeBalanceSwitch = 0
    var cdtemperatureHighTwoAlarm: String? = null
    var cdtemperatureLowTwoAlarm: String? = null
    var fdtemperatureHighTwoAlarm: String? = null
    var fdtemperatureLowTwoAlarm: String? = null
    var differentialTemperatureHighTwoAlarm: String? = null
    var cdtemperatureHighThreeAlarm: String? = null
    var cdtemperatureLowThreeAlarm: String? = null
    var fdtemperatureHighThreeAlarm: String? = null
    var fdtemperatureLowThreeAlarm: String? = null
    var differentialTemperatureHighThreeAlarm: String? = null
    var powerTubeTemperatureprotectionAlarm: String? = null
    var heatingActivationTemperature: String? = null
    var boardsTemperatureNumOne = 0
    var singleCellVoltageHighTwoAlarm: String? = null
    var singleCellVoltageLowTwoAlarm: String? = null
    var totalSingleCellVoltageHighTwoAlarm: String? = null
    var totalSingleCellVoltageLowTwoAlarm: String? = null
    var differentialPressureHighTwoAlarm: String? = null
    var chargingCurrentHighTwoAlarm: String? = null
    var fdCurrentHighTwoAlarm: String? = null
    var boardsNumOne = 0

    companion object {
        /**
         * Built when the companion loads; whatever is last written to its fields stays there until
         * it is overwritten.
         */
        val instance = DLNetDeviceRealDataModel()
    }
}
