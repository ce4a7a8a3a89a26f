/*
 * Shows the app version name, then sends the user on to ChooseModeActivity. If the protocol was
 * already agreed, this happens after a two-second wait. Otherwise a ProtocolDialog must be
 * confirmed first. Either way, the splash screen finishes once it moves on.
 */
package com.bravinix.news.component.splash

import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.databinding.ActivitySplashBinding
import com.bravinix.news.util.ProtocolUtils

import dialog.ProtocolDialog

import framework.base.activity.BaseVbActivity

class SplashActivity : BaseVbActivity<ActivitySplashBinding>() {

    companion object {
        const val TAG = "SplashNextActivity"
    }

    override fun initData() {
        binding.copyright.text = AppUtils.getAppVersionName()
        if (ProtocolUtils.agreeProtocol) {
            // Posting on the root view runs the next step on the main thread 2000 ms after
            // initData.
            binding.root.postDelayed({
                prepareNext()
            }, 2000)
        } else {
            showTermsServiceAgreementDialog()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initListeners() {
        super.initListeners()
    }

    private fun prepareNext() {
        ActivityUtils.startActivity(ChooseModeActivity::class.java)
        // Finishing here keeps the splash out of the back stack, so Back from the chooser does not
        // return to it.
        ActivityUtils.finishActivity(this)
    }

    private fun showTermsServiceAgreementDialog() {
        val dialog = ProtocolDialog.newInstance()
        dialog.sureClicks {
            prepareNext()
        }
        dialog.cancelClick {
            // Declining closes every activity, so the app cannot go on without agreement.
            ActivityUtils.finishAllActivities()
        }
        dialog.show(supportFragmentManager, ProtocolDialog.TAG)
    }
}
