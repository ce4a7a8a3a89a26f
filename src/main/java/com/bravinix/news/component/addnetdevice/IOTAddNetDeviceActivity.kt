package com.bravinix.news.component.addnetdevice

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.bravinix.news.R
import com.bravinix.news.databinding.ActivityAddNetDeviceBinding
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import framework.base.activity.BaseVbVmActivity
import kotlinx.coroutines.launch

/**
 * Adds a network device by its serial and a name. A BSJ device is looked up first, then added
 * with the name as its plate.
 */
class IOTAddNetDeviceActivity : BaseVbVmActivity<ActivityAddNetDeviceBinding, IOTAddNetDeviceViewModel>() {

    private val sn get() = binding.deviceSn.text.toString().trim()
    private val name get() = binding.deviceName.text.toString().trim()

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        lifecycleScope.launch {
            // a refused bind: the view model shows the server's message
            launch { viewModel.isBindSuccessful.collect { if (it) added() } }
            launch {
                viewModel.isBsjDeviceFound.collect {
                    if (it) viewModel.addBsjDevice(sn, name) else shortToast(R.string.device_not_found)
                }
            }
            viewModel.isBsjAddSuccessful.collect { added() }
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick { finish() }
        binding.primary.onClick {
            if (sn.isEmpty()) shortToast(R.string.input_device_sn) else viewModel.isBindDevice(sn, name)
        }
    }

    private fun added() {
        shortToast(R.string.bind_success)
        finish()
    }
}
