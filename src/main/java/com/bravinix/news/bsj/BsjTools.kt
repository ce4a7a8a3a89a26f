/*
 * Reports whether a device number starts with "82"; null or shorter input gives false.
 */
package com.bravinix.news.bsj

object BsjTools {

    fun isBsjDev(deviceNo: String?): Boolean {
        return if (deviceNo?.length ?: 0 < 2) {
            false
        } else {
            deviceNo?.substring(0, 2) == "82"
        }
    }

}
