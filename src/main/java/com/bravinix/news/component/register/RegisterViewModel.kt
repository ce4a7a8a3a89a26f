/*
 * Registration by phone or by email. Each posts the account, password and code, then hands them
 * with the reply to phoneRegisterSuccess or emailRegisterSuccess. Because of the !!, a success
 * without a body throws inside the launched coroutine.
 */
package com.bravinix.news.component.register

import androidx.lifecycle.viewModelScope
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.CodeViewModel
import kotlinx.coroutines.launch

class RegisterViewModel : CodeViewModel() {

    fun phoneRegister(phone: String, password: String, code: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            DLIOTNetworkRepository.phoneRegister(mapOf("phone" to phone, "password" to password, "code" to code))
                .onSuccess(viewModel) { phoneRegisterSuccess(phone, password, it!!) }
        }
    }

    fun emailRegister(email: String, password: String, code: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            DLIOTNetworkRepository.emailRegister(mapOf("email" to email, "password" to password, "code" to code))
                .onSuccess(viewModel) { emailRegisterSuccess(email, password, it!!) }
        }
    }
}
