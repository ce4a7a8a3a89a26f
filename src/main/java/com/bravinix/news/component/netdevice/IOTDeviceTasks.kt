package com.bravinix.news.component.netdevice

import com.bravinix.news.api.repository.DLIOTNetworkRepository
import com.bravinix.news.entity.BaseModel
import com.bravinix.news.entity.response.onSuccess
import kotlinx.coroutines.CoroutineScope

/** The Wi-Fi devices are the list. */
fun wifiDeviceListSuccess(vm: IOTDeviceViewModel): suspend (List<IOTDeviceModel>?) -> Unit = { list ->
    list?.let { vm.devices.addAll(it) }
    vm._data.emit(vm.devices.toList())
}

fun bsjUnbindSuccess(vm: IOTDeviceViewModel): suspend (BaseModel?) -> Unit = { vm.loadMore(1) }

fun iotBindSuccess(vm: IOTDeviceViewModel): suspend (Any?) -> Unit = { vm.loadMore(1) }

/** The users a device is shared with. */
fun queryDeviceShareListBlock(deviceSn: String, vm: IOTDeviceViewModel): suspend CoroutineScope.() -> Unit = {
    DLIOTNetworkRepository.deviceShareList(deviceSn).onSuccess(vm.viewModel) { vm._shareList.value = it.orEmpty() }
}

/** A code that lets another user add the device. */
fun shareDeviceBlock(deviceSn: String, vm: IOTDeviceViewModel): suspend CoroutineScope.() -> Unit = {
    DLIOTNetworkRepository.shareDevice(deviceSn).onSuccess(vm.viewModel) { vm._shareDeviceCode.value = it }
}

/** The owner stops sharing the device. */
fun deleteDeviceShareBlock(deviceSn: String, vm: IOTDeviceViewModel): suspend CoroutineScope.() -> Unit = {
    DLIOTNetworkRepository.deleteDeviceShare(mapOf("deviceSn" to deviceSn)).onSuccess(vm.viewModel) {
        vm.queryDeviceShareList(deviceSn)
    }
}
