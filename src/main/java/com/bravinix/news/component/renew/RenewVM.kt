/*
 * Holds the renewal plans of one connection type in plans. Each getRenewalPlan call overwrites the
 * value, and a null reply becomes an empty list, so observers get a list and never null on
 * success.
 */
package com.bravinix.news.component.renew

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class RenewVM : BaseViewModel() {

    private val _plans = MutableLiveData<List<RenewPlanData>>()
    val plans: LiveData<List<RenewPlanData>> = _plans

    /** The plans of a connection type (RenewPlanData.connectionType). */
    fun getRenewalPlan(type: Int) {
        viewModelScope.launch(coroutineExceptionHandler) {
            DLIOTNetworkRepository.getRenewalPlan(type).onSuccess(viewModel) { _plans.value = it.orEmpty() }
        }
    }
}
