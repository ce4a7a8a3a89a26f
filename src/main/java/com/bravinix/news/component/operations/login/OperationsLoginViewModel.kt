/*
 * Operations login: the view model posts the credentials and, on success, stores them and emits
 * the reply on loginSuccess. That shared flow has no replay, so only a collector active at the
 * moment of emit receives it.
 */
package com.bravinix.news.component.operations.login

import androidx.lifecycle.viewModelScope
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.network.CompanyUserModel
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class OperationsLoginViewModel : BaseViewModel() {

    private val _loginSuccess = MutableSharedFlow<CompanyUserModel?>()
    val loginSuccess: Flow<CompanyUserModel?> = _loginSuccess

    /** On success the token, the account and the password are stored for the next login. */
    fun login(userName: String, password: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            DLIOTNetworkRepository.operationsLogin(mapOf("userName" to userName, "password" to password))
                .onSuccess(viewModel) {
                    // When the reply has no body, setToken receives null.
                    PreferenceUtil.setToken(it?.accessToken)
                    PreferenceUtil.setOperationAccount(userName)
                    PreferenceUtil.setOperationPwd(password)
                    // With no collector, emit returns at once and the value is lost.
                    _loginSuccess.emit(it)
                }
        }
    }
}
