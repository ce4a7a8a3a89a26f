/*
 * Backs the mode-choosing screen by calling two network repositories in viewModelScope coroutines
 * and reporting results through shared flows and a login-type LiveData. A scanned serial goes to
 * isBindDevice, which picks a repository by its prefix. It then either reports whether the device
 * was found or, after a successful bind, chains into the query-by-serial task. Every launch uses
 * coroutineExceptionHandler.
 */
package com.bravinix.news.component.choosemode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.bravinix.news.AppContext
import com.bravinix.news.api.repository.BsjNetworkRepository
import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.component.iot.deviceSn
import com.bravinix.news.entity.network.AppVersionModel
import com.bravinix.news.entity.response.onSuccess
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ChooseModeViewModel: BaseViewModel() {
    /**
     * These flows have no replay and no buffer, so emit waits for current collectors and the value
     * is lost if nothing is collecting yet; collectors must subscribe before the matching call
     * runs.
     */
    private val _versionData = MutableSharedFlow<AppVersionModel>()
    val versionData: Flow<AppVersionModel> = _versionData

    /**
     * Internal rather than private, so it can be emitted outside this class; here it only receives
     * false when the bind request fails.
     */
    internal val _isBindSuccessful = MutableSharedFlow<Boolean>()
    val isBindSuccessful: Flow<Boolean> = _isBindSuccessful

    private val _isBsjDeviceFound = MutableSharedFlow<Boolean>()
    val isBsjDeviceFound: Flow<Boolean> = _isBsjDeviceFound

    private val _isBsjAddSuccessful = MutableSharedFlow<Boolean>()
    val isBsjAddSuccessful: Flow<Boolean> = _isBsjAddSuccessful

    internal val _isAlreadyBindWifi = MutableSharedFlow<Boolean>()
    val isAlreadyBindWifi: Flow<Boolean> = _isAlreadyBindWifi

    /**
     * Seeded from preferences at construction; updateLoginType assigns value directly, so it must
     * run on the main thread.
     */
    private val _loginType = MutableLiveData<PreferenceUtil.LoginType>(PreferenceUtil.getLoginType())
    val loginType: LiveData<PreferenceUtil.LoginType> = _loginType

    init {
        updateLoginType()
    }

    fun updateLoginType() {
        val type = PreferenceUtil.getLoginType()
        _loginType.value = type
    }

    fun checkUpdate() {
        viewModelScope.launch (coroutineExceptionHandler){
            onSuccess(DLIOTNetworkRepository.checkUpdate("googleStore"), viewModel) {
                _versionData.emit(it)
            }

        }
    }

    fun bindCidAndUserRelational() {
        viewModelScope.launch (coroutineExceptionHandler){
            // A null client id makes the !! throw inside the coroutine, so the failure reaches
            // coroutineExceptionHandler, not the caller.
            onSuccess(DLIOTNetworkRepository.bindCidAndUserRelational(AppContext.instance.getClientId()!!), viewModel) {
            }
        }
    }

    fun addBsjDevice(terminalNo: String, plate: String) {
        // Without a saved token nothing is launched, so no toast appears and no result is emitted.
        if (PreferenceUtil.getBsjToken() != null) {
            viewModelScope.launch (coroutineExceptionHandler){
                val map = mutableMapOf("terminalNo" to terminalNo, "plate" to plate)
                val response = BsjNetworkRepository.addDeviceBind(map)
                // This repository uses code 0 for success; any other code only shows the server
                // message.
                if (response.code != 0) {
                    ToastUtils.showShort(response.msg)
                } else {
                    _isBsjAddSuccessful.emit(true)
                }
            }
        }
    }

    /**
     *
     * judge is bind device
     */
    fun isBindDevice(device: String) {
        // The serial is stored in deviceSn before either request runs, so it stays set even
        // when the bind check fails.
        deviceSn = device
        // The prefix picks the backend: a serial starting with "82" is only looked up through the
        // Bsj repository, where code 0 means found. Any other serial is bound through the DLIOT
        // repository, where code 200 means success.
        if (device.startsWith("82")) {
            viewModelScope.launch (coroutineExceptionHandler){
                val response = BsjNetworkRepository.getDeviceInfo(device)
                if (response.code == 0) {
                    _isBsjDeviceFound.emit(true)
                } else {
                    _isBsjDeviceFound.emit(false)
                }
            }
        } else {
            viewModelScope.launch (coroutineExceptionHandler){
                val map = mutableMapOf("deviceSn" to device, "nickName" to "", "operationType" to "0")
                val response = DLIOTNetworkRepository.iotBindAddDevice(map)
                if (response.code == 200) {
                    // Success emits nothing here; it starts a separate coroutine for the query
                    // task.
                    getQueryDeviceInfoBySn(device)
                } else {
                    _isBindSuccessful.emit(false)
                    ToastUtils.showShort(response.msg)
                }
            }
        }

    }

    /**
     * Uses a different task function from getQueryDeviceInfoBySn, which is the one isBindDevice
     * chains into.
     */
    fun queryDeviceInfoBySn(data: String) {
        viewModelScope.launch (coroutineExceptionHandler){
            queryDeviceInfoBySnTask(data,this@ChooseModeViewModel)
        }
    }

    fun iotAppUserInfo() {
            viewModelScope.launch (coroutineExceptionHandler){
                onSuccess(DLIOTNetworkRepository.iotAppUserInfo(), viewModel) {
                }
            }
    }

    fun getQueryDeviceInfoBySn( deviceSn: String) {
            viewModelScope.launch (coroutineExceptionHandler){
                getQueryDeviceInfoBySnTask(deviceSn,this@ChooseModeViewModel)
            }
    }

}
