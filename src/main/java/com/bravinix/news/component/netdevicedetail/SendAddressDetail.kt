package com.bravinix.news.component.netdevicedetail

import com.bravinix.news.entity.bluetooth.model.IOTDeviceAddressModel
import com.bravinix.news.event.IotLocationAddressData
import com.drake.channel.sendEvent

suspend fun sendAddressDetail(model: IOTDeviceAddressModel?) {
    val addressDetail = model?.addressDetail
    // A null model or a null addressDetail sends no event.
    addressDetail?.let { sendEvent(IotLocationAddressData(it)) }
}
