package com.bravinix.news.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Looper

/** The phone's own position, from Android's location manager, for screens that show it. */
class LocationHelper(activity: Activity) {
    private val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    interface LocationCallback {
        fun onLocationReceived(location: Location?)
    }

    /** The last known fix first, when there is one, then each new fix; needs a location permission. */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates(callback: LocationCallback) {
        val provider = manager.getBestProvider(Criteria(), true) ?: return
        manager.getLastKnownLocation(provider)?.let { callback.onLocationReceived(it) }
        manager.requestLocationUpdates(provider, 1000L, 0f, { callback.onLocationReceived(it) }, Looper.getMainLooper())
    }
}
