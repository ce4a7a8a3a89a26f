/*
 * Loads a device's real-time battery data and its position from BsjNetworkRepository, publishes
 * them to the screen and broadcasts them as app-wide events. Call init before either load method,
 * because both force-unwrap deviceSn. The register-write method sends its request only when the
 * device counts as online.
 */
package com.bravinix.news.bsj.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.api.repository.BsjNetworkRepository
import com.bravinix.news.bsj.DLDeviceAddressModel
import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.event.BsjRealTimeData
import com.bravinix.news.event.IotLocationAddressData
import com.bravinix.news.event.RefreshNetDataChangedEvent
import com.bravinix.news.viewmodel.BaseViewModel
import com.drake.channel.sendEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class BsjDeviceDetailViewModel: BaseViewModel() {

    var deviceSn: String? = null

    fun init(deviceSn :String?){
        this.deviceSn = deviceSn
    }

    /**
     * This flow has no replay, so a result emitted while nothing collects data is lost. Collectors
     * must already be active when loadDetail runs.
     */
    private val _data = MutableSharedFlow<DLNetDeviceRealDataModel>()
    val data: Flow<DLNetDeviceRealDataModel> = _data

    /**
     * Holds the time of an empty response rather than a flag, so each empty result posts a new
     * value.
     */
    val _emptyData: MutableLiveData<Long> = MutableLiveData()
    val emptyData: LiveData<Long> = _emptyData

    private val _addressData = MutableSharedFlow<DLDeviceAddressModel>()
    val addressData: Flow<DLDeviceAddressModel> = _addressData

    fun loadDetail() {
        viewModelScope.launch(coroutineExceptionHandler){
            // Throws if init was not called with a serial. The exception goes to
            // coroutineExceptionHandler.
            BsjNetworkRepository.getRealBMSData(deviceSn!!).onSuccess(viewModel){
                if (it == null){
                    _emptyData.value = System.currentTimeMillis()
                }else{
                    _data.emit(it)
                    // The same model goes both to local collectors and to any event subscribers.
                    sendEvent(BsjRealTimeData(it))
                }
            }
        }
    }

    fun loadAddressData() {
        viewModelScope.launch(coroutineExceptionHandler){
            BsjNetworkRepository.getDevicePosInfo(deviceSn!!).onSuccess(viewModel){
                // Throws if the response or its address is null. Nothing is emitted or sent in
                // that case.
                _addressData.emit(it!!)
                sendEvent(IotLocationAddressData(it.address!!))
            }
        }
    }


    fun instructionIssuanceWriteRegister(data: Map<String,String>){
        viewModelScope.launch(coroutineExceptionHandler) {
            if (AppContext.instance.sign != "1"){ // 在线状态来判断
                // No request is sent; only the offline tip is shown.
                _tip.value = R.string.device_offline
            }else{
                BsjNetworkRepository.instructionIssuanceWriteRegister(data).onSuccess(viewModel){
                    // Other screens are told to reload after the write succeeds.
                    sendEvent(RefreshNetDataChangedEvent())
                }
            }
        }
    }


}
