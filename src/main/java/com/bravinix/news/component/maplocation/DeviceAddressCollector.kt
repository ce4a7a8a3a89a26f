/*
 * Shows one device's reported position: each emitted model hides the loading view, fills the
 * address and terminal labels and stores the model on the activity. When the map exists, it also
 * moves the camera there and swaps in a single car marker. The activity's collection of the view
 * model's flow calls it, and so does onMapReady for a stored model.
 */
package com.bravinix.news.component.maplocation

import android.graphics.BitmapFactory
import com.bravinix.news.R
import com.bravinix.news.bsj.DLDeviceAddressModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.flow.FlowCollector

class DeviceAddressCollector(private val activity: GMapLocationActivity) :
    FlowCollector<DLDeviceAddressModel> {
    override suspend fun emit(value: DLDeviceAddressModel) {
        activity.hideLoading()
        // Storing the model lets onMapReady send it through again once the map arrives.
        activity.addressModel = value
        activity.binding.address.text = value.address!!
        activity.binding.deviceNo.text = value.terminalNo!!
        // The labels are filled first so the address shows even before the map is ready; the
        // camera and marker are skipped then, and onMapReady emits the stored model again.
        if (activity.mMap == null) return
        val latLng = LatLng(value.lat, value.lon)
        activity.mMap!!.animateCamera(
            CameraUpdateFactory.newLatLngZoom(latLng, 14.1f)
        )

        // Removing the previous marker first keeps exactly one car marker on the map across
        // repeated emissions.
        if (activity.previousMarker != null) {
            activity.previousMarker!!.remove()
            activity.previousMarker = null
        }
        activity.previousMarker = activity.mMap!!.addMarker(
            MarkerOptions()
                .position(latLng)
                .title(value.address!!)
                .icon(
                    BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(
                            activity.resources,
                            R.drawable.icon_car
                        )
                    )
                )
        )
    }
}
