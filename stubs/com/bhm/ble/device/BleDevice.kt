// Stand-in for the BleCore library (JitPack only; a device, not rebuilt): a found Bluetooth device.
package com.bhm.ble.device

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable

/**
 * Writes the info, name and address to a parcel, and the creator reads them back in that same
 * order.
 */
data class BleDevice(
    val deviceInfo: BluetoothDevice?,
    val deviceName: String?,
    val deviceAddress: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(deviceInfo, flags)
        dest.writeString(deviceName)
        dest.writeString(deviceAddress)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BleDevice> {
        @Suppress("DEPRECATION")
        override fun createFromParcel(source: Parcel) = BleDevice(
            source.readParcelable(BluetoothDevice::class.java.classLoader), source.readString(), source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<BleDevice>(size)
    }
}
