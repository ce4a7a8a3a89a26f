// Stand-in for the BleCore library (JitPack only; a device, not rebuilt): the calls the app makes,
// served by the simulated batteries of SimulatedBms that a run or a test puts in range. Callbacks
// come on the main thread, as the library's do.
package com.bhm.ble

import android.os.Handler
import android.os.Looper
import com.bhm.ble.callback.BleConnectCallback
import com.bhm.ble.callback.BleMtuChangedCallback
import com.bhm.ble.callback.BleNotifyCallback
import com.bhm.ble.callback.BleScanCallback
import com.bhm.ble.data.BleConnectFailType
import com.bhm.ble.device.BleDevice

class BleManager private constructor() {

    private val main = Handler(Looper.getMainLooper())
    private val connections = mutableMapOf<String?, BleConnectCallback>()
    private val notifications = mutableMapOf<String?, BleNotifyCallback>()
    private val mtus = mutableMapOf<String?, Int>()

    private fun battery(device: BleDevice?) = SimulatedBms.inRange.firstOrNull { it.address == device?.deviceAddress }

    /** Reports each battery in range, then the whole list once the scan time is over. */
    fun startScan(bleScanCallback: BleScanCallback.() -> Unit) {
        val callback = BleScanCallback().apply(bleScanCallback)
        val found = SimulatedBms.inRange.map { it.device }
        found.forEach { main.post { callback.found(it) } }
        main.postDelayed({ callback.complete(found) }, SCAN_MILLIS)
    }

    fun isConnected(bleDevice: BleDevice?, simplySystemStatus: Boolean = true) = bleDevice?.deviceAddress in connections

    fun connect(bleDevice: BleDevice, isForceConnect: Boolean = false, bleConnectCallback: BleConnectCallback.() -> Unit) {
        val callback = BleConnectCallback().apply(bleConnectCallback)
        main.post {
            callback.start(bleDevice)
            if (battery(bleDevice) == null) {
                callback.fail(bleDevice, BleConnectFailType.NotInRange)
            } else {
                connections[bleDevice.deviceAddress] = callback
                callback.success(bleDevice, null)
            }
        }
    }

    fun setMtu(bleDevice: BleDevice, mtu: Int, bleMtuChangedCallback: BleMtuChangedCallback.() -> Unit) {
        val callback = BleMtuChangedCallback().apply(bleMtuChangedCallback)
        val agreed = mtu.coerceAtMost(SimulatedBms.MAX_MTU)
        mtus[bleDevice.deviceAddress] = agreed
        main.post { callback.changed(agreed) }
    }

    fun notify(bleDevice: BleDevice, serviceUUID: String, notifyUUID: String, bleNotifyCallback: BleNotifyCallback.() -> Unit) {
        notifications[bleDevice.deviceAddress] = BleNotifyCallback().apply(bleNotifyCallback)
    }

    /**
     * Hands data to the battery; what it answers comes back on the notify characteristic, split
     * into packets of the agreed MTU less 3 bytes of ATT header.
     */
    fun writeData(bleDevice: BleDevice, serviceUUID: String, writeUUID: String, data: ByteArray) {
        if (bleDevice.deviceAddress !in connections) return
        val answer = battery(bleDevice)?.answer(writeUUID, data) ?: return
        val packet = (mtus[bleDevice.deviceAddress] ?: DEFAULT_MTU) - 3
        answer.toList().chunked(packet).forEach { part ->
            main.post { notifications[bleDevice.deviceAddress]?.changed?.invoke(part.toByteArray()) }
        }
        // a battery that restarts (into its loader, for an upgrade) drops the connection after answering
        if (battery(bleDevice)?.restarting == true) main.post {
            battery(bleDevice)?.restarting = false
            notifications.remove(bleDevice.deviceAddress)
            connections.remove(bleDevice.deviceAddress)?.disConnected?.invoke(false, bleDevice, null, 0)
        }
    }

    fun disConnect(bleDevice: BleDevice) {
        val callback = connections.remove(bleDevice.deviceAddress) ?: return
        notifications.remove(bleDevice.deviceAddress)
        mtus.remove(bleDevice.deviceAddress)
        main.post {
            callback.disConnecting(true, bleDevice, null, 0)
            callback.disConnected(true, bleDevice, null, 0)
        }
    }

    companion object {
        const val SCAN_MILLIS = 3000L
        const val DEFAULT_MTU = 23
        private val manager = BleManager()

        fun get() = manager
    }
}
