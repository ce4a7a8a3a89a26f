package com.bravinix.news.entity.response

import com.bravinix.news.viewmodel.BaseViewModel

/**
 * The reply of both backends: the main API succeeds with code 200, the BSJ open API with 0.
 * The BSJ open API answers BSJ_NOT_LOGIN when its session is missing or expired, or when it
 * refuses a login.
 */
class DetailResponse<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null
) {
    val isSucceeded: Boolean
        get() = code == 200 || code == 0

    /** A BSJ session failure: the BSJ login is secondary, so it is not shown as an error. */
    val isBsjLogin: Boolean
        get() = code == BSJ_NOT_LOGIN

    companion object {
        const val BSJ_NOT_LOGIN = 4001
    }
}

/**
 * The parameter form of onSuccess: action runs with non-null data.
 */
suspend fun <T> onSuccess(
    response: DetailResponse<T>,
    viewModel: BaseViewModel,
    action: suspend (T) -> Unit
) {
    val data = response.data
    if (response.isSucceeded && data != null) {
        action(data)
    } else {
        response.onSuccess(viewModel) {}
    }
}
