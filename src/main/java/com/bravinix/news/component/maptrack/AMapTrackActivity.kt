/*
 * Shows a recorded track for a user-chosen date range on an AMap view, next to a live blue
 * location dot. The activity registers itself as the map's location source, so the map calls
 * activate and deactivate to start and stop an AMapLocationClient, whose fixes are passed on to
 * the map's listener. initData sets both dates to today, asks the view model to load points, and
 * collects its data flow. Each emission clears the old overlays, converts the points from WGS-84
 * to GCJ-02, and draws a polyline with start and end markers. The date callbacks change beginTime
 * or endTime, depending on dateType, and reload.
 */
package com.bravinix.news.component.maptrack

import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.LocationSource.OnLocationChangedListener
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.blankj.utilcode.util.Utils
import com.bravinix.news.R
import com.bravinix.news.databinding.ActivityAmapTrackBinding
import com.bravinix.news.ext.onClick
import com.bravinix.news.util.CoordinateConverter
import com.bravinix.news.util.DensityUtil
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.limxing.library.OnConfirmeListener
import framework.base.activity.BaseVbVmActivity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The activity sits between the map (LocationSource) and the location client
 * (AMapLocationListener), while result and onDatePicked are the two paths that change the date
 * range.
 */
class AMapTrackActivity : BaseVbVmActivity<ActivityAmapTrackBinding,MapTrackViewModel>(), LocationSource, AMapLocationListener , OnConfirmeListener,
    OnDatePickedListener {

    var mAMap: AMap? = null

    private var mlocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    private var mListener: OnLocationChangedListener? = null

    /**
     * These overlay handles let the next data emission remove the previous track and markers
     * before drawing new ones, so old tracks do not pile up on the map.
     */
    var endMarker:Marker?=null
    var startMarker:Marker?=null
    var previousPolyline:Polyline?=null

    // 0 = 开始时间, 1 = 结束时间
    private  var dateType = 0

    // 开始时间
    private lateinit var beginTime:String
    // 结束时间
    private lateinit var endTime:String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map view must get onCreate with the saved state before its map is read below.
        binding.amapView.onCreate(savedInstanceState)
        // Privacy consent is reported to the location SDK here, before activate can construct an
        // AMapLocationClient.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        if(mAMap==null){
            mAMap= binding.amapView.map
            mAMap!!.uiSettings.isRotateGesturesEnabled = false
            // zoomBy is relative to the current zoom level rather than an absolute level.
            mAMap!!.moveCamera(CameraUpdateFactory.zoomBy(6f))
            //设置定位监听
            mAMap!!.setLocationSource(this)
            //设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            mAMap!!.isMyLocationEnabled = true
            // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
            mAMap!!.myLocationType = AMap.LOCATION_TYPE_LOCATE
        }

    }

    //  显示定位小蓝点
    override fun activate(listener: OnLocationChangedListener) {
        // The map calls this once isMyLocationEnabled is true; the stored listener is how
        // onLocationChanged moves the blue dot.
        mListener = listener
        // Only one client is created, so a repeated activate while a client exists only replaces
        // the listener.
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(this)
            //设置定位回调监听
            mLocationOption = AMapLocationClientOption()
            mlocationClient?.setLocationListener(this)
            // 设置定位模式为Hight_Accuracy高精度模式
            mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            // 设置定位参数
            mlocationClient?.setLocationOption(mLocationOption)
            // From here fixes arrive in onLocationChanged with the high-accuracy option set above.
            mlocationClient?.startLocation()
        }
    }

    // 停止定位
    override fun deactivate() {
        // With the listener cleared, onLocationChanged drops any fix that arrives late.
        mListener = null
        if (mlocationClient != null) {
            mlocationClient?.stopLocation()
            mlocationClient?.onDestroy()
        }
        // Setting the client to null lets a later activate build a fresh one.
        mlocationClient = null
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (mListener != null && amapLocation != null) {
            // An errorCode of 0 means success; failed fixes are only logged, so the dot stays
            // where it was.
            if (amapLocation.errorCode == 0) {
                mListener?.onLocationChanged(amapLocation) // 显示系统小蓝点
            } else {
                val errText = ("定位失败," + amapLocation.errorCode + ": "
                        + amapLocation.errorInfo)
                Log.e("AmapErr", errText)
            }
        }
    }


    override fun initData() {
        // The pattern gives zero-padded month and day, the same shape onDatePicked builds, and
        // Locale.US keeps the digits ASCII.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        beginTime = sdf.format(Date())
        // Both bounds start at today, so the first load covers a single day.
        endTime = beginTime
        binding.beginTime.text =beginTime
        binding.endTime.text = endTime
        // The matching hideLoading runs in the collector when data arrives.
        showLoading(R.string.loading)
        viewModel.loadData(beginTime,endTime)
        // The collector lives as long as lifecycleScope, so every later loadData result replaces
        // the drawn track here.
        lifecycleScope.launch {
            viewModel.data.collect { listData ->
                    hideLoading();
                    //清除轨迹路线。
                    previousPolyline?.remove()
                    previousPolyline = null
                    startMarker?.remove()
                    startMarker = null
                    endMarker?.remove()
                    endMarker =null
                    val latLngs: MutableList<LatLng> = ArrayList()
                    val boundsBuilder = LatLngBounds.builder()
                    // Each point is converted to GCJ-02, the system the map draws in, and added
                    // both to the line and to the bounds used for the camera.
                    listData.map {
                        val gcj02Point = CoordinateConverter.wgs84ToGcj02( LatLng(it.lat, it.lon))
                        //轨迹线
                        latLngs.add(gcj02Point)
                        //线的范围
                        boundsBuilder.include(CoordinateConverter.wgs84ToGcj02( LatLng(it.lat, it.lon)))
                    }
                    // An empty result leaves the map cleared, with no line, markers or camera
                    // move.
                    if (latLngs.size>0) {
                        previousPolyline = mAMap!!.addPolyline(
                            PolylineOptions().addAll(latLngs).width(15f).color(ContextCompat.getColor(this@AMapTrackActivity, R.color.color_blue)))
                        // The bounds are fitted with 20 dp of padding, converted to pixels, so the
                        // whole track is visible.
                        mAMap!!.animateCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                boundsBuilder.build(),
                                DensityUtil.dip2px(Utils.getApp(), 20)
                            )
                        )

                        val startOption = MarkerOptions()
                        // The start marker goes on the first converted point and the end marker on
                        // the last; a single point puts both markers in the same place.
                        startOption.position(LatLng(latLngs.first().latitude, latLngs.first().longitude))
                        startOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_start))
                        startMarker=  mAMap!!.addMarker(startOption)

                        val endOption = MarkerOptions()
                        endOption.position(LatLng(latLngs.last().latitude, latLngs.last().longitude))
                        endOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_end))
                        endMarker =   mAMap!!.addMarker(endOption)
                    }
                }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
            finish()
        }

        binding.beginTime.setOnClickListener {
            // dateType is set before the picker opens so onDatePicked knows which bound to
            // replace.
            dateType = 0
            val picker = DatePicker(this)
            // The picker is limited to 2021-01-01 through 2050-12-31 and opens on today.
            picker.wheelLayout.setRange(DateEntity.target(2021, 1, 1), DateEntity.target(2050, 12, 31), DateEntity.today())
            picker.wheelLayout.setResetWhenLinkage(false)
            picker.setOnDatePickedListener(this)
            picker.show()
        }

        binding.endTime.setOnClickListener {
            dateType = 1
            val picker = DatePicker(this)
            picker.wheelLayout.setRange(DateEntity.target(2021, 1, 1), DateEntity.target(2050, 12, 31), DateEntity.today())
            picker.wheelLayout.setResetWhenLinkage(false)
            picker.setOnDatePickedListener(this)
            picker.show()
        }
    }

    /**
     * This path takes a ready-made string, ignores null and shows the loading indicator before
     * reloading.
     */
    override fun result(time: String?) {
        if(time!=null) {
            if(dateType==0)
            {
                binding.beginTime.text = time
                beginTime = time
            }else{
                binding.endTime.text = time
                endTime = time
            }
            showLoading(R.string.loading)
            viewModel.loadData(beginTime, endTime)
        }
    }


    override fun onPause() {
        super.onPause()
        // The map view's lifecycle is forwarded from the activity's own.
        binding.amapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.amapView.onResume()
        setTitle(R.string.historical_trajectory)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.amapView.onDestroy()
        // The client is released on exit in case deactivate has not already freed it.
        if (mlocationClient != null) {
            mlocationClient?.onDestroy()
        }
    }

    companion object {
        const val TAG = "MapLocationActivity"
    }

    override fun onDatePicked(year: Int, month: Int, day: Int) {
        // Month and day are padded to two digits, so month 4 and day 7 become "04" and "07",
        // matching the initData format.
        val selectTime = "$year-${String.format(Locale.US, "%02d",month)}-${String.format(Locale.US, "%02d",day)}"
        if(dateType == 0){
            binding.beginTime.text  = selectTime
            beginTime = selectTime
        }else{
            binding.endTime.text  = selectTime
            endTime = selectTime
        }
        // Only the bound chosen by dateType changes; the other bound keeps its previous value for
        // this reload.
        viewModel.loadData(beginTime,endTime)
    }
}
