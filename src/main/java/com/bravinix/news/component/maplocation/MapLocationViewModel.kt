/*
 * Fetches the position of the device whose serial is in deviceSn and publishes it on a shared flow
 * that the activity collects.
 */
package com.bravinix.news.component.maplocation

import androidx.lifecycle.viewModelScope
import com.bravinix.news.api.repository.BsjNetworkRepository
import com.bravinix.news.bsj.DLDeviceAddressModel
import com.bravinix.news.component.iot.deviceSn
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MapLocationViewModel : BaseViewModel() {


    /**
     * With no replay or buffer, emit drops the value when nobody collects and otherwise suspends
     * until the collector has taken it.
     */
    private val _data = MutableSharedFlow<DLDeviceAddressModel>()
    val data: Flow<DLDeviceAddressModel> = _data
    fun loadData() {
        viewModelScope.launch(coroutineExceptionHandler) {
            BsjNetworkRepository.getDevicePosInfo(deviceSn!!)
                .onSuccess(viewModel) {
                    _data.emit(it!!)
                }
        }

    }
}
