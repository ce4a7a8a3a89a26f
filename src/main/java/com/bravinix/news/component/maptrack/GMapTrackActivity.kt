/*
 * Shows a saved track for a chosen date range on a Google map and follows the device's own
 * location. Begin and end dates start as today. Each date pick updates one end of the range and
 * asks MapTrackViewModel to load again. A coroutine collects the view model's data and waits until
 * the map is ready. It then replaces the previous polyline and markers with the new track and
 * moves the camera to the track's first point. Location permission is checked on create and again
 * on map ready, and any grant turns on the my-location layer and starts LocationHelper updates,
 * whose first fix centres the camera once.
 */
package com.bravinix.news.component.maptrack

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.LocationSource
import com.bravinix.news.R
import com.bravinix.news.databinding.ActivityGmapTrackBinding
import com.bravinix.news.ext.onClick
import com.bravinix.news.util.LocationHelper
import com.bravinix.news.util.LocationPermissionHelper
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.limxing.library.OnConfirmeListener
import framework.base.activity.BaseVbVmActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

/**
 * The map click, marker, camera-idle and location-change listeners are registered in onMapReady.
 * The logic sits in onMapReady, the two date callbacks and LocationHelper.LocationCallback.
 */
class GMapTrackActivity : BaseVbVmActivity<ActivityGmapTrackBinding, MapTrackViewModel>(),
    LocationSource,
    OnMapReadyCallback,
    GoogleMap.OnMyLocationChangeListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener,
    GoogleMap.OnCameraIdleListener, OnConfirmeListener, OnDatePickedListener, LocationHelper.LocationCallback {

    companion object {
        const val TAG = "MapLocationActivity"
    }

    /**
     * The date fields' click handlers set this before showing a picker. onDatePicked and result
     * read it to choose which end of the range to replace, and any value other than 0 counts as
     * the end date.
     */
    private var dateType = 0 // 0开始时间，1截至时间

    /**
     * Set only by the first onMapReady call, before mapReady completes, so code that has awaited
     * mapReady can dereference it with !!.
     */
    var mMap: GoogleMap? = null
    /** Completed by onMapReady; a track that comes before waits for it. */
    private val mapReady = CompletableDeferred<GoogleMap>()


    /**
     * Assigned in initData before the first loadData call, and always passed to loadData as a pair
     * of yyyy-MM-dd strings.
     */
    private lateinit var beginTime: String
    private lateinit var endTime: String



    /**
     * Created in onCreate with this activity. startLocationUpdates dereferences it with !!, which
     * holds because that path is reached only from onMapReady or a permission result.
     */
    private var locationHelper: LocationHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.historical_trajectory)
        locationHelper = LocationHelper(this)
        initGoogle()
    }

    private fun initGoogle() {

        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.gMapView) as SupportMapFragment
        // onMapReady arrives later, so when checkLocationPermission runs on the next line mMap is
        // still null. On that path enableMyLocation can only request permission; it cannot enable
        // the layer.
        mapFragment.getMapAsync(this)
        checkLocationPermission()

    }


    /**
     * Checks fine location only. It requests with code 1 when the permission is missing, and
     * otherwise hands off to enableMyLocation.
     */
    fun checkLocationPermission() {

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1
            )
        } else {
            // 权限已经授予
            enableMyLocation()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {

        // Begin and end both start as today, in ASCII digits whatever the locale, so the first
        // query covers a single day.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val currentDate = sdf.format(Date())
        beginTime = currentDate
        endTime = currentDate
        binding.beginTime.text = beginTime
        binding.endTime.text = endTime

        showLoading(R.string.loading)
        // This request is sent before the collector below starts. The collector block then runs
        // once for each value viewModel.data emits, redrawing the whole track each time.
        viewModel.loadData(beginTime, endTime)

        lifecycleScope.launch {
            viewModel.data.collect {
                // hideLoading is called before waiting for the map, so the spinner clears even if
                // the map is still loading.
                hideLoading()
                // A track emitted before onMapReady is drawn once the map arrives.
                mapReady.await()

                // 删除上一个轨迹
                previousPolyline?.remove()
                // Clearing the references keeps the fields null when this emission draws nothing,
                // so the next emission has nothing stale to remove.
                previousPolyline = null

                startMarker?.remove()
                startMarker = null

                endMarker?.remove()
                endMarker = null

                val latLngList = ArrayList<LatLng>()
                val boundsBuilder = LatLngBounds.Builder()
                // 创建一个新的Polyline对象并设置其点和颜色
                val polylineOptions = PolylineOptions()
                    .geodesic(true)  // 按大地线绘制
                    .color(Color.BLUE)

                // map is used only for its side effect. Each model's lat and lon go into the
                // polyline options, the bounds builder and latLngList, which later supplies the
                // first and last points.
                it.map { dlTrackModel ->

                    polylineOptions.add(LatLng(dlTrackModel.lat, dlTrackModel.lon))
                    latLngList.add(LatLng(dlTrackModel.lat, dlTrackModel.lon))
                    boundsBuilder.include(LatLng(dlTrackModel.lat, dlTrackModel.lon))

                }

                // An empty list leaves the map without a track or markers, because the old ones
                // were already removed above. Otherwise the camera zooms to the first point at
                // level 14.1 rather than fitting the whole track.
                if (latLngList.size > 0) {

                    val firstLatlng =
                        LatLng(latLngList.first().latitude, latLngList.first().longitude)
                    mMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(firstLatlng, 14.1f))

                    // 将Polyline添加到地图
                    previousPolyline = mMap!!.addPolyline(polylineOptions)

                    // The start marker sits at the first point and the end marker at the last. For
                    // a single-point track, both markers share one position.
                    startMarker = mMap!!.addMarker(
                        MarkerOptions()
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    BitmapFactory.decodeResource(
                                        resources,
                                        R.drawable.poi_start
                                    )
                                )
                            )
                            .position(
                                LatLng(
                                    latLngList.first().latitude,
                                    latLngList.first().longitude
                                )
                            ))
                    endMarker = mMap!!.addMarker(
                        MarkerOptions()
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    BitmapFactory.decodeResource(
                                        resources,
                                        R.drawable.poi_end
                                    )
                                )
                            )
                            .position(
                                LatLng(
                                    latLngList.last().latitude,
                                    latLngList.last().longitude
                                )
                            ))
                }

            }
        }
    }

    var previousPolyline: Polyline? = null
    var startMarker: Marker? = null
    var endMarker: Marker? = null

    override fun initListeners() {
        super.initListeners()

        binding.btnBack.onClick {
            finish()
        }

        // Both date handlers differ only in the dateType they set. Each picker allows 2021-01-01
        // through 2050-12-31 and opens on today, not on the currently chosen date.
        binding.beginTime.setOnClickListener {
            dateType = 0

            val picker = DatePicker(this)
            val centuryWheelLayout = picker.wheelLayout
            centuryWheelLayout.setRange(
                DateEntity.target(2021, 1, 1),
                DateEntity.target(2050, 12, 31),
                DateEntity.today()
            )
            centuryWheelLayout.setResetWhenLinkage(false)

            // 设置日期选择回调
            picker.setOnDatePickedListener(this)
            picker.show()
        }

        // 设置按钮点击事件，弹出日期选择器
        binding.endTime.setOnClickListener {
            dateType = 1

            val picker = DatePicker(this)
            val centuryWheelLayout = picker.wheelLayout
            centuryWheelLayout.setRange(
                DateEntity.target(2021, 1, 1),
                DateEntity.target(2050, 12, 31),
                DateEntity.today()
            )
            centuryWheelLayout.setResetWhenLinkage(false)

            // 设置日期选择回调
            picker.setOnDatePickedListener(this)
            picker.show()
        }

    }

    /**
     * The string is stored and shown exactly as received, with no reformatting, and a null value
     * is ignored. Unlike onDatePicked, this path shows the loading indicator before reloading.
     */
    override fun result(data: String?) {
        data?.let {

            if (dateType == 0) {
                // 开始时间
                binding.beginTime.text = it
                beginTime = it

            } else {
                // 截至时间
                binding.endTime.text = it
                endTime = it

            }

            showLoading(R.string.loading)
            viewModel.loadData(beginTime, endTime)
        }
    }

    override fun onDatePicked(year: Int, month: Int, day: Int) {
        // Month and day are zero-padded with Locale.US so the digits stay ASCII. For example,
        // month 3 and day 7 become "03" and "07", matching the yyyy-MM-dd form set in initData.
        val formattedMonth = String.format(Locale.US, "%02d", month)
        val formattedDay = String.format(Locale.US, "%02d", day)
        val customText = "$year-$formattedMonth-$formattedDay"

        if (dateType == 0) {
            // 开始时间
            binding.beginTime.text = customText
            beginTime = customText

        } else {
            // 截至时间
            binding.endTime.text = customText
            endTime = customText

        }

        // The reload always sends both ends, whichever one just changed.
        viewModel.loadData(beginTime, endTime)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The null check makes any later onMapReady call a no-op, so listeners are registered once
        // and mapReady is completed once.
        if (mMap == null) {
            mMap = googleMap
            // Completing the deferred releases a collector that is waiting in initData with an
            // already-emitted track.
            mapReady.complete(googleMap)
            enableMyLocation()
            mMap!!.setOnMyLocationChangeListener(this)
            mMap!!.setOnMarkerClickListener(this)
            mMap!!.setOnMapClickListener(this)
            mMap!!.setOnCameraIdleListener(this)

            // If LocationPermissionHelper reports no permission, the request goes through that
            // helper. Otherwise fine or coarse permission is enough to enable the layer, show the
            // my-location button and start updates.
            if (!LocationPermissionHelper.hasLocationPermission(this@GMapTrackActivity)) {
                // 请求权限
                LocationPermissionHelper.requestLocationPermission(this@GMapTrackActivity)
            } else if (ActivityCompat.checkSelfPermission(
                    this@GMapTrackActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(
                    this@GMapTrackActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                googleMap.isMyLocationEnabled = true
                googleMap.uiSettings.isMyLocationButtonEnabled = true

                // 开始监听位置变化
                startLocationUpdates()
            }

        }
    }

    /** A grant from the dialog switches on what onMapReady would have, once the map is ready. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is not checked, so a grant from either request path lands here, and a
        // single granted entry is enough. If the map is not ready yet, nothing happens here and
        // onMapReady applies the grant when it arrives.
        if (PackageManager.PERMISSION_GRANTED !in grantResults) return
        mMap?.run {
            isMyLocationEnabled = true
            uiSettings.isMyLocationButtonEnabled = true
            startLocationUpdates()
        }
    }

    private fun startLocationUpdates() {
        // Passing this as the callback routes each fix to onLocationReceived.
        locationHelper!!.startLocationUpdates(this@GMapTrackActivity)
    }

    override fun onMyLocationChange(location: Location) {


    }

    override fun onMarkerClick(p0: Marker): Boolean {
        // Returning true consumes the click, so the map does not run its default marker behaviour
        // of centering the camera and opening an info window.
        return true
    }

    override fun onMapClick(p0: LatLng) {
    }

    override fun onCameraIdle() {
    }

    // Check for location permission
    private fun enableMyLocation() {
        // Only fine location is considered. When it is granted but the map is not ready, nothing
        // changes; when it is missing, permission is requested with code 1.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (mMap != null) {
                mMap!!.isMyLocationEnabled = true
            }
        } else {
            // Permission to access the location is missing
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1
            )
        }
    }

    /**
     * Holds the first non-null fix. Once it is set, later fixes leave the camera alone.
     */
    private var firstLatlng: LatLng? = null

    override fun onLocationReceived(location: Location?) {
        if (firstLatlng == null) {
            location?.let {
                firstLatlng = LatLng(location.latitude, location.longitude)
                // This uses the same zoom as the track view, so whichever camera move comes last,
                // this one or the track's, decides what is shown.
                mMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(firstLatlng!!, 14.1f))
            }

        }
    }

    override fun activate(p0: LocationSource.OnLocationChangedListener?) {
    }

    override fun deactivate() {
    }

}
