// Stand-in for the AMap location SDK (a location service, not rebuilt here): the called members
// only. Fixes come from Android's own location manager and reach the listener as AMapLocations.
package com.amap.api.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/**
 * Fixes come from Android's best enabled provider, last known fix first and then updates every
 * second on the main thread, as raw coordinates. Options and privacy calls are ignored here,
 * unlike the SDK.
 */
class AMapLocationClient(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var listener: AMapLocationListener? = null
    private val updates = LocationListener { listener?.onLocationChanged(AMapLocation(it)) }

    fun setLocationListener(listener: AMapLocationListener) {
        this.listener = listener
    }

    fun setLocationOption(option: AMapLocationClientOption?) {}

    @SuppressLint("MissingPermission")
    fun startLocation() {
        val provider = manager.getBestProvider(Criteria(), true) ?: return
        manager.getLastKnownLocation(provider)?.let { updates.onLocationChanged(it) }
        manager.requestLocationUpdates(provider, 1000L, 0f, updates, Looper.getMainLooper())
    }

    fun stopLocation() {
        manager.removeUpdates(updates)
    }

    fun onDestroy() {
        stopLocation()
        listener = null
    }

    companion object {
        @JvmStatic
        fun updatePrivacyShow(context: Context, shown: Boolean, contains: Boolean) {}

        @JvmStatic
        fun updatePrivacyAgree(context: Context, agreed: Boolean) {}
    }
}

/** A fix; errorCode 0 means it succeeded. */
class AMapLocation(location: Location) : Location(location) {
    var errorCode = 0
    var errorInfo: String? = null
}

interface AMapLocationListener {
    fun onLocationChanged(location: AMapLocation?)
}

class AMapLocationClientOption {
    var locationMode = AMapLocationMode.Hight_Accuracy

    enum class AMapLocationMode { Hight_Accuracy }
}
