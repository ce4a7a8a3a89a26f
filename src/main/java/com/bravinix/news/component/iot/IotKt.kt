package com.bravinix.news.component.iot

/** The serial of the network device the user works on. */
object IotKt {
    @get:JvmName("deviceSnValue")
    var deviceSn: String? = null

    fun getDeviceSn(): String? = deviceSn
}
