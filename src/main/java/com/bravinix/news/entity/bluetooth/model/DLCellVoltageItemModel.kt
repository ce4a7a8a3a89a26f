package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.entity.BaseModel

/** A cell voltage; address is 0-based, indexType 1 marks the highest cell and 2 the lowest. */
class DLCellVoltageItemModel : BaseModel() {
    var cellVoltage: String? = null
    var address = 0
    var indexType = 0
}
