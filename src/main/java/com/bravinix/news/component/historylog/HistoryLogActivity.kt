/*
 * The activity only listens. Each SendHistoryLogChangedEvent hands its list to the adapter, and
 * the empty label is hidden as soon as a non-empty list arrives. LogAdapter formats every row from
 * a single string resource.
 */
package com.bravinix.news.component.historylog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravinix.news.R
import com.bravinix.news.databinding.ActivityHistoryLogBinding
import com.bravinix.news.databinding.ItemHistoryLogBinding
import com.bravinix.news.entity.bluetooth.model.DLHistoricalFaultDetailModel
import com.bravinix.news.event.SendHistoryLogChangedEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.drake.channel.receiveEvent
import framework.adapter.BaseBindViewHolder
import framework.adapter.BaseRecyclerViewAdapter
import framework.base.activity.BaseVbActivity

/** The Bluetooth battery's history log, filled page by page as the detail screen reads it. */
class HistoryLogActivity : BaseVbActivity<ActivityHistoryLogBinding>() {

    private val adapter = LogAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        binding.listLog.adapter = adapter
    }

    override fun initData() {
        receiveEvent<SendHistoryLogChangedEvent> {
            adapter.setData(it.data)
            // The label stays visible until the first non-empty list, and nothing here shows it
            // again.
            if (it.data.isNotEmpty()) binding.tvEmpty.hide()
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick { finish() }
    }

    class LogAdapter : BaseRecyclerViewAdapter<DLHistoricalFaultDetailModel, ItemHistoryLogBinding>() {
        override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
            ItemHistoryLogBinding.inflate(layoutInflater, parent, false)

        override fun onBindDefViewHolder(holder: BaseBindViewHolder<ItemHistoryLogBinding>, item: DLHistoricalFaultDetailModel?, position: Int) {
            // A null item leaves the text null. Otherwise index, time, fault code, total voltage,
            // current and soc fill the placeholders of history_record in that order.
            holder.binding.tvContent.text = item?.run {
                holder.itemView.context.getString(R.string.history_record, index, time, faultCode, totalVoltage, current, soc)
            }
        }
    }
}
