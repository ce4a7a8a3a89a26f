/*
 * Finishes an email registration: shows a success tip, stores the email and password for later
 * login, broadcasts a registration event, then sends one more registration request in the view
 * model's scope.
 */
package com.bravinix.news.component.register

import androidx.lifecycle.viewModelScope
import com.bravinix.news.R
import com.bravinix.news.api.repository.BsjNetworkRepository
import com.bravinix.news.component.login.LoginModel
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.event.RegisterSuccessEvent
import com.bravinix.news.util.PreferenceUtil
import com.drake.channel.sendEvent
import kotlinx.coroutines.launch

fun RegisterViewModel.emailRegisterSuccess(userName: String, password: String, loginModel: LoginModel) {
    _tip.value = R.string.register_success
    // Storing the email and clearing any saved phone leaves only one login identifier kept.
    PreferenceUtil.setLoginEmail(userName)
    PreferenceUtil.removeLoginPhone()
    PreferenceUtil.setLoginPwd(password)
    // The event goes out before the request is launched, so listeners are told whatever that
    // request returns.
    sendEvent(RegisterSuccessEvent())
    // Registers the same credentials again with user type "2"
    viewModelScope.launch(coroutineExceptionHandler) {
        val param = mutableMapOf(
            "userName" to userName,
            "password" to password,
            "userType" to "2"
        )
        BsjNetworkRepository.register(param).onSuccess(viewModel) {

        }
    }
}
