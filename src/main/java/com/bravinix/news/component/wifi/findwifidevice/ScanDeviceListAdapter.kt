/*
 * Fills a list of scanned devices with their display names, one ItemScanWifiDevBinding row per
 * StatusBleDeviceData. onCreateViewHolder inflates each row, and onBindViewHolder hands every
 * non-null item to ViewHolder.bindData, which picks the name from the item's bleDevice.
 */
package com.bravinix.news.component.wifi.findwifidevice

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bravinix.news.databinding.ItemScanWifiDevBinding
import com.bravinix.news.entity.bluetooth.StatusBleDeviceData
import com.chad.library.adapter.base.BaseQuickAdapter

class ScanDeviceListAdapter :
    BaseQuickAdapter<StatusBleDeviceData, ScanDeviceListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemScanWifiDevBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: StatusBleDeviceData) {
            val dev = data.bleDevice
            // With no bleDevice this returns before tvName is set, so the row's text is left as it
            // was.
            if (dev == null) {
                return
            }
            // Prefers a non-empty deviceInfo.name, and otherwise shows deviceName even if it is
            // null or empty. For example, deviceInfo.name "" with deviceName "A1" shows "A1".
            binding.tvName.text =
                if (dev.deviceInfo != null && dev.deviceInfo!!.name != null && dev.deviceInfo!!.name!!.isNotEmpty()) {
                    dev.deviceInfo!!.name
                } else if (dev.deviceName != null && dev.deviceName!!.isNotEmpty()) {
                    dev.deviceName
                } else {
                    dev.deviceName
                }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: StatusBleDeviceData?) {
        item?.apply {
            holder.bindData(this)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the row itself; parent is still passed
        // so its layout params apply.
        return ViewHolder(ItemScanWifiDevBinding.inflate(LayoutInflater.from(context), parent, false))
    }

}
