/*
 * Shows temperature probe readings two to a row: each item is a list whose first entry fills the
 * left label and whose optional second entry fills the right one. Every reading is normalized
 * before display: a value with ℃ is stripped and converted, a digits-only value is converted
 * (after subtracting 40 unless deviceSn starts with "82"), a value containing "--" becomes "--"
 * plus the current unit, and anything else is shown as is. Conversion and unit text come from
 * TemperatureUtil, and any exception along the way falls back to the raw string.
 */
package com.bravinix.news.component.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bravinix.news.component.iot.deviceSn
import com.bravinix.news.databinding.ItemTemperatureBinding
import com.bravinix.news.entity.bluetooth.model.DLTemperatureItemModel
import com.bravinix.news.ext.invisible
import com.bravinix.news.ext.show
import setting.temperaturetype.TemperatureUtil

class TemperatureAdapter : BaseQuickAdapter<List<DLTemperatureItemModel>, TemperatureAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: List<DLTemperatureItemModel>?) {
        holder.bindData(item!!)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTemperatureBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemTemperatureBinding) : RecyclerView.ViewHolder(binding.root) {


        /**
         * Requires a non-empty list, since data[0] is read before any try; entries after index 1
         * are ignored.
         */
        fun bindData(data: List<DLTemperatureItemModel>) {
            // Prefixes the probe address, so address 3 gives "T3：".
            binding.leftIndexLabel.setText("T" + data[0].address + "：")
            try {
                // For deviceSn starting with "82", the left value goes through
                // readCelsiusOrFahrenheit as the right one does, with no -40 offset, so "25℃"
                // becomes "25.0°C".
                if (deviceSn!!.startsWith("82")){
                    if (data[0].temperature!!.contains("℃")) {
                        binding.temperatureLeftLabel.setText(TemperatureUtil.readCelsiusOrFahrenheit(data[0].temperature!!.replace("℃", "").toDouble()))
                    } else {
                        // \d+ must match the whole string and in Java regex means ASCII digits
                        // only, so "25.5" or "-5" skip conversion, reach the "--" check, and then
                        // appear unchanged.
                        if ("\\d+".toRegex().matches(data[0].temperature!!)) {
                            binding.temperatureLeftLabel.setText(TemperatureUtil.readCelsiusOrFahrenheit(data[0].temperature!!.toDouble()))
                        } else {
                            if (data[0].temperature!!.contains("--")) {
                                binding.temperatureLeftLabel.setText("--${TemperatureUtil.getCurrentTemperatureUnit()}")
                            } else {
                                binding.temperatureLeftLabel.setText(data[0].temperature)
                            }
                        }
                    }
                }else{
                    if (data[0].temperature!!.contains("℃")) {
                        binding.temperatureLeftLabel.setText(TemperatureUtil.readCelsiusOrFahrenheit(data[0].temperature!!.replace("℃", "").toDouble()))
                    } else {
                        if ("\\d+".toRegex().matches(data[0].temperature!!)) {
                            // Digits-only values have 40 subtracted first: "65" becomes 65.0 - 40
                            // = 25.0 before readCelsiusOrFahrenheit formats it.
                            binding.temperatureLeftLabel.setText(TemperatureUtil.readCelsiusOrFahrenheit(data[0].temperature!!.toDouble() - 40))
                        } else {
                            if (data[0].temperature!!.contains("--")) {
                                binding.temperatureLeftLabel.setText("--${TemperatureUtil.getCurrentTemperatureUnit()}")
                            } else {
                                binding.temperatureLeftLabel.setText(data[0].temperature)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                binding.temperatureLeftLabel.setText(data[0].temperature)
            }

            // One-entry rows hide the right pair; clearing the text keeps a recycled holder from
            // showing a previous row's right reading.
            if (data.size == 1) {
                binding.rightIndexLabel.invisible()
                binding.temperatureRightLabel.invisible()
                binding.rightIndexLabel.setText("")
                binding.temperatureRightLabel.setText("")
            } else {
                // Shown again explicitly because this holder may have been hidden while bound to a
                // one-entry row.
                binding.rightIndexLabel.show()
                binding.temperatureRightLabel.show()
                binding.rightIndexLabel.setText("T" + data[1].address + "：")
                try {

                    // Checks digits before ℃, the reverse of the left side; a digits-only string
                    // cannot contain ℃, so both orders give the same result.
                    if (deviceSn!!.startsWith("82")){
                        if ("\\d+".toRegex().matches(data[1].temperature!!)) {
                            binding.temperatureRightLabel.setText(TemperatureUtil.readCelsiusOrFahrenheit(data[1].temperature!!.toDouble()))
                        } else {
                            if (data[1].temperature!!.contains("℃")) {
                                binding.temperatureRightLabel.setText(TemperatureUtil.readCelsiusOrFahrenheit(data[1].temperature!!.replace("℃", "").toDouble()))
                            } else {
                                if (data[1].temperature!!.contains("--")) {
                                    binding.temperatureRightLabel.setText("--${TemperatureUtil.getCurrentTemperatureUnit()}")
                                } else {
                                    binding.temperatureRightLabel.setText(data[1].temperature)
                                }
                            }
                        }
                    }else{
                        if ("\\d+".toRegex().matches(data[1].temperature!!)) {
                            // Same 40 subtraction as the left value: "40" is shown as the
                            // converted value of 0.0.
                            binding.temperatureRightLabel.setText(TemperatureUtil.readCelsiusOrFahrenheit(data[1].temperature!!.toDouble() - 40))
                        } else {
                            if (data[1].temperature!!.contains("℃")) {
                                binding.temperatureRightLabel.setText(TemperatureUtil.readCelsiusOrFahrenheit(data[1].temperature!!.replace("℃", "").toDouble()))
                            } else {
                                if (data[1].temperature!!.contains("--")) {
                                    binding.temperatureRightLabel.setText("--${TemperatureUtil.getCurrentTemperatureUnit()}")
                                } else {
                                    binding.temperatureRightLabel.setText(data[1].temperature)
                                }
                            }
                        }
                    }

                } catch (e: Exception) {
                    binding.temperatureRightLabel.setText(data[1].temperature)
                }
            }
        }
    }
}
