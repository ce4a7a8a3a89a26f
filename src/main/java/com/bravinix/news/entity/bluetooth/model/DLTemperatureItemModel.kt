package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.entity.BaseModel

/** A temperature sensor's reading; address is 1-based. */
class DLTemperatureItemModel : BaseModel() {
    var address = 0
    var temperature: String? = null
}
