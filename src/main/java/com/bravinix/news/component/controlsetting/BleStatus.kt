package com.bravinix.news.component.controlsetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The serial number of the connected Bluetooth battery, "--" or null while it is unknown. */
object BleStatus {

    var snValue: String? = null
        private set

    private val _snLiveData = MutableLiveData<String?>()
    val snLiveData: LiveData<String?> = _snLiveData

    fun setSn(sn: String?) {
        if (sn == snValue) return
        snValue = sn
        _snLiveData.value = sn
    }

    fun clear() = setSn(null)
}
