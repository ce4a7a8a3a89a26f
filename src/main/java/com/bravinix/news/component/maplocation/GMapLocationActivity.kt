/*
 * Shows a device's last known position on a Google map. onCreate asks for the map asynchronously
 * and checks fine-location permission, while initData starts the view model's load and feeds its
 * flow into DeviceAddressCollector. The map and the address can arrive in either order, so mMap,
 * previousMarker and addressModel are public for the collector to read and write. My-location is
 * switched on from three places (the permission check, the grant callback and map-ready) because
 * the map or the permission may come last.
 */
package com.bravinix.news.component.maplocation

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.LocationSource
import com.bravinix.news.R
import com.bravinix.news.bsj.DLDeviceAddressModel
import com.bravinix.news.databinding.ActivityGmapLocationBinding
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.util.LocationHelper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import framework.base.activity.BaseVbVmActivity
import kotlinx.coroutines.launch

class GMapLocationActivity : BaseVbVmActivity<ActivityGmapLocationBinding, MapLocationViewModel>(), LocationSource,
        OnMapReadyCallback, GoogleMap.OnMyLocationChangeListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener,
    GoogleMap.OnCameraIdleListener,
    LocationHelper.LocationCallback {

    private lateinit var locationHelper: LocationHelper
    /**
     * Stays null until onMapReady; the collector skips the camera and marker while it is null.
     */
    var mMap: GoogleMap? = null
    /**
     * The single marker on the map, replaced by the collector on each new model.
     */
    var previousMarker: Marker? = null
    /**
     * The last model received, replayed by onMapReady.
     */
    var addressModel: DLDeviceAddressModel? = null
    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // 初始化定位助手
        locationHelper = LocationHelper(this)

        // 检查定位权限
        initGoogle()
    }


    private fun initGoogle(){
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.gMapView) as SupportMapFragment
        mapFragment.getMapAsync(this)
        // This runs right after getMapAsync, so mMap is usually still null and enabling
        // my-location here has no effect on the map yet.
        checkLocationPermission()
    }
    /**
     * A refusal here brings up the system dialog, whose answer arrives in
     * onRequestPermissionsResult; request code 1 is shared with enableMyLocation.
     */
    fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 请求定位权限
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1
            )
        } else {
            // 启用我的位置
            enableMyLocation()
        }
    }

    override fun activate(listener: LocationSource.OnLocationChangedListener?) {

    }

    override fun deactivate() {
    }

    override fun initData() {
        showLoading(R.string.loading)
        viewModel.loadData()
        // The flow keeps no replay, so the collector sees only models emitted after this
        // collection has started.
        lifecycleScope.launch {
            viewModel.data.collect(DeviceAddressCollector(this@GMapLocationActivity))
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            this@GMapLocationActivity.finish()
        }
        // The navigation button is hidden, and its click listener does nothing.
        binding.navigation.hide()
        binding.navigation.setOnClickListener {
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // A second call keeps the first map and its listeners.
        if(mMap != null){
            return
        }
        mMap = googleMap
        mMap!!.setOnMyLocationChangeListener(this)
        mMap!!.setOnMarkerClickListener(this)
        mMap!!.setOnMapClickListener(this)
        mMap!!.setOnCameraIdleListener(this)
        enableMyLocation()
        // An address that came before the map gets its marker and camera now.
        addressModel?.let { lifecycleScope.launch { DeviceAddressCollector(this@GMapLocationActivity).emit(it) } }
    }

    /** A grant from the dialog of checkLocationPermission switches my-location on once the map is ready. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PackageManager.PERMISSION_GRANTED in grantResults) enableMyLocation()
    }

    override fun onMarkerClick(p0: Marker): Boolean {
        // Returning true consumes the tap, so the map does not open the marker's info window or
        // centre on it.
        return true
    }

    /**
     * When permission is held, this enables the blue location dot only if the map exists. Without
     * permission it asks again, so a denied user sees the dialog once more when the map becomes
     * ready.
     */
    private fun enableMyLocation() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mMap?.isMyLocationEnabled = true
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1
            )
        }
    }

    companion object{
        const val TAG = "MapLocationActivity"
    }

    override fun onMapClick(p0: LatLng) {

    }

    override fun onMyLocationChange(p0: Location) {
    }

    override fun onCameraIdle() {
    }

    override fun onLocationReceived(location: Location?) {
        TODO("Not yet implemented")
    }
}
