/*
 * Sends a verification code to a phone number or an email address and reports success through
 * sendCodeSuccess; a thrown request error goes to the base handler's tip instead.
 */
package com.bravinix.news.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import kotlinx.coroutines.launch

/** A screen that sends verification codes to a phone or an email address. */
open class CodeViewModel : BaseViewModel() {

    /**
     * Only ever set to true, once per successful send, so observers run again for each new code.
     */
    private val _sendCodeSuccess = MutableLiveData<Boolean>()
    val sendCodeSuccess: LiveData<Boolean> = _sendCodeSuccess

    fun sendPhoneCode(phone: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            DLIOTNetworkRepository.sendPhoneCode(phone).onSuccess(viewModel) { _sendCodeSuccess.value = true }
        }
    }

    fun sendEmailCode(email: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            DLIOTNetworkRepository.sendEmailCode(email).onSuccess(viewModel) { _sendCodeSuccess.value = true }
        }
    }
}
