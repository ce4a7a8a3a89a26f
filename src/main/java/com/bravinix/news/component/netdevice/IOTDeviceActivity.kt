/*
 * Rows come from the viewModel.data flow. A load is viewModel.loadMore(1), run on every resume and
 * on each tab tap, after selectType has stored the tab in currentSelectType. Sharing is a chain of
 * three steps: a share tap stores the serial and asks for a code; the code's arrival queries the
 * share list; the list's arrival opens the dialog. Entering a row sets the global deviceSn and
 * AppContext.sign before the detail screen starts.
 */
package com.bravinix.news.component.netdevice

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.bravinix.news.AppContext
import com.bravinix.news.MainActivity
import com.bravinix.news.R
import com.bravinix.news.bsj.BsjTools
import com.bravinix.news.bsj.detail.BsjDeviceDetailActivity
import com.bravinix.news.component.addnetdevice.IOTAddNetDeviceActivity
import com.bravinix.news.component.iot.deviceSn
import com.bravinix.news.component.renew.RenewActivity
import com.bravinix.news.constant.SelectType
import com.bravinix.news.databinding.ActivityIotDeviceBinding
import com.bravinix.news.databinding.ItemRenewBinding
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.show
import framework.adapter.BaseBindViewHolder
import framework.adapter.BaseRecyclerViewAdapter
import framework.base.activity.BaseVbVmActivity
import kotlinx.coroutines.launch
import superui.dialog.SuperDialog
import setting.SystemSettingActivity

/**
 * The user's network devices, GPS or Wi-Fi, reloaded on every resume and after each unbind.
 * A row enters the device, renews it, shares it (its code and the users it is shared with) or
 * unbinds it.
 */
class IOTDeviceActivity : BaseVbVmActivity<ActivityIotDeviceBinding, IOTDeviceViewModel>() {

    private val adapter = DeviceAdapter()
    /**
     * Serial of the row whose share button was tapped last. The share-code observer and the
     * stop-sharing button both read it, since neither gets a serial of its own.
     */
    private var sharedSn: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.listDevice.adapter = adapter
        // GPS is the tab selected at start; the first load happens in onResume.
        selectType(SelectType.GPS_DEV)
    }

    override fun initData() {
        lifecycleScope.launch {
            viewModel.data.collect {
                adapter.setData(it)
                // An empty list shows the empty label, and any other list hides it again.
                if (it.isEmpty()) binding.tvEmpty.show() else binding.tvEmpty.hide()
            }
        }
        viewModel.iotAppUserInfo()
        // A code that arrives before any share tap is ignored.
        viewModel.shareDeviceCode.observe(this) { viewModel.queryDeviceShareList(sharedSn ?: return@observe) }
        viewModel.shareList.observe(this) { list ->
            val users = list.joinToString { it.userName.orEmpty() }.ifEmpty { getString(R.string.share_none) }
            val dialog = SuperDialog.newInstance(supportFragmentManager).setTitleRes(R.string.share)
                .setMessage(getString(R.string.share_code_message, viewModel.shareDeviceCode.value, users))
            // With nobody to stop sharing with, the dialog is a plain alert. Otherwise its cancel
            // button stops sharing for sharedSn. deleteDeviceShareBlock then queries the share
            // list again, so the dialog opens once more with the new list.
            if (list.isEmpty()) dialog.alertStyle()
            else dialog.setOnCancelClickListener({ viewModel.deleteDeviceShare(sharedSn!!) }, R.string.stop_sharing)
            dialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // The load from page 1 on every resume makes a device added or renewed in another screen
        // appear on return.
        viewModel.loadMore(1)
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick { finish() }
        binding.btnAdd.onClick { startActivity(Intent(this, IOTAddNetDeviceActivity::class.java)) }
        ActivityCompat.requireViewById<View>(this, R.id.btn_setting).onClick { startActivity(Intent(this, SystemSettingActivity::class.java)) }
        binding.gpsDev.onClick {
            selectType(SelectType.GPS_DEV)
            viewModel.loadMore(1)
        }
        binding.wifiDev.onClick {
            selectType(SelectType.WIFI_DEV)
            viewModel.loadMore(1)
        }
    }

    private fun selectType(type: SelectType) {
        // currentSelectType has to be set before loadMore, and every caller here calls selectType
        // first.
        viewModel.currentSelectType = type
        binding.gpsDev.isSelected = type == SelectType.GPS_DEV
        binding.wifiDev.isSelected = type == SelectType.WIFI_DEV
    }

    inner class DeviceAdapter : BaseRecyclerViewAdapter<IOTDeviceModel, ItemRenewBinding>() {
        override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
            ItemRenewBinding.inflate(layoutInflater, parent, false)

        override fun onBindDefViewHolder(holder: BaseBindViewHolder<ItemRenewBinding>, item: IOTDeviceModel?, position: Int) {
            holder.binding.plate.text = item?.plate
            holder.binding.terminalNo.text = item?.deviceSn
            // A row without a serial shows its plate and number but gets no click handlers.
            val sn = item?.deviceSn ?: return
            holder.binding.enter.onClick {
                // The next screen reads this global. A BSJ serial opens BsjDeviceDetailActivity;
                // any other serial opens MainActivity.
                deviceSn = sn
                // a BSJ row carries its online flag in userName
                AppContext.instance.sign = item.userName
                startActivity(Intent(this@IOTDeviceActivity, if (BsjTools.isBsjDev(sn)) BsjDeviceDetailActivity::class.java else MainActivity::class.java))
            }
            holder.binding.btnRenew.onClick { RenewActivity.start(this@IOTDeviceActivity, sn) }
            holder.binding.btnShare.onClick {
                sharedSn = sn
                viewModel.shareDevice(sn)
            }
            // The list is reloaded after an unbind, through the success callbacks that call
            // loadMore(1).
            holder.binding.unbinding.onClick { viewModel.unBindingDevice(item) }
        }
    }
}
