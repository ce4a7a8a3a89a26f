// Stand-in for the BleCore library (JitPack only; a device, not rebuilt): why a connection failed.
package com.bhm.ble.data

sealed class BleConnectFailType {
    /** No battery with that address is in range. */
    object NotInRange : BleConnectFailType()
}
