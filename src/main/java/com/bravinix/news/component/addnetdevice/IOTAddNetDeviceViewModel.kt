/*
 * Binds devices through two backends and reports each outcome on its own shared flow. isBindDevice
 * picks the backend by serial prefix: a serial starting with "82" is looked up on the Bsj service,
 * with the result sent to isBsjDeviceFound, while any other serial is bound directly via DLIOT and
 * reported on isBindSuccessful. addBsjDevice then binds a Bsj terminal to a plate. The flows have
 * no replay, so values emitted before a collector subscribes are lost.
 */
package com.bravinix.news.component.addnetdevice

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.bravinix.news.api.repository.BsjNetworkRepository
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class IOTAddNetDeviceViewModel : BaseViewModel() {
    private val _data = MutableSharedFlow<Boolean>()
    val data: Flow<Boolean> = _data

    private val _isBsjDeviceFound = MutableSharedFlow<Boolean>()
    val isBsjDeviceFound: Flow<Boolean> = _isBsjDeviceFound

    private val _isBsjAddSuccessful = MutableSharedFlow<Boolean>()
    val isBsjAddSuccessful: Flow<Boolean> = _isBsjAddSuccessful

    private val _isBindSuccessful = MutableSharedFlow<Boolean>()
    val isBindSuccessful: Flow<Boolean> = _isBindSuccessful

    //绑定Bsj设备
    fun addBsjDevice(terminalNo: String, plate: String) {
        // When no Bsj token is stored, nothing is launched and no flow emits, so the caller gets
        // no feedback.
        PreferenceUtil.getBsjToken()?.let {
            viewModelScope.launch(coroutineExceptionHandler) {
                val map = mutableMapOf<String, String>()
                map["terminalNo"] = terminalNo
                map["plate"] = plate
                val result = BsjNetworkRepository.addDeviceBind(map)
                // The Bsj service signals success with code 0; a failure only shows a toast and
                // never emits false.
                if (result.code != 0) {
                    ToastUtils.showShort(result.msg)
                } else {
                    _isBsjAddSuccessful.emit(true)
                }
            }
        }
    }

    //以"82"开头的序列号查询Bsj设备信息，其余的直接绑定设备
    fun isBindDevice(deviceSn: String, deviceName: String) {
        // For example, "82123" goes to the Bsj lookup, while "12345" is bound directly.
        if (deviceSn.startsWith("82")) {
            viewModelScope.launch(coroutineExceptionHandler) {
                val result = BsjNetworkRepository.getDeviceInfo(deviceSn)
                // Any nonzero code emits false rather than showing a toast, leaving the UI to
                // decide the next step.
                if (result.code == 0) {
                    _isBsjDeviceFound.emit(true)
                } else {
                    _isBsjDeviceFound.emit(false)
                }
            }
        } else {
            viewModelScope.launch(coroutineExceptionHandler) {
                //绑定设备
                val map = mutableMapOf<String, String>()
                map["deviceSn"] = deviceSn
                map["nickName"] = deviceName
                map["operationType"] = "0"
                val result = DLIOTNetworkRepository.iotBindAddDevice(map);
                // DLIOT reports success as 200, unlike the Bsj service's 0.
                if (result.code == 200) {
                    _isBindSuccessful.emit(true)
                } else {
                    _isBindSuccessful.emit(false)
                    ToastUtils.showShort(result.msg)
                }
            }
        }

    }
}
