/*
 * Runs phone, email and WeChat-code logins through DLIOTNetworkRepository in viewModelScope,
 * stores the returned access token and login type, and announces success on loginSuccess. Phone
 * and email successes go to an inner handler that stores the account, clears the other account
 * kind, keeps the password only for password logins, then launches a second login on
 * BsjNetworkRepository to store its session id and user id. The email handler emits before
 * launching that second login, while the phone handler emits after it.
 */
package com.bravinix.news.component.login

import androidx.lifecycle.viewModelScope
import com.bravinix.news.AppContext
import com.bravinix.news.api.repository.BsjNetworkRepository
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.CodeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LoginViewModel : CodeViewModel() {

    /**
     * With no replay or buffer, emit waits until every current collector takes the model, and a
     * model emitted with no collector is dropped, so screens must collect before a login finishes.
     */
    private val _loginSuccess = MutableSharedFlow<LoginModel>()
    val loginSuccess: Flow<LoginModel> = _loginSuccess

    /**
     * loginChangeType 0 logs in with the password, 1 with the verification code.
     */
    fun phoneLogin(phone: String, password: String, code: String, loginChangeType: Int) {
        viewModelScope.launch(coroutineExceptionHandler) {
            DLIOTNetworkRepository.phoneLogin(credentials("phone", phone, password, code, loginChangeType))
                .onSuccess(viewModel) { PhoneLoginHandler(phone, loginChangeType, password).handle(it) }
        }
    }

    fun emailLogin(email: String, password: String, code: String, loginChangeType: Int) {
        viewModelScope.launch(coroutineExceptionHandler) {
            DLIOTNetworkRepository.emailLogin(credentials("email", email, password, code, loginChangeType))
                .onSuccess(viewModel) { EmailLoginHandler(email, loginChangeType, password).handle(it) }
        }
    }

    /**
     * Example: loginChangeType 0 gives mapOf("phone" to account, "password" to password); any
     * other value, such as 1, sends "code" instead and leaves the password out.
     */
    private fun credentials(key: String, account: String, password: String, code: String, loginChangeType: Int) =
        if (loginChangeType == 0) mapOf(key to account, "password" to password)
        else mapOf(key to account, "code" to code)

    fun bindCidAndUserRelational() {
        viewModelScope.launch(coroutineExceptionHandler) {
            // A null client id throws inside the coroutine, so it goes to
            // coroutineExceptionHandler and no request is sent.
            DLIOTNetworkRepository.bindCidAndUserRelational(AppContext.instance.getClientId()!!).onSuccess(viewModel) {}
        }
    }

    fun appLoginByWxAuth(code: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            // A WeChat login stores no account or password and starts no Bsj login.
            DLIOTNetworkRepository.appLoginByWxAuth(code).onSuccess(viewModel) { model ->
                PreferenceUtil.setToken(model!!.accessToken)
                PreferenceUtil.saveLoginType(PreferenceUtil.LoginType.NORMAL)
                _loginSuccess.emit(model)
            }
        }
    }

    /**
     * 邮箱登录操作处理器
     */
    inner class EmailLoginHandler(private val email: String, private val loginChangeType: Int, private val password: String) {

        suspend fun handle(model: LoginModel?) { // 登录成功的处理逻辑
            PreferenceUtil.setToken(model!!.accessToken)
            PreferenceUtil.setLoginEmail(email)

            PreferenceUtil.removeLoginPhone()
            PreferenceUtil.saveLoginType(PreferenceUtil.LoginType.NORMAL)
            // Code logins leave any previously stored password in place.
            if (loginChangeType == 0) {
                PreferenceUtil.setLoginPwd(password)
            }
            // 发送登录成功事件
            _loginSuccess.emit(model)
            // The Bsj login runs in its own coroutine, so handle does not wait for it. It sends
            // the password argument whatever loginChangeType is.
            viewModelScope.launch(coroutineExceptionHandler) {
                val result = BsjNetworkRepository.login(
                    mutableMapOf(
                        "userName" to email,
                        "password" to password
                    )
                )
                result.onSuccess(viewModel) {
                    PreferenceUtil.setBsjToken(it!!.sessionId)
                    PreferenceUtil.setBsjUserId(it.userId.toString())
                }

            }

        }
    }

    /**
     * 手机号登录操作处理器
     */
    inner class PhoneLoginHandler(private val phone: String, private val loginChangeType: Int, private val password: String) {
        suspend fun handle(model: LoginModel?) { // 登录成功的处理逻辑
            PreferenceUtil.setToken(model!!.accessToken)
            PreferenceUtil.setLoginPhone(phone)

            PreferenceUtil.removeLoginEmail()
            PreferenceUtil.saveLoginType(PreferenceUtil.LoginType.NORMAL)

            if (loginChangeType == 0) {
                PreferenceUtil.setLoginPwd(password)
            }
            // Launching before the emit below lets the Bsj request start even while emit is still
            // waiting on collectors.
            viewModelScope.launch(coroutineExceptionHandler) {
                val result = BsjNetworkRepository.login(
                    mutableMapOf(
                        "userName" to phone,
                        "password" to password
                    )
                )
                result.onSuccess(viewModel) {
                    PreferenceUtil.setBsjToken(it!!.sessionId)
                    PreferenceUtil.setBsjUserId(it.userId.toString())
                }
            }

            // 发送登录成功事件
            _loginSuccess.emit(model)
        }
    }

}
