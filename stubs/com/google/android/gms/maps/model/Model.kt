// Stand-in for the Google Maps SDK's map objects (see GoogleMap.kt): what the code sets on them,
// kept for reading; a marker or line removed leaves the map's list and its text.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

/**
 * Stores latitude and longitude as given, whereas the Maps SDK's LatLng clamps latitude to -90..90
 * and wraps longitude into -180..180.
 */
data class LatLng(val latitude: Double, val longitude: Double) {
    override fun toString() = "%.6f,%.6f".format(latitude, longitude)
}

class LatLngBounds {
    class Builder {
        private val points = mutableListOf<LatLng>()

        fun include(point: LatLng) = apply { points += point }
    }
}

class BitmapDescriptor(val bitmap: Bitmap?)

object BitmapDescriptorFactory {
    fun fromBitmap(bitmap: Bitmap?) = BitmapDescriptor(bitmap)
}

class MarkerOptions {
    var position: LatLng? = null
        private set
    var title: String? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun title(text: String?) = apply { title = text }
    fun icon(descriptor: BitmapDescriptor?) = apply { icon = descriptor }
}

class Marker(val options: MarkerOptions, private val shownIn: MutableList<Marker>, private val changed: () -> Unit) {
    fun remove() {
        shownIn.remove(this)
        changed()
    }

    override fun toString() = listOfNotNull("marker", options.title, "at", options.position).joinToString(" ")
}

class PolylineOptions {
    val points = mutableListOf<LatLng>()
    var geodesic = false
        private set
    /**
     * Starts at 0, which is transparent, whereas the SDK's PolylineOptions defaults to black
     * (0xff000000).
     */
    var color = 0
        private set

    fun add(latLng: LatLng) = apply { points += latLng }
    fun geodesic(value: Boolean) = apply { geodesic = value }
    fun color(value: Int) = apply { color = value }
}

class Polyline(val options: PolylineOptions, private val shownIn: MutableList<Polyline>, private val changed: () -> Unit) {
    fun remove() {
        shownIn.remove(this)
        changed()
    }

    override fun toString() = "line of ${options.points.size} points from ${options.points.firstOrNull()} to ${options.points.lastOrNull()}"
}
