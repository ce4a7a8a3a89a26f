/*
 * The screen connects the view model to its views in three places: initData observes the login
 * type and collects the result flows, onResume refreshes the login state, and initListeners sends
 * each button to another screen or to a view-model call. Binding by serial splits by serial kind.
 * A BSJ serial goes to isBindDevice, whose isBsjDeviceFound flow then asks for a plate in the same
 * input dialog. Any other serial goes to queryDeviceInfoBySn. showNewVersion is an extension on
 * FragmentActivity, so any such activity can call it.
 */
package com.bravinix.news.component.choosemode

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.bravinix.news.R
import com.bravinix.news.bsj.BsjTools
import com.bravinix.news.component.iot.deviceSn
import com.bravinix.news.component.operations.login.OperationsLoginActivity
import com.bravinix.news.component.wifi.findwifidevice.ScanDeviceListActivity
import com.bravinix.news.databinding.ActivityChooseModeBinding
import com.bravinix.news.entity.network.AppVersionModel
import com.bravinix.news.event.LoginSuccessEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.show
import com.bravinix.news.ext.shortToast
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.ResourceUtil
import com.drake.channel.receiveEvent
import framework.base.activity.BaseVbVmActivity
import kotlinx.coroutines.launch
import superui.dialog.SuperDialog

/**
 * Bluetooth devices, network devices or the operations login. Also checks for a newer app version and, for a logged-in
 * user, refreshes the user info, binds the push id and binds a device by its serial (a BSJ one
 * with a plate).
 */
class ChooseModeActivity : BaseVbVmActivity<ActivityChooseModeBinding, ChooseModeViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        // OPERATIONS and NORMAL map to their own labels; any other value, null included, reads as
        // not logged in.
        viewModel.loginType.observe(this) {
            binding.tvLoginType.setText(
                when (it) {
                    PreferenceUtil.LoginType.OPERATIONS -> R.string.login_type_operations
                    PreferenceUtil.LoginType.NORMAL -> R.string.login_type_normal
                    else -> R.string.login_type_not_login
                }
            )
        }
        // collect suspends until its flow ends, so each collector but the last runs in its own
        // child coroutine. The isBsjDeviceFound collector runs in the parent coroutine itself and
        // must stay last, or the launches after it would never start.
        lifecycleScope.launch {
            launch { viewModel.versionData.collect { showNewVersion(it) } }
            launch { viewModel.isBindSuccessful.collect { shortToast(if (it) R.string.bind_success else R.string.bind_failed) } }
            launch { viewModel.isAlreadyBindWifi.collect { shortToast(R.string.already_bound) } }
            launch { viewModel.isBsjAddSuccessful.collect { shortToast(R.string.bind_success) } }
            // The plate dialog binds the serial held in the global deviceSn; a true value arriving
            // while deviceSn is null makes the !! throw.
            viewModel.isBsjDeviceFound.collect { found ->
                if (found) input(R.string.input_plate) { viewModel.addBsjDevice(deviceSn!!, it) }
                else shortToast(R.string.device_not_found)
            }
        }
        // Runs on every creation; the result reaches showNewVersion through versionData.
        viewModel.checkUpdate()
        // A user already logged in at start gets the user info and the push-id binding here. A
        // later login only refreshes the user info through LoginSuccessEvent and does not bind
        // again.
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
        // Runs on each resume, so a login or logout made in another screen shows on return.
        viewModel.updateLoginType()
        if (PreferenceUtil.isLogin()) binding.bindSn.show() else binding.bindSn.hide()
    }

    override fun initListeners() {
        super.initListeners()
        binding.bleMode.onClick {
            startActivity(Intent(this, ScanDeviceListActivity::class.java))
        }
        binding.netMode.onClick {
            PreferenceUtil.chooseToInterfaceByLoginType()
        }
        binding.operationsMode.onClick {
            startActivity(Intent(this, OperationsLoginActivity::class.java))
        }
        binding.bindSn.onClick {
            // The text arrives trimmed, so input of spaces only counts as empty and gets the toast
            // without any call.
            input(R.string.bind_by_sn) { sn ->
                when {
                    sn.isEmpty() -> shortToast(R.string.input_device_sn)
                    BsjTools.isBsjDev(sn) -> viewModel.isBindDevice(sn)
                    else -> viewModel.queryDeviceInfoBySn(sn)
                }
            }
        }
    }

    /** Asks for a text, then hands it on trimmed. */
    private fun input(title: Int, then: (String) -> Unit) {
        val dialog = SuperDialog.newInstance(supportFragmentManager).setTitleRes(title).titleInputConfirmStyle()
        // The text is read when the click listener fires, not when the dialog opens, so it is what
        // the user typed last.
        dialog.setOnClickListener { then(dialog.inputViewText.trim()) }.show()
    }
}

/** Offers a version newer than this app's, with its download; the settings' version row shows it too. */
fun FragmentActivity.showNewVersion(version: AppVersionModel) {
    // Only a strictly higher versionCode is offered; for example 12 against an installed 12 shows
    // nothing.
    if (version.versionCode <= AppUtils.getAppVersionCode()) return
    SuperDialog.newInstance(supportFragmentManager)
        .setTitleRes(R.string.new_version)
        .setMessage(getString(R.string.new_version_message, version.versionName, version.content))
        .setOnClickListener {
            // Without a download URL the confirm does nothing more. Otherwise the URL passes
            // through ResourceUtil.resourceUri and is opened with ACTION_VIEW.
            version.downloadUrl?.let {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ResourceUtil.resourceUri(it))))
            }
        }
        .show()
}
