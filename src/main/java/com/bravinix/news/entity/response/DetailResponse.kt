/*
 * Runs action with data when isSucceeded; otherwise, unless isBsjLogin, stores this response in
 * the view model's _response.
 */
package com.bravinix.news.entity.response

import com.bravinix.news.viewmodel.BaseViewModel

suspend fun <T> DetailResponse<T>.onSuccess(
    viewModel: BaseViewModel,
    action: suspend (T?) -> Unit
) {
    if (isSucceeded) {
        action(data)
    } else {
        if (!isBsjLogin) {
            viewModel._response.value = this
        }
    }
}
