package com.bravinix.news.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bravinix.news.R
import com.bravinix.news.entity.response.DetailResponse
import framework.log.LogTools
import kotlinx.coroutines.CoroutineExceptionHandler

open class BaseViewModel : ViewModel() {

    /** A string resource id to show; the base screens toast it. */
    val _tip = MutableLiveData<Int>()
    val tip: LiveData<Int> = _tip

    /** Failed responses; the base screens show their message. */
    val _response = MutableLiveData<DetailResponse<*>>()
    val response: LiveData<DetailResponse<*>> = _response

    /** A failed request (no network, bad reply) is logged and told to the user. */
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        LogTools.d(javaClass.simpleName, "request failed: $throwable")
        _tip.postValue(R.string.request_failed)
    }

    val viewModel: BaseViewModel = this
}
