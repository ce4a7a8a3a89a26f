package com.bravinix.news.entity.bluetooth

import com.bhm.ble.device.BleDevice

/** A Bluetooth device found by a scan. */
class StatusBleDeviceData(val bleDevice: BleDevice?)
