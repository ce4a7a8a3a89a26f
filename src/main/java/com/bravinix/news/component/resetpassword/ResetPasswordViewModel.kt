/*
 * sendCode routes to the email or phone sender of CodeViewModel. A successful resetPassword stores
 * the login data, sets the tip, sends ResetPasswordSuccessEvent and, last, sets resetSuccess.
 */
package com.bravinix.news.component.resetpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.R
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.event.ResetPasswordSuccessEvent
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.CodeViewModel
import com.drake.channel.sendEvent
import kotlinx.coroutines.launch

/** The account is a phone number, or an email address when it holds an '@'. */
class ResetPasswordViewModel : CodeViewModel() {

    private val _resetSuccess = MutableLiveData<Boolean>()
    val resetSuccess: LiveData<Boolean> = _resetSuccess

    fun sendCode(account: String) {
        if (account.contains("@")) sendEmailCode(account) else sendPhoneCode(account)
    }

    /** On success the account and the new password are stored, so the login screen has them. */
    fun resetPassword(account: String, code: String, password: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            DLIOTNetworkRepository.resetPassword(mapOf("account" to account, "code" to code, "password" to password))
                .onSuccess(viewModel) {
                    // Only one kind of login account is kept: saving the email removes the stored
                    // phone, and the other way round.
                    if (account.contains("@")) {
                        PreferenceUtil.setLoginEmail(account)
                        PreferenceUtil.removeLoginPhone()
                    } else {
                        PreferenceUtil.setLoginPhone(account)
                        PreferenceUtil.removeLoginEmail()
                    }
                    PreferenceUtil.setLoginPwd(password)
                    _tip.value = R.string.reset_password_success
                    sendEvent(ResetPasswordSuccessEvent())
                    // Set after the tip and the event, so both are issued before the activity's
                    // observer finishes the screen.
                    _resetSuccess.value = true
                }
        }
    }
}
