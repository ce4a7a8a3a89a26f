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
        val model: DLDeviceAddressModel = value
        activity.hideLoading()
        activity.addressModel = value
        // address and terminalNo must be non-null, or emit throws here.
        activity.binding.address.text = model.address!!
        activity.binding.deviceNo.text = model.terminalNo!!
        // The labels are filled first so the address shows even before the map is ready; the
        // camera and marker are skipped then, and onMapReady emits the stored model again.
        if (activity.mMap == null) return
        val lng = LatLng(model.lat, model.lon)
        activity.mMap!!.animateCamera(
            CameraUpdateFactory.newLatLngZoom(lng, 14.1f)
        )

        // Removing the old marker keeps exactly one device marker on the map.
        if (activity.previousMarker != null) {
            activity.previousMarker!!.remove()
            activity.previousMarker = null
        }
        activity.previousMarker = activity.mMap!!.addMarker(
            MarkerOptions()
                .position(lng)
                .title(model.address!!)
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
