/*
 * Holds the connected battery's values as properties, each backed by an Observed delegate that
 * keeps its own value and its starting value. A write through a property's setter goes to
 * setValue. setValue stores the new value and, if it differs from the old one, calls onDataChanged
 * on every registered listener with the property's Kotlin name, the old value and the new value.
 * Each delegate adds itself to fields when it is built, which lets clearData return all properties
 * to their starting values in one pass.
 */
package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.entity.BaseModel
import com.bravinix.news.listener.DataChangeListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The data of the Bluetooth battery that is connected: one shared instance, filled from its
 * replies. Each change is told to the listeners under the property's name.
 */
class DLBleDeviceRealDataModel : BaseModel() {

    /**
     * Notification iterates a snapshot of the list, so a listener can add or remove listeners
     * inside onDataChanged without a ConcurrentModificationException.
     */
    @Transient
    private val listeners = CopyOnWriteArrayList<DataChangeListener>()

    /**
     * This must stay declared above every delegated property. Each Observed's init appends to it,
     * and property initializers run top to bottom, so it would still be null if declared later.
     */
    @Transient
    private val fields = mutableListOf<Observed<*>>()

    /**
     * inner gives the delegate direct access to the enclosing model's listeners and fields;
     * initial is kept for reset.
     */
    private inner class Observed<T>(private val initial: T) : ReadWriteProperty<Any?, T> {
        private var value = initial

        init {
            fields += this
        }

        override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

        // The value is stored before listeners run, so a listener that reads the property sees the
        // new value. The comparison uses equals, so setting cellVoltages to an equal list such as
        // [3300, 3310] a second time, or null over null, triggers no callback.
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val old = this.value
            this.value = value
            if (old != value) listeners.forEach { it.onDataChanged(property.name, old, value) }
        }

        // Writes the starting value straight into the field, without going through setValue: for
        // example -1 for batteryType, or an empty list for temperatures.
        fun reset() {
            value = initial
        }
    }

    var sn: String? by Observed(null)
    var softwareVersion: String? by Observed(null)
    var hardwareVersion: String? by Observed(null)
    var paramSetPassword: String? by Observed(null)
    var isCheckPwd: Boolean by Observed(false)
    var forceStartSwitch: Int by Observed(0)
    var shortCircuitFault: Boolean by Observed(false)
    var realData0x12E: Int by Observed(0)
    var batteryNum: Int by Observed(0)
    /**
     * These start at -1 rather than the 0 used by most Int fields, and clearData brings them back
     * to -1.
     */
    var maxBatteryTemperatureIndex: Int by Observed(-1)
    var minBatteryTemperatureIndex: Int by Observed(-1)

    // live data and battery type, read from the registers (BleRegisters)
    var batteryType: Int by Observed(-1)
    var cellVoltages: List<Int> by Observed(emptyList())
    var temperatures: List<Int> by Observed(emptyList())
    var totalBatteryVoltage: String? by Observed(null)
    var currentData: String? by Observed(null)
    var socData: String? by Observed(null)
    var remainingBatteryCapacity: String? by Observed(null)
    var cyclesNum: Int by Observed(0)
    var cdMosState: Int by Observed(0)
    var fdMosState: Int by Observed(0)
    var equilibriumState: Int by Observed(0)
    var heatingState: Int by Observed(0)

    // battery parameters
    var batteryTypeName: Int? by Observed(null)
    var ratedCapacity: String? by Observed(null)
    var individualReferenceVoltage: String? by Observed(null)
    var waitTime: String? by Observed(null)
    var soc: String? by Observed(null)
    var inverterManufacturerName: String? by Observed(null)
    var communicationName: String? by Observed(null)
    var yxtAgreementName: String? by Observed(null)
    var threeAgreementName: String? by Observed(null)
    var socCheck0Name: String? by Observed(null)
    var socCheck100Name: String? by Observed(null)

    // equalization
    var balancedVoltage: String? by Observed(null)
    var balancedOffVoltage: String? by Observed(null)
    var balancedPressure: String? by Observed(null)
    var balancedElectric: String? by Observed(null)
    var activeBalanceSwitch: Int by Observed(0)
    var capacityLearningValue: String? by Observed(null)

    // voltage and current
    var singleCellVoltageHighTwoAlarm: String? by Observed(null)
    var singleCellVoltageLowTwoAlarm: String? by Observed(null)
    var totalSingleCellVoltageHighTwoAlarm: String? by Observed(null)
    var totalSingleCellVoltageLowTwoAlarm: String? by Observed(null)
    var differentialPressureHighTwoAlarm: String? by Observed(null)
    var singleCellVoltageHighThreeAlarm: String? by Observed(null)
    var singleCellVoltageLowThreeAlarm: String? by Observed(null)
    var totalSingleCellVoltageHighThreeAlarm: String? by Observed(null)
    var totalSingleCellVoltageLowThreeAlarm: String? by Observed(null)
    var differentialPressureHighThreeAlarm: String? by Observed(null)
    var fdCurrentHighTwoAlarmDelay: String? by Observed(null)
    var chargingCurrentHighTwoAlarm: String? by Observed(null)
    var fdCurrentHighTwoAlarm: String? by Observed(null)
    var shortCircuitCurrent: String? by Observed(null)
    var hardwareAcceleratedShortCircuitProtection: Int by Observed(0)

    // temperature
    var cdtemperatureHighTwoAlarm: String? by Observed(null)
    var cdtemperatureLowTwoAlarm: String? by Observed(null)
    var fdtemperatureHighTwoAlarm: String? by Observed(null)
    var fdtemperatureLowTwoAlarm: String? by Observed(null)
    var differentialTemperatureHighTwoAlarm: String? by Observed(null)
    var cdtemperatureHighThreeAlarm: String? by Observed(null)
    var cdtemperatureLowThreeAlarm: String? by Observed(null)
    var fdtemperatureHighThreeAlarm: String? by Observed(null)
    var fdtemperatureLowThreeAlarm: String? by Observed(null)
    var differentialTemperatureHighThreeAlarm: String? by Observed(null)
    var fanOpenTemperature: String? by Observed(null)
    var heatingActivationTemperatureName: String? by Observed(null)
    var heatingShutOffTemperatureName: String? by Observed(null)

    fun addDataChangeListener(listener: DataChangeListener) {
        // Registering the same listener twice keeps a single entry, so it is called once per
        // change.
        listeners.addIfAbsent(listener)
    }

    fun removeDataChangeListener(listener: DataChangeListener) {
        listeners.remove(listener)
    }

    /** Back to no data, quietly: the battery has gone. */
    fun clearData() = fields.forEach { it.reset() }

    companion object {
        /**
         * Built once, when the companion loads. clearData resets this object in place instead of
         * replacing it, so listeners added to it stay registered.
         */
        val instance = DLBleDeviceRealDataModel()
    }
}
