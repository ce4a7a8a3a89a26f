package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.entity.BaseModel

/** A network device's address. */
class IOTDeviceAddressModel : BaseModel() {
    var addressDetail: String? = null
}
