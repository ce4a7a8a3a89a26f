/*
 * Runs a sign-up screen where the user registers with a phone number or an email, a password and a
 * verification code. The phone and email tabs set loginType, which picks the phone or email
 * methods of RegisterViewModel for both the send-code and register buttons. Once the view model
 * reports a sent code, a Handler runnable counts the send button down from 60 and blocks resends
 * until it reaches zero. Registering needs the ProtocolUtils agreement flag, which a confirmation
 * dialog toggles, and a RegisterSuccessEvent closes the screen after one second.
 */
package com.bravinix.news.component.register

import android.os.Bundle
import android.os.Handler
import com.bravinix.news.R
import com.bravinix.news.databinding.ActivityRegisterAccountBinding
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.event.RegisterSuccessEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.show
import com.bravinix.news.ext.shortToast
import com.bravinix.news.util.ProtocolUtils
import com.drake.channel.receiveEvent
import framework.base.activity.BaseVbVmActivity
import superui.dialog.SuperDialog

class RegisterAccountActivity : BaseVbVmActivity<ActivityRegisterAccountBinding, RegisterViewModel>() {

    /**
     * Set on each accepted register tap and cleared two seconds later, so repeated taps in that
     * window send no more requests, whatever the outcome.
     */
    var isRequest = false

    /**
     * 0-手机号登录，1-邮箱登录
     */
    private var loginType = 0
    /**
     * Seconds left before another code may be sent; zero or below means sending is allowed.
     */
    private var codeTimer = 0//验证码发送按钮倒计时
    private val timerHandler = Handler()
    /**
     * Each run lowers codeTimer by one and posts itself again a second later while it stays
     * positive. Starting from 60, the first run shows "59S", and the run that reaches 0 restores
     * the primary background and the send-code label.
     */
    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            codeTimer--
            if (codeTimer > 0) {
                binding.sendCode.text = "${codeTimer}S"
                binding.sendCode.setBackgroundResource(R.drawable.shape_bg_a0_raduis_5)
                timerHandler.postDelayed(this, 1000)
            } else {
                binding.sendCode.setBackgroundResource(R.drawable.shape_bg_primary_raduis_5)
                binding.sendCode.setText(R.string.send_code)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.phoneLineBg.setBackgroundColor(SkinManager.getColor(this, R.color.primary))
    }

    /**
     * The icon is set again on every resume, so it follows the current value of
     * isAgreeProtocolRegister.
     */
    override fun onResume() {
        super.onResume()
        setTitle(R.string.register)
        binding.agreeImg.setImageResource(
            if (ProtocolUtils.isAgreeProtocolRegister) R.drawable.icon_agree_selected_red else (R.drawable.icon_agree_normal_red)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending countdown stops timerRunnable from writing to the binding after the
        // activity is destroyed.
        timerHandler.removeCallbacks(timerRunnable)
    }

    override fun initData() {
        // A successful send starts the 60-second countdown at once, since the delay is zero.
        viewModel.sendCodeSuccess.observe(this) {
            hideLoading()
            codeTimer = 60
            timerHandler.postDelayed(timerRunnable, 0)
        }
        // Any tip from the view model ends the loading state.
        viewModel.tip.observe(this) {
            hideLoading()
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick { finish() }
        binding.agreeImg.onClick {
            showProtocolConfirmDialog()
        }

        binding.primary.setOnClickListener {//注册按钮
            // Nothing is sent unless the agreement check passes and no request went out in the
            // last two seconds.
            if (checkUserAgreement() && !isRequest) {
                isRequest = true
                when (loginType) {
                    0 -> {
                        viewModel.phoneRegister(
                            binding.phone.text.toString().trim(),
                            binding.password.text.toString().trim(),
                            binding.code.text.toString().trim(),
                        )
                    }
                    1 -> {
                        viewModel.emailRegister(
                            binding.email.text.toString().trim(),
                            binding.password.text.toString().trim(),
                            binding.code.text.toString().trim(),
                        )
                    }
                }
                binding.root.postDelayed({ isRequest = false }, 2000)
            }
        }
        binding.phoneLogin.setOnClickListener {//手机号登录
            binding.phone.show()
            binding.email.hide()
            loginType = 0
            // Switching tabs empties the code and password, so values typed for one account type
            // are not sent with the other.
            binding.code.setText("")
            binding.password.setText("")

            binding.phoneLogin.isSelected = true
            binding.emailLogin.isSelected = false
            binding.phoneLineBg.setBackgroundColor(SkinManager.getColor(this, R.color.primary))
            binding.emailLineBg.setBackgroundColor(getColor(R.color.page_bg_color))
        }

        binding.emailLogin.setOnClickListener {//邮箱登录
            binding.phone.hide()
            binding.email.show()
            loginType = 1
            binding.code.setText("")
            binding.password.setText("")

            binding.phoneLogin.isSelected = false
            binding.emailLogin.isSelected = true
            binding.emailLineBg.setBackgroundColor(SkinManager.getColor(this, R.color.primary))
            binding.phoneLineBg.setBackgroundColor(getColor(R.color.page_bg_color))
        }
        binding.sendCode.setOnClickListener {//发送验证码
            // While the countdown runs, a tap only shows a wait toast. The phone or email text is
            // passed untrimmed, unlike in the register call.
            if (codeTimer <= 0) {
                when (loginType) {
                    0 -> {
                        viewModel.sendPhoneCode(binding.phone.text.toString())
                    }
                    1 -> {
                        viewModel.sendEmailCode(binding.email.text.toString())
                    }
                }
            } else {
                R.string.wait_tip.shortToast()
            }
        }

        // On a RegisterSuccessEvent the screen closes one second later.
        receiveEvent<RegisterSuccessEvent> {
            //注册成功，1s后关闭注册页面
            binding.root.postDelayed({
                finish()
            }, 1000)
        }
    }

    private fun updateAgreeImgUI(isAgree: Boolean) {
        val imgResId = if (isAgree) R.drawable.icon_agree_selected_red else R.drawable.icon_agree_normal_red
        binding.agreeImg.setImageResource(imgResId)
    }

    /**
     * 检查用户协议，返回是否同意或者给出相应的弹框处理。
     */
    private fun checkUserAgreement(): Boolean {
        val isAgree: Boolean = ProtocolUtils.isAgreeProtocolRegister
        if (!isAgree) {
            // When the flag is false, this dialog explains that agreement is required, and the
            // caller gets false back.
            SuperDialog.newInstance(supportFragmentManager)
                .setTitleRes(R.string.friend_tips)
                .setMessageRes(R.string.must_agree_agreement)
                .show()
        }
        return isAgree
    }

    // 显示确认同意或取消同意的弹框
    private fun showProtocolConfirmDialog() {
        val isAgree: Boolean = ProtocolUtils.isAgreeProtocolRegister
        val titleResId = if (isAgree) R.string.cancel_agree_tips else R.string.agree_tips
        val messageResId = if (isAgree) R.string.confirm_cancel_agree_agreement else R.string.confirm_agree_agreement

        SuperDialog.newInstance(supportFragmentManager)
            .setTitleRes(titleResId)
            .setMessageRes(messageResId)
            .setOnClickListener {
                // Confirming stores the opposite of the value read when the dialog was built, then
                // updates the icon to match.
                val newIsAgreeStatus = !isAgree
                ProtocolUtils.agreeProtocolRegister = newIsAgreeStatus
                updateAgreeImgUI(newIsAgreeStatus)
            }
            .show()
    }
}
