// Stand-in for the AMap SDK's map objects (see AMap.java): what the code sets on them, kept for
// reading; a marker or line removed leaves the map's list and its text.
package com.amap.api.maps.model

/**
 * Map objects keep what the code set on them, for a run to read. Removing a marker or line takes
 * it out of the map's list and redraws the map's text. A bounds builder spans the lowest to
 * highest latitude and longitude it was given.
 */
data class LatLng(val latitude: Double, val longitude: Double) {
    override fun toString() = "%.6f,%.6f".format(latitude, longitude)
}

class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {
    class Builder {
        private val points = mutableListOf<LatLng>()

        fun include(point: LatLng) = apply { points += point }

        fun build() = LatLngBounds(
            LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
            LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude })
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class BitmapDescriptor(val resId: Int)

object BitmapDescriptorFactory {
    fun fromResource(resId: Int) = BitmapDescriptor(resId)
}

class MarkerOptions {
    var position: LatLng? = null
        private set
    var title: String? = null
        private set
    var snippet: String? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun title(text: String?) = apply { title = text }
    fun snippet(text: String?) = apply { snippet = text }
    fun icon(descriptor: BitmapDescriptor?) = apply { icon = descriptor }
}

class Marker(val options: MarkerOptions, private val shownIn: MutableList<Marker>, private val changed: Runnable) {
    fun remove() {
        shownIn.remove(this)
        changed.run()
    }

    override fun toString() = listOfNotNull("marker", options.title, "at", options.position).joinToString(" ")
}

class PolylineOptions {
    val points = mutableListOf<LatLng>()
    var width = 10f
        private set
    var color = 0
        private set

    fun addAll(latLngs: Iterable<LatLng>) = apply { points += latLngs }
    fun width(value: Float) = apply { width = value }
    fun color(value: Int) = apply { color = value }
}

class Polyline(val options: PolylineOptions, private val shownIn: MutableList<Polyline>, private val changed: Runnable) {
    fun remove() {
        shownIn.remove(this)
        changed.run()
    }

    override fun toString() = "line of ${options.points.size} points from ${options.points.firstOrNull()} to ${options.points.lastOrNull()}"
}
