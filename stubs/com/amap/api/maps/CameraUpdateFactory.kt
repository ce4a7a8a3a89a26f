// Stand-in for the AMap SDK's camera updates (see AMap.java): each update says what it asks for.
package com.amap.api.maps

import com.amap.api.maps.model.LatLngBounds

class CameraUpdate(val zoomBy: Float = 0f, val bounds: LatLngBounds? = null, val padding: Int = 0) {
    override fun toString() = bounds?.let { "fits ${it.southwest} to ${it.northeast}" } ?: "zoomed by $zoomBy"
}

object CameraUpdateFactory {
    fun zoomBy(amount: Float) = CameraUpdate(zoomBy = amount)

    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate(bounds = bounds, padding = padding)
}
