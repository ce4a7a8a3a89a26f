// Stand-in for the Google Maps SDK (a renderer, not rebuilt here): the called members only.
// Nothing is drawn and no gesture or fix ever comes; the camera moves and the markers and lines
// shown are recorded so that a run can read them, and listed as text in the map's view.
package com.google.android.gms.maps

import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class GoogleMap {
    val cameraUpdates = mutableListOf<CameraUpdate>()
    val markers = mutableListOf<Marker>()
    val polylines = mutableListOf<Polyline>()
    var isMyLocationEnabled = false
    val uiSettings = UiSettings()
    internal var view: TextView? = null

    fun animateCamera(update: CameraUpdate) {
        cameraUpdates += update
        render()
    }

    fun addMarker(options: MarkerOptions) = Marker(options, markers) { render() }.also { markers += it; render() }

    fun addPolyline(options: PolylineOptions) = Polyline(options, polylines) { render() }.also { polylines += it; render() }

    private fun render() {
        view?.text = (listOfNotNull(cameraUpdates.lastOrNull()?.let { "camera $it" }) + markers + polylines).joinToString("\n")
    }

    fun setOnMyLocationChangeListener(listener: OnMyLocationChangeListener?) {}
    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {}
    fun setOnMapClickListener(listener: OnMapClickListener?) {}
    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {}

    class UiSettings {
        var isMyLocationButtonEnabled = false
    }

    interface OnMyLocationChangeListener {
        fun onMyLocationChange(location: Location)
    }

    interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    interface OnMapClickListener {
        fun onMapClick(latLng: LatLng)
    }

    interface OnCameraIdleListener {
        fun onCameraIdle()
    }
}

interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

/**
 * A view listing what its one map shows; with nothing to load, the map is handed over at once, or
 * after [loadMillis] on the main looper's clock for a run that has the map load slowly.
 */
class SupportMapFragment : Fragment() {
    private val map = GoogleMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).also { map.view = it }

    fun getMapAsync(callback: OnMapReadyCallback) {
        if (loadMillis == 0L) callback.onMapReady(map)
        else Handler(Looper.getMainLooper()).postDelayed({ callback.onMapReady(map) }, loadMillis)
    }

    companion object {
        var loadMillis = 0L
    }
}

class CameraUpdate(val target: LatLng, val zoom: Float) {
    override fun toString() = "at $target, zoom $zoom"
}

object CameraUpdateFactory {
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom)
}
