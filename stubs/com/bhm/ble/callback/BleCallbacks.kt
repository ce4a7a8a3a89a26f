// Stand-in for the BleCore library (JitPack only; a device, not rebuilt): the callbacks its calls
// take, each set up in a block (callback.onX { ... }).
package com.bhm.ble.callback

import android.bluetooth.BluetoothGatt
import com.bhm.ble.data.BleConnectFailType
import com.bhm.ble.device.BleDevice

/**
 * Each callback keeps the last block set for each event, and an event left unset does nothing.
 * BleManager runs these blocks on the main thread through their internal fields.
 */
class BleConnectCallback {
    internal var start: (BleDevice) -> Unit = {}
    internal var fail: (BleDevice, BleConnectFailType) -> Unit = { _, _ -> }
    internal var disConnecting: (Boolean, BleDevice, BluetoothGatt?, Int) -> Unit = { _, _, _, _ -> }
    internal var disConnected: (Boolean, BleDevice, BluetoothGatt?, Int) -> Unit = { _, _, _, _ -> }
    internal var success: (BleDevice, BluetoothGatt?) -> Unit = { _, _ -> }

    fun onConnectStart(block: (BleDevice) -> Unit) { start = block }
    fun onConnectFail(block: (BleDevice, BleConnectFailType) -> Unit) { fail = block }
    fun onDisConnecting(block: (Boolean, BleDevice, BluetoothGatt?, Int) -> Unit) { disConnecting = block }
    fun onDisConnected(block: (Boolean, BleDevice, BluetoothGatt?, Int) -> Unit) { disConnected = block }
    fun onConnectSuccess(block: (BleDevice, BluetoothGatt?) -> Unit) { success = block }
}

class BleScanCallback {
    internal var found: (BleDevice) -> Unit = {}
    internal var complete: (List<BleDevice>) -> Unit = {}

    fun onLeScan(block: (BleDevice) -> Unit) { found = block }
    fun onScanComplete(block: (List<BleDevice>) -> Unit) { complete = block }
}

class BleNotifyCallback {
    internal var changed: (ByteArray) -> Unit = {}

    fun onCharacteristicChanged(block: (ByteArray) -> Unit) { changed = block }
}

class BleMtuChangedCallback {
    internal var changed: (Int) -> Unit = {}

    fun onMtuChanged(block: (Int) -> Unit) { changed = block }
}
