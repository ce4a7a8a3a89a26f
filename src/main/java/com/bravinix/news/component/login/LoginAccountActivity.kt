/*
 * Runs a login screen where the user signs in by phone or email with either a password or a
 * verification code, or through WeChat authorization. Two int flags, loginType and
 * loginChangeType, decide which inputs are visible and which view-model call the primary button
 * makes. The view model answers through loginSuccess, which is collected in a coroutine, and
 * sendCodeSuccess, which is observed; these start the post-login finish chain or the resend
 * countdown. Saved phone, email and password are filled in from PreferenceUtil at start and again
 * after register or reset-password events. Agreement state lives in ProtocolUtils and is flipped
 * through a confirmation dialog.
 */
package com.bravinix.news.component.login

import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.bravinix.news.R
import com.bravinix.news.component.register.RegisterAccountActivity
import com.bravinix.news.component.resetpassword.ResetPasswordActivity
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.component.web.WebActivity
import com.bravinix.news.databinding.ActivityLoginAccountBinding
import com.bravinix.news.event.LoginSuccessEvent
import com.bravinix.news.event.RegisterSuccessEvent
import com.bravinix.news.event.ResetPasswordSuccessEvent
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.bravinix.news.ext.show
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.ProtocolUtils
import com.bravinix.wechattools.callback.WxFail
import com.bravinix.wechattools.callback.WxLoginSucceed
import com.bravinix.wechattools.callback.WxUninstalled
import com.bravinix.wechattools.callback.WxUserCancel
import com.bravinix.wechattools.util.WxLoginUtil
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import framework.base.activity.BaseVbVmActivity
import kotlinx.coroutines.launch
import superui.dialog.SuperDialog

class LoginAccountActivity :
    BaseVbVmActivity<ActivityLoginAccountBinding, LoginViewModel>() {

    private var loginType = 0 //登录方式 0手机号登录  1邮箱登录
    private var loginChangeType = 0 //登录方式切换 0密码登录 1验证码登录
    /**
     * Seconds left before another code may be requested; 0 or less means sending is allowed.
     * sendCodeSuccess sets it to 60 and timerRunnable lowers it once per tick.
     */
    private var codeTimer = 0
    /**
     * Blocks repeated primary-button taps. It is cleared by a fixed 2000 ms delay, not by the
     * login result.
     */
    var isRequest = false
    override fun onResume() {
        super.onResume()
        setTitle(R.string.login)

        // Set on every resume so the icon follows ProtocolUtils even if agreement changed on
        // another screen.
        binding.agreeImg.setImageResource(
            if (ProtocolUtils.isAgreeProtocolLogin) R.drawable.icon_agree_selected_red
            else R.drawable.icon_agree_normal_red
        )

    }


    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so the
     * countdown runs there.
     */
    private val timerHandler = Handler()
    private val timerRunnable = object : Runnable {
        override fun run() {
            // Decrements before checking. Starting from 60, the first run shows "59S"; after 59
            // more one-second ticks the value reaches 0, the send-code label returns and the
            // runnable stops reposting itself.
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

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending tick so the runnable no longer touches binding after the activity is
        // gone.
        timerHandler.removeCallbacks(timerRunnable)
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (loginChangeType == 1) {
            binding.loginChangeType.hide()
            binding.password.hide()
            binding.sendCodeContainer.show()
        }

        // Highlights the phone tab's underline, matching the initial loginType of 0.
        binding.phoneLineBg.setBackgroundColor(SkinManager.getColor(this, R.color.primary))
        binding.loginChangeType.setTextColor(SkinManager.getColor(this, R.color.primary))
        binding.forget.setTextColor(SkinManager.getColor(this, R.color.primary))
        binding.register.setTextColor(SkinManager.getColor(this, R.color.primary))
    }

    override fun initData() {
        lifecycleScope.launch {
            // For each emission: toast, hide loading, broadcast LoginSuccessEvent, then wait 500
            // ms, bind the cid only if a token was saved, then wait another 500 ms before
            // finishing. The activity closes about 1 s after success.
            viewModel.loginSuccess.collect {
                R.string.login_suc.shortToast()
                hideLoading()

                sendEvent(LoginSuccessEvent())
                binding.root.postDelayed({
                    if (PreferenceUtil.getToken() != null) {
                        viewModel.bindCidAndUserRelational()
                    }

                    binding.root.postDelayed({
                        ActivityUtils.finishActivity(this@LoginAccountActivity)
                    }, 500)
                }, 500)

            }
        }
        // The countdown starts at 60 and is posted with zero delay, so the first tick runs on the
        // next message-loop pass.
        viewModel.sendCodeSuccess.observe(this) {
            hideLoading()
            //显示倒计时
            codeTimer = 60 //开始计时
            timerHandler.postDelayed(timerRunnable, 0)
        }


        loadLocalData()

        // The reload after registration waits 1000 ms, while the reset-password reload below runs
        // at once.
        receiveEvent<RegisterSuccessEvent> {
            binding.root.postDelayed({
                loadLocalData()
            }, 1000)
        }

        receiveEvent<ResetPasswordSuccessEvent> {
            loadLocalData()
        }
    }

    /**
     * Fills all three fields whatever loginType is, so the hidden phone or email field keeps its
     * saved value.
     */
    private fun loadLocalData() {
        //加载手机号  邮箱  密码
        binding.password.setText(PreferenceUtil.getLoginPwd())
        binding.email.setText(PreferenceUtil.getLoginEmail())
        binding.phone.setText(PreferenceUtil.getLoginPhone())
    }


    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            finish()
        }
        binding.register.setOnClickListener {
            ActivityUtils.startActivity(RegisterAccountActivity::class.java)
        }
        binding.forget.setOnClickListener {
            ActivityUtils.startActivity(ResetPasswordActivity::class.java)
        }

        // The label shows the mode a tap will switch to. Code mode hides the password field and
        // shows the code row; password mode does the reverse.
        binding.loginChangeType.setOnClickListener {
            if (loginChangeType == 0) {
                loginChangeType = 1
                binding.loginChangeType.setText(R.string.password_login)
                binding.password.hide()
                binding.sendCodeContainer.show()
            } else {
                binding.loginChangeType.setText(R.string.code_login)
                loginChangeType = 0
                binding.password.show()
                binding.sendCodeContainer.hide()
            }
        }
        // Order matters: agreement check first, then the isRequest guard, then the loading
        // spinner. Both branches send password and code together with loginChangeType, and the
        // view model picks which value to use.
        binding.primary.setOnClickListener {
            if (!checkUserAgreement()) return@setOnClickListener
            if (isRequest) return@setOnClickListener
            isRequest = true
            showLoading()

            if (loginType == 0) {
                //手机号登录
                viewModel
                    .phoneLogin(
                        binding.phone.text.toString(),
                        binding.password.text.toString(),
                        binding.code.text.toString(),
                        loginChangeType
                    )
            } else if (loginType == 1) {
                //邮箱登录
                viewModel.emailLogin(
                    binding.email.text.toString(),
                    binding.password.text.toString(),
                    binding.code.text.toString(),
                    loginChangeType
                )
            }
            // The guard and spinner are released after 2000 ms even if no reply has arrived. A
            // success reply hides loading sooner through loginSuccess.
            binding.root.postDelayed({
                hideLoading()
                isRequest = false
            }, 2000)

        }

        binding.phoneLogin.setOnClickListener {
            binding.phone.show()
            binding.email.hide()

            loginType = 0
            // The !! throws if the saved phone is null. The password is restored only when a phone
            // number has been saved, and the code field is always cleared on a tab switch.
            if (PreferenceUtil.getLoginPhone()!!.isEmpty()) {
                binding.password.setText("")
            } else {
                binding.password.setText(PreferenceUtil.getLoginPwd())
            }
            binding.code.setText("")

            binding.phoneLogin.isSelected = true
            binding.emailLogin.isSelected = false

            //切换布局
            binding
                .phoneLineBg
                .setBackgroundColor(SkinManager.getColor(this, R.color.primary))
            // The unselected tab's underline takes the plain page color from getColor, not from
            // SkinManager.
            binding
                .emailLineBg
                .setBackgroundColor(getColor(R.color.page_bg_color))
        }
        binding.emailLogin.setOnClickListener {
            binding.phone.hide()
            binding.email.show()

            loginType = 1
            // Same rule as the phone tab: the saved password is restored only when a saved email
            // exists, and the !! throws on null.
            if (PreferenceUtil.getLoginEmail()!!.isEmpty()) {
                binding.password.setText("")
            } else {
                binding.password.setText(PreferenceUtil.getLoginPwd())
            }
            binding.code.setText("")

            binding.phoneLogin.isSelected = false
            binding.emailLogin.isSelected = true

            //切换布局
            binding
                .emailLineBg
                .setBackgroundColor(SkinManager.getColor(this, R.color.primary))
            binding
                .phoneLineBg
                .setBackgroundColor(getColor(R.color.page_bg_color))
        }
        binding.sendCode.setOnClickListener {
            // A positive codeTimer means a countdown is still running, so the tap only shows a
            // wait tip. The code goes to the phone or the email depending on the active tab.
            if (codeTimer <= 0) {
                //获取验证码
                if (loginType == 0) {
                    //手机号登录
                    viewModel.sendPhoneCode(binding.phone.text.toString())
                } else if (loginType == 1) {
                    //邮箱登录
                    viewModel.sendEmailCode(binding.email.text.toString())
                }
            } else {
                R.string.wait_tip.shortToast()
            }
        }

        binding.userXy.onClick {
            // Any language value other than "zh" opens the English page. The privacy link below
            // follows the same rule.
            if (PreferenceUtil.getCurrentLanguage() == "zh") {
                WebActivity.start(this@LoginAccountActivity, "https://www.portal.example/user.html", getString(R.string.user_xy_1))
            } else {
                WebActivity.start(this@LoginAccountActivity, "https://www.portal.example/user_en.html", getString(R.string.user_xy_1))
            }
        }
        binding.privacyXy.onClick {
            if (PreferenceUtil.getCurrentLanguage() == "zh") {
                WebActivity.start(this@LoginAccountActivity, "https://www.portal.example/privacy.html", getString(R.string.privacy_xy_1))
            } else {
                WebActivity.start(this@LoginAccountActivity, "https://www.portal.example/privacy_en.html", getString(R.string.privacy_xy_1))
            }
        }

        binding.agreeImg.onClick {
            showProtocolConfirmDialog()
        }

        binding.wxLogin.onClick {

            // Only the success callback acts by passing the authorization code to
            // appLoginByWxAuth. Missing app, failure and cancel are only logged. This path skips
            // the agreement check, the isRequest guard and the loading spinner.
            WxLoginUtil.newInstance()
                // WX登录成功回调
                .setSucceed(object : WxLoginSucceed {
                    override fun succeed(code: String) {
                        Log.e("LoginLog","注册登录成功回调:$code")
                        viewModel.appLoginByWxAuth(code)
                    }
                })
                // 微信未安装
                .setNoInstalled(object : WxUninstalled {
                    override fun noInstalled() {
                        Log.e("LoginLog","未检测到微信，请先安装微信客户端")
                    }
                })
                // WX登录失败回调
                .setFail(object : WxFail {
                    override fun fail(wxErrCode: Int, wxErrStr: String) {
                        Log.e("LoginLog","微信登录失败：$wxErrStr（错误码：$wxErrCode）")
                    }
                })
                // 用户取消
                .setUserCancel(object : WxUserCancel {
                    override fun userCancel() {
                        Log.e("LoginLog","取消了微信登录")
                    }
                })
                .logIn()
        }


    }


    // 弹出协议确认弹框
    private fun showProtocolConfirmDialog() {
        // The state is read once when the dialog is built, and the click handler stores its
        // inverse. For example, if isAgree is false, a confirm sets agreement to true and shows
        // the selected icon.
        val isAgree = ProtocolUtils.isAgreeProtocolLogin
        // 标题：已同意显示取消同意提示，未同意显示同意提示
        val titleRes = if (isAgree) R.string.cancel_agree_tips
        else R.string.agree_tips

        // 内容：已同意显示取消内容，未同意显示同意内容
        val contentRes = if (isAgree) R.string.confirm_cancel_agree_agreement
        else R.string.confirm_agree_agreement
        SuperDialog.newInstance(supportFragmentManager)
            .setTitleRes(titleRes)
            .setMessageRes(contentRes)
            .setOnClickListener {
                val newAgreeStatus = !isAgree
                ProtocolUtils.agreeProtocolLogin = newAgreeStatus
                updateAgreeImgUI(newAgreeStatus)
            }
            .show()
    }

    // 更新同意图片UI
    private fun updateAgreeImgUI(isAgree: Boolean) {
        // 已同意用选中图标，未同意用默认图标
        val imgRes = if (isAgree) R.drawable.icon_agree_selected_red
        else R.drawable.icon_agree_normal_red
        // Uses the same icon mapping as onResume, so the icon matches ProtocolUtils after a
        // toggle.
        binding.agreeImg.setImageResource(imgRes)
    }

    // 协议校验，当前始终通过
    private fun checkUserAgreement(): Boolean {
        // Because this returns true, the agreement state never blocks the primary button.
        return true
    }


}
