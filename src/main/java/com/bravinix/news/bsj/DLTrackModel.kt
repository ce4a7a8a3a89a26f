/*
 * Holds one track point: a time string and coordinates defaulting to 0.0.
 */
package com.bravinix.news.bsj

import com.bravinix.news.entity.BaseModel

class DLTrackModel : BaseModel() {
    var time: String? = null
    var lon: Double = 0.0
    var lat: Double = 0.0
}
