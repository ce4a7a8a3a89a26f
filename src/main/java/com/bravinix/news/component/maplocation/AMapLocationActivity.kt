/*
 * Shows a device's reported position as a car marker on an AMap map, alongside the user's own live
 * location, and can hand off to an external navigation app. onCreate gets the map and registers
 * the activity as its LocationSource, so the map calls activate, which builds a location client.
 * That client's fixes come back through onLocationChanged and are forwarded to the map's listener,
 * and deactivate tears the client down. initData starts the view model's load and collects its
 * data flow, converting each position from WGS-84 to GCJ-02 before drawing. The activity passes
 * its own lifecycle calls on to the map view.
 */
package com.bravinix.news.component.maplocation

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.blankj.utilcode.util.ActivityUtils
import com.bravinix.news.R
import com.bravinix.news.bsj.DLDeviceAddressModel
import com.bravinix.news.databinding.ActivityAmapLocationBinding
import com.bravinix.news.ext.hide
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.bravinix.news.util.CoordinateConverter
import com.bravinix.news.util.PreferenceUtil
import framework.base.activity.BaseVbVmActivity
import kotlinx.coroutines.launch

class AMapLocationActivity : BaseVbVmActivity<ActivityAmapLocationBinding, MapLocationViewModel>(), LocationSource,
    AMapLocationListener {
    /**
     * Set once in onCreate; initData later dereferences it with !!, so marker drawing relies on
     * onCreate having run first.
     */
    var mAMap:AMap? = null
    private var mlocationClient: AMapLocationClient? = null
    private var mListener: LocationSource.OnLocationChangedListener? = null
    /**
     * Holds the single device marker, so each new emission replaces it instead of piling up
     * markers.
     */
    private var previousMarker: Marker? = null
    private var mLocationOption: AMapLocationClientOption? = null
    /**
     * Assigned on every emission in initData; reading it before the first emission throws, so the
     * navigation click depends on data having arrived.
     */
    lateinit var addressModel:DLDeviceAddressModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map view must receive onCreate with the saved state before getMap is called below.
        binding.amapView.onCreate(savedInstanceState)
        // Privacy consent is recorded here, before any AMapLocationClient is constructed in
        // activate.
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)

        if (mAMap == null) {
            mAMap = binding.amapView.getMap()
            mAMap!!.run {
                uiSettings.isRotateGesturesEnabled = false
                // zoomBy is relative, so this zooms six levels in from the map's starting zoom.
                moveCamera(CameraUpdateFactory.zoomBy(6f))
                setLocationSource(this@AMapLocationActivity)
                // Enabling my-location after setLocationSource is what makes the map call activate
                // on this activity.
                isMyLocationEnabled = true
                setMyLocationType(AMap.LOCATION_TYPE_LOCATE)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    /**
     * The listener is replaced on every call, but a client is built only when none exists, so
     * repeated activation reuses the running client.
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener) {
        mListener = listener
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            // The label lets the nested run on the options call setLocationOption on the client
            // rather than on the options object.
            mlocationClient?.run client@{
                //设置定位监听
                setLocationListener(this@AMapLocationActivity)
                //设置为高精度定位模式
                mLocationOption?.run {
                    locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                    //设置定位参数
                    this@client.setLocationOption(this)
                }
                // Started only after the option is applied, so the first fix already uses
                // high-accuracy mode.
                startLocation()
            }
        }
    }

    override fun deactivate() {
        mListener = null
        mlocationClient?.run {
            stopLocation()
            // Client is destroyed and nulled so the next activate builds a fresh one.
            onDestroy()
        }
        mlocationClient = null
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // A fix arriving after deactivate has cleared mListener is dropped.
        if (mListener != null && amapLocation != null) {
            // errorCode 0 is success; any other code is logged with its info instead of being
            // drawn.
            if (amapLocation != null && amapLocation.errorCode == 0) {
                mListener?.onLocationChanged(amapLocation) // 显示系统小蓝点
            } else {
                val errText = "定位失败," + amapLocation.errorCode + ": " + amapLocation.errorInfo
                //定位错误
                Log.e("AmapErr", errText)
            }
        }
    }

    override fun initData() {
        // The loading indicator is hidden on each emission, so it stays up until the first data
        // arrives.
        showLoading(R.string.loading)
        viewModel.loadData()
        lifecycleScope.launch {
            viewModel.data.collect { signalModel ->
                hideLoading()
                this@AMapLocationActivity.addressModel = signalModel
                // The !! throws if the model has no address or terminal number.
                binding.address.text = signalModel.address!!
                binding.deviceNo.text = signalModel.terminalNo!!
                previousMarker?.remove()
                previousMarker = null
                val markerOption = MarkerOptions()//标记
                // Device coordinates are treated as WGS-84 and converted to GCJ-02, the frame AMap
                // draws in.
                val latLng = CoordinateConverter.wgs84ToGcj02(LatLng(signalModel.lat, signalModel.lon))
                markerOption.position(latLng)
                markerOption.title(signalModel.terminalNo)
                markerOption.snippet(signalModel.address)
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car))
                previousMarker = mAMap!!.addMarker(markerOption)
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            finish()
        }
        binding.navigation.hide()
        binding.navigation.setOnClickListener {
            // Uses the same conversion as the marker, so navigation targets the drawn point.
            val latLon = CoordinateConverter.wgs84ToGcj02(LatLng(addressModel.lat, addressModel.lon))
            openGaoDeMap(latLon.latitude, latLon.longitude, addressModel.address!!)
        }
    }

    override fun onPause() {
        super.onPause()
        //在activity执行onPause时执行mMapView.onPause()  ，暂停地图的绘制
        binding.amapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        //在activity执行onResume时执行  mMapView.onResume ()，重新绘制加载地图
        binding.amapView.onResume()
        setTitle(R.string.device_location)
    }

    override fun onDestroy() {
        super.onDestroy()
        //在activity执行onDestroy时执行 mMapView.onDestroy()，销毁地图
        binding.amapView.onDestroy()
        if (mlocationClient != null) {
            // The client is released here even when deactivate was never called.
            mlocationClient!!.onDestroy()
        }
    }

    private fun openGaoDeMap(dlat: Double, dlon: Double, dname: String) {
        // The "zh" language uses the AMap route URI; every other language goes to Google Maps
        // navigation.
        if(PreferenceUtil.getCurrentLanguage() == "zh"){
            if (isAMapsInstalled()) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setPackage("com.autonavi.minimap")
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // Only the destination name is URI-encoded, because it may hold spaces or
                // non-ASCII text; the coordinates are plain numbers.
                val s = "androidamap://route?sourceApplication=${getString(R.string.app_name)}&sname=我的位置&dlat=$dlat&dlon=$dlon&dname=${Uri.encode(dname)}&dev=0&m=0&t=1"
                intent.data = Uri.parse(s)
                startActivity(intent)
            } else {
                R.string.gaode_map_tips.shortToast()
            }
        }else{
            if (isGoogleMapsInstalled()) {
                val uri = Uri.parse("google.navigation:q=$dlat,$dlon, + Sydney +Australia")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage("com.google.android.apps.maps")
                ActivityUtils.startActivity(intent)
            } else {
                R.string.gaode_map_tips.shortToast()
            }
        }
    }

    private fun isGoogleMapsInstalled(): Boolean {
        return try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, so the
            // catch turns absence into false.
            packageManager.getApplicationInfo("com.google.android.apps.maps", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun isAMapsInstalled(): Boolean {
        return try {
            packageManager.getApplicationInfo("com.autonavi.minimap", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    companion object {
        const val TAG = "MapLocationActivity"
    }
}
