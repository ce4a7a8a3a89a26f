// Stand-in for the BleCore library (JitPack only; a device, not rebuilt): its log.
package com.bhm.ble.log

import android.util.Log

object BleLogger {
    fun e(msg: String?) {
        Log.e("BleLogger", msg.toString())
    }
}
