/*
 * Holds a device's last reported position, with coordinates defaulting to 0.0.
 */
package com.bravinix.news.bsj

import com.bravinix.news.entity.BaseModel

class DLDeviceAddressModel : BaseModel() {

    var terminalNo: String? = null
    var address: String? = null
    var lat: Double = 0.0
    var lon: Double = 0.0

}
