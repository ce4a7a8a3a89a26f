/*
 * Checks for and requests fine and coarse location as one pair, using the AndroidX compat helpers.
 */
package com.bravinix.news.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object LocationPermissionHelper {
    private val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Fine or coarse location is enough. */
    fun hasLocationPermission(activity: Activity): Boolean =
        permissions.any { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }

    fun requestLocationPermission(activity: Activity) {
        // The result returns to the activity's onRequestPermissionsResult with request code 1.
        ActivityCompat.requestPermissions(activity, permissions, 1)
    }
}
