package com.bravinix.news.component.choosemode

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.bravinix.news.R
import com.bravinix.news.component.wifi.findwifidevice.ScanDeviceListActivity
import com.bravinix.news.databinding.ActivityChooseModeBinding
import com.bravinix.news.entity.network.AppVersionModel
import com.bravinix.news.event.LoginSuccessEvent
import com.bravinix.news.ext.onClick
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.ResourceUtil
import com.drake.channel.receiveEvent
import framework.base.activity.BaseVbVmActivity
import kotlinx.coroutines.launch
import superui.dialog.SuperDialog

/**
 * Bluetooth devices or network devices. Also checks for a newer app version and, for a logged-in
 * user, refreshes the user info and binds the push id.
 */
class ChooseModeActivity : BaseVbVmActivity<ActivityChooseModeBinding, ChooseModeViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        viewModel.loginType.observe(this) {
            binding.tvLoginType.setText(
                when (it) {
                    PreferenceUtil.LoginType.OPERATIONS -> R.string.login_type_operations
                    PreferenceUtil.LoginType.NORMAL -> R.string.login_type_normal
                    else -> R.string.login_type_not_login
                }
            )
        }
        lifecycleScope.launch {
            viewModel.versionData.collect { showNewVersion(it) }
        }
        viewModel.checkUpdate()
        if (PreferenceUtil.isLogin()) {
            viewModel.iotAppUserInfo()
            viewModel.bindCidAndUserRelational()
        }
        receiveEvent<LoginSuccessEvent> {
            viewModel.iotAppUserInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateLoginType()
    }

    override fun initListeners() {
        super.initListeners()
        binding.bleMode.onClick {
            startActivity(Intent(this, ScanDeviceListActivity::class.java))
        }
        binding.netMode.onClick {
            PreferenceUtil.chooseToInterfaceByLoginType()
        }
    }

    private fun showNewVersion(version: AppVersionModel) {
        if (version.versionCode <= AppUtils.getAppVersionCode()) return
        SuperDialog.newInstance(supportFragmentManager)
            .setTitleRes(R.string.new_version)
            .setMessage(getString(R.string.new_version_message, version.versionName, version.content))
            .setOnClickListener {
                version.downloadUrl?.let {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ResourceUtil.resourceUri(it))))
                }
            }
            .show()
    }
}
