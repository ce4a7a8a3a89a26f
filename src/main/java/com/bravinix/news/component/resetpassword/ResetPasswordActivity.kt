/*
 * The screen passes input to ResetPasswordViewModel and reacts to two LiveData: a sent code shows
 * a toast, and a successful reset closes the screen. Every field is trimmed before it is sent, so
 * surrounding spaces never reach the server, for the password too.
 */
package com.bravinix.news.component.resetpassword

import android.os.Bundle
import com.bravinix.news.databinding.ActivityResetPasswordBinding
import com.bravinix.news.R
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import framework.base.activity.BaseVbVmActivity

/** A new password for an account, confirmed by a verification code. */
class ResetPasswordActivity : BaseVbVmActivity<ActivityResetPasswordBinding, ResetPasswordViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        viewModel.sendCodeSuccess.observe(this) { shortToast(R.string.code_sent) }
        viewModel.resetSuccess.observe(this) { finish() }
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick { finish() }
        // The same account field feeds both sendCode and resetPassword, and the view model picks
        // phone or email by the '@'.
        binding.sendCode.onClick { viewModel.sendCode(binding.account.text.toString().trim()) }
        binding.primary.onClick {
            viewModel.resetPassword(
                binding.account.text.toString().trim(),
                binding.code.text.toString().trim(),
                binding.password.text.toString().trim()
            )
        }
    }
}
