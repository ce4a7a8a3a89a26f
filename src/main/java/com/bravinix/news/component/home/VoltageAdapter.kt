/*
 * Shows one cell voltage per row with its 1-based cell number, marking the highest and lowest
 * cells with an icon and a color. Values already containing "V" are shown as given, and others get
 * "V" appended. The max/min mark comes from indexType 1 or 2, except when indexType is 1000 on a
 * value containing "V"; there the cell address is compared instead with the max and min indexes
 * held by the shared DLBleDeviceRealDataModel.instance.
 */
package com.bravinix.news.component.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.databinding.ItemVoltageBinding
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.entity.bluetooth.model.DLCellVoltageItemModel
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.show

class VoltageAdapter : BaseQuickAdapter<DLCellVoltageItemModel,VoltageAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: DLCellVoltageItemModel?) {
        holder.bindData(item!!)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVoltageBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemVoltageBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Every branch sets text, index, color and icon visibility, since a recycled holder would
         * otherwise keep the previous cell's highlight.
         */
        fun bindData(data: DLCellVoltageItemModel) {
            // A null cellVoltage throws here from the !! assertion, and nothing in this method
            // catches it.
            if (data.cellVoltage!!.contains("V")) {
                if (data.indexType == 1000) {
                    binding.voltageLabel.setText(data.cellVoltage)
                    // address is 0-based, so address 0 is labeled "1".
                    binding.indexLabel.setText((data.address + 1).toString())
                    // If the address equals both indexes, the max branch wins because it is
                    // checked first.
                    if (data.address == DLBleDeviceRealDataModel.instance.maxBatteryTemperatureIndex) {
                        binding.maxMinIcon.show()
                        binding.voltageLabel.setTextColor(AppContext.instance.getColor(R.color.voltage_max))
                        binding.maxMinIcon.setImageResource(R.drawable.icon_voltage_max)
                    } else if (data.address == DLBleDeviceRealDataModel.instance.minBatteryTemperatureIndex) {
                        binding.maxMinIcon.show()
                        binding.voltageLabel.setTextColor(AppContext.instance.getColor(R.color.voltage_min))
                        binding.maxMinIcon.setImageResource(R.drawable.icon_voltage_min)
                    } else {
                        // The icon image is left as it was; only its visibility changes here, and
                        // the text returns to black_00.
                        binding.maxMinIcon.hide()
                        binding.voltageLabel.setTextColor(AppContext.instance.getColor(R.color.black_00))
                    }
                } else {
                    binding.voltageLabel.setText(data.cellVoltage)
                    binding.indexLabel.setText((data.address + 1).toString())
                    // indexType 1 marks the maximum cell and 2 the minimum; any other value, 0 for
                    // example, shows no mark.
                    if (data.indexType == 1) {
                        binding.maxMinIcon.show()
                        binding.voltageLabel.setTextColor(AppContext.instance.getColor(R.color.voltage_max))
                        binding.maxMinIcon.setImageResource(R.drawable.icon_voltage_max)
                    } else if (data.indexType == 2) {
                        binding.maxMinIcon.show()
                        binding.voltageLabel.setTextColor(AppContext.instance.getColor(R.color.voltage_min))
                        binding.maxMinIcon.setImageResource(R.drawable.icon_voltage_min)
                    } else {
                        binding.maxMinIcon.hide()
                        binding.voltageLabel.setTextColor(AppContext.instance.getColor(R.color.black_00))
                    }
                }
            } else {
                // Appends the unit, so "3.312" becomes "3.312V"; indexType 1000 has no special
                // case on this path and falls to the unmarked branch.
                binding.voltageLabel.setText("${data.cellVoltage}V")
                binding.indexLabel.setText((data.address + 1).toString())
                if (data.indexType == 1) {
                    binding.maxMinIcon.show()
                    binding.voltageLabel.setTextColor(AppContext.instance.getColor(R.color.voltage_max))
                    binding.maxMinIcon.setImageResource(R.drawable.icon_voltage_max)
                } else if (data.indexType == 2) {
                    binding.maxMinIcon.show()
                    binding.voltageLabel.setTextColor(AppContext.instance.getColor(R.color.voltage_min))
                    binding.maxMinIcon.setImageResource(R.drawable.icon_voltage_min)
                } else {
                    binding.maxMinIcon.hide()
                    binding.voltageLabel.setTextColor(AppContext.instance.getColor(R.color.black_00))
                }
            }
        }
    }
}
