/*
 * Lists plain strings, one per row, each inflated from ItemAlarmInfoBinding and shown in its
 * contentLabel. BaseQuickAdapter creates holders through onCreateViewHolder and passes each row's
 * string to onBindViewHolder, which hands it to ViewHolder.bindData.
 */
package com.bravinix.news.component.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bravinix.news.databinding.ItemAlarmInfoBinding

class AlarmInfoAdapter : BaseQuickAdapter<String, AlarmInfoAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: String?) {
        // A null item fails the !! assertion with a NullPointerException.
        holder.bindData(item!!)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAlarmInfoBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemAlarmInfoBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: String) {
            binding.contentLabel.setText(data)
        }
    }
}
