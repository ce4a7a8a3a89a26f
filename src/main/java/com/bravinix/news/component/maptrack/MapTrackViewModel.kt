/*
 * Fetches a device's position track for a day range from the network repository and publishes the
 * list to collectors of data.
 */
package com.bravinix.news.component.maptrack

import androidx.lifecycle.viewModelScope
import com.bravinix.news.api.repository.BsjNetworkRepository
import com.bravinix.news.bsj.DLTrackModel
import com.bravinix.news.component.iot.deviceSn
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MapTrackViewModel : BaseViewModel() {

    /**
     * With no replay, a list emitted before a collector subscribes is never delivered to that
     * collector.
     */
    private val _data = MutableSharedFlow<List<DLTrackModel>>()
    val data: Flow<List<DLTrackModel>> = _data

    fun loadData(beginTime: String, endTime: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            // If deviceSn is null, this throws inside the launched coroutine, so
            // coroutineExceptionHandler receives it rather than the caller.
            deviceSn!!.let { sn ->
                // Track covers the full days from the start of beginTime to the end of endTime
                BsjNetworkRepository.getPosTrack(
                    sn,
                    beginTime + " 00:00:00",
                    endTime + " 23:59:59"
                ).onSuccess(
                    viewModel
                ) {
                    _data.emit(it!!)
                }
            }
        }
    }

}
