package com.bravinix.news.component.choosemode

import com.blankj.utilcode.util.ToastUtils
import com.bravinix.news.api.repository.DLIOTNetworkRepository

/**
 * Looks a serial up: a device that has an owner already is reported, a free one is bound.
 */
suspend fun queryDeviceInfoBySnTask(sn: String, vm: ChooseModeViewModel) {
    val response = DLIOTNetworkRepository.queryDeviceInfoBySn(sn)
    if (response.code != 200) {
        ToastUtils.showShort(response.msg)
    } else if (response.data?.userId != null) {
        vm._isAlreadyBindWifi.emit(true)
    } else {
        vm.isBindDevice(sn)
    }
}

/**
 * Runs after a bind: the bind took when the device can be looked up.
 */
suspend fun getQueryDeviceInfoBySnTask(deviceSn: String, vm: ChooseModeViewModel) {
    val response = DLIOTNetworkRepository.queryDeviceInfoBySn(deviceSn)
    vm._isBindSuccessful.emit(response.code == 200 && response.data != null)
}
