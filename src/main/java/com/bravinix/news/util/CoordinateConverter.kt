/*
 * Converts a WGS-84 point to GCJ-02 by adding a latitude offset and a longitude offset.
 * transformLat and transformLon compute raw offsets from the point's distance to 105°E, 35°N.
 * wgs84ToGcj02 then scales those offsets into degrees using A and EE.
 */
package com.bravinix.news.util

import com.amap.api.maps.model.LatLng
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Device positions are WGS-84; AMap draws in GCJ-02, the offset frame used in mainland China. */
object CoordinateConverter {
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323

    /** Outside China GCJ-02 equals WGS-84, so the point comes back unchanged. */
    fun wgs84ToGcj02(point: LatLng): LatLng {
        val lat = point.latitude
        val lon = point.longitude
        // This coarse rectangle is the only check applied. For example, a longitude of 2.35
        // returns the point unchanged.
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) return point
        val radLat = lat / 180.0 * PI
        val magic = 1 - EE * sin(radLat) * sin(radLat)
        val sqrtMagic = sqrt(magic)
        // Each raw offset is divided by the length of one degree of latitude (dLat) or longitude
        // (dLon) at radLat, built from A and EE, so the results are in degrees.
        val dLat = transformLat(lon - 105.0, lat - 35.0) * 180.0 / ((A * (1 - EE)) / (magic * sqrtMagic) * PI)
        val dLon = transformLon(lon - 105.0, lat - 35.0) * 180.0 / (A / sqrtMagic * cos(radLat) * PI)
        return LatLng(lat + dLat, lon + dLon)
    }

    /**
     * At x = 0 and y = 0 every sine term is 0, so this function gives -100 and transformLon gives
     * 300.
     */
    private fun transformLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLon(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return ret
    }
}
