package com.bravinix.news.component.login

import androidx.lifecycle.viewModelScope
import com.bravinix.news.api.repository.BsjNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {

    /**
     * 邮箱登录操作处理器
     */
    inner class EmailLoginHandler(private val email: String, private val loginType: Int, private val password: String) {

        suspend fun handle(model: LoginModel?) { // 登录成功的处理逻辑
            PreferenceUtil.token = model!!.accessToken
            PreferenceUtil.loginEmail = email

            PreferenceUtil.removeLoginPhone()
            PreferenceUtil.saveLoginType(PreferenceUtil.LoginType.NORMAL)
            if (loginType == 0) {
                PreferenceUtil.loginPwd = password
            }
            // 发送登录成功事件
            _loginSuccess.emit(model)
            viewModelScope.launch(coroutineExceptionHandler) {
                val result = BsjNetworkRepository.login(
                    mutableMapOf(
                        "userName" to email,
                        "password" to password
                    )
                )
                result.onSuccess(viewModel) {
                    PreferenceUtil.bsjToken = this!!.sessionId
                    PreferenceUtil.bsjUserId = this.userId.toString()
                }

            }

        }
    }

    /**
     * 手机号登录操作处理器
     */
    inner class PhoneLoginHandler(private val phone: String, private val loginType: Int, private val password: String) {
        suspend fun handle(model: LoginModel?) { // 登录成功的处理逻辑
            PreferenceUtil.token = model!!.accessToken
            PreferenceUtil.loginPhone = phone

            PreferenceUtil.removeLoginEmail()
            PreferenceUtil.saveLoginType(PreferenceUtil.LoginType.NORMAL)

            if (loginType == 0) {
                PreferenceUtil.loginPwd = password
            }
            viewModelScope.launch(coroutineExceptionHandler) {
                val result = BsjNetworkRepository.login(
                    mutableMapOf(
                        "userName" to phone,
                        "password" to password
                    )
                )
                result.onSuccess(viewModel) {
                    PreferenceUtil.bsjToken = this!!.sessionId
                    PreferenceUtil.bsjUserId = this.userId.toString()
                }
            }

            // 发送登录成功事件
            _loginSuccess.emit(model)
        }
    }

}
