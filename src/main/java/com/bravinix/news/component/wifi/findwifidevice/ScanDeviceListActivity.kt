/*
 * Starts a Bluetooth LE scan in initData and adds each reported device to the list unless its
 * address is already there; tapping a row opens the detail screen for that row's device.
 */
package com.bravinix.news.component.wifi.findwifidevice

import android.os.Bundle
import com.bhm.ble.BleManager
import com.bravinix.news.R
import com.bravinix.news.component.bledevicedetail.BleDeviceDetailActivity
import com.bravinix.news.databinding.ActivityScanDeviceListBinding
import com.bravinix.news.entity.bluetooth.StatusBleDeviceData
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import framework.base.activity.BaseVbActivity

/** The Bluetooth batteries in range, found by a scan and listed by name; a tap opens one. */
class ScanDeviceListActivity : BaseVbActivity<ActivityScanDeviceListBinding>() {

    private val adapter = ScanDeviceListAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        binding.listDevice.adapter = adapter
    }

    override fun initData() {
        BleManager.get().startScan {
            onLeScan { device ->
                if (adapter.items.none { it.bleDevice?.deviceAddress == device.deviceAddress }) {
                    adapter.add(StatusBleDeviceData(device))
                }
                // Runs on every result, including repeats, so the status text stays hidden once
                // any device is reported.
                binding.tvStatus.hide()
            }
            // Only an empty final list replaces the status text with the not-found message.
            onScanComplete { if (it.isEmpty()) binding.tvStatus.setText(R.string.ble_none_found) }
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick { finish() }
        adapter.setOnItemClickListener { adapter, _, position ->
            BleDeviceDetailActivity.start(this, adapter.items[position].bleDevice)
        }
    }
}
