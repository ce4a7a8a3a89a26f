/*
 * Covers the map screens that open from the BSJ home page: the AMap screens for language "zh" and
 * the Google screens otherwise. open() reaches the home page, sets the language and grants
 * location permissions before tapping, so the map screen sees them when it starts. Assertions read
 * the map objects' markers, polylines and camera updates rather than pixels.
 * SupportMapFragment.loadMillis delays the Google map and is shared static state, so
 * mapsLoadAtOnce resets it after every test. AMap positions are compared after wgs84ToGcj02;
 * Google positions are compared as sent.
 */
package com.bravinix.news

import android.Manifest
import android.app.Activity
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import com.amap.api.maps.model.LatLng
import com.bravinix.news.bsj.detail.BsjDeviceDetailActivity
import com.bravinix.news.component.maplocation.AMapLocationActivity
import com.bravinix.news.component.maplocation.GMapLocationActivity
import com.bravinix.news.component.maptrack.AMapTrackActivity
import com.bravinix.news.component.maptrack.GMapTrackActivity
import com.bravinix.news.util.CoordinateConverter.wgs84ToGcj02
import com.bravinix.news.util.PreferenceUtil
import com.google.android.gms.maps.SupportMapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The BSJ home page's location and track buttons, as they open the map screens: AMap's for the language "zh", else Google's. */
@Config(qualifiers = PHONE)
class MapTest : AppTest() {

    /** Enters the demo user's BSJ battery from the device list and taps button on its home page, with the language set. */
    private inline fun <reified T : Activity> open(button: String, language: String): T {
        // The third row of the demo list is entered, and language and permissions are set after
        // reaching the home page but before the tap.
        enterDemoRow(3)
        app.on<BsjDeviceDetailActivity>()
        PreferenceUtil.setCurrentLanguage(language)
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        app.tap(button)
        return app.on<T>()
    }

    @After
    fun mapsLoadAtOnce() {
        // loadMillis is static, so a raised value would otherwise delay every later test.
        SupportMapFragment.loadMillis = 0
    }

    /**
     * Opens the date field's picker, types the date into its edit field and confirms with button1.
     */
    private fun pick(field: String, date: String) = app.tap(field).type("edit", date).tap("button1")

    /**
     * Registers the package on the shadow package manager, so a check for that installed app finds
     * it.
     */
    private fun installed(packageName: String) =
        shadowOf(app.current.packageManager).installPackage(PackageInfo().also { it.packageName = packageName })

    @Test
    fun theDeviceOnTheMapAndTheWayThere() {
        val screen = open<AMapLocationActivity>("gps_btn", "zh")
        val map = screen.mAMap!!
        app.waitUntil("the position") { map.markers.isNotEmpty() }
        assertEquals("820000000001", screen.binding.deviceNo.text.toString())
        assertEquals("1 Shennan Road, Futian, Shenzhen", screen.binding.address.text.toString())
        val car = map.markers.single().options
        // The AMap screen shows the reported WGS-84 position converted to GCJ-02, so the
        // expectation is converted the same way.
        val there = wgs84ToGcj02(LatLng(22.5431, 114.0579))
        assertEquals(there, car.position)
        assertEquals(R.drawable.icon_car, car.icon!!.resId)

        val phone = app.current.getSystemService(LocationManager::class.java)!!
        // A simulated GPS fix on the shadow LocationManager; settle(100) gives it time to reach
        // the map's own location.
        shadowOf(phone).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.6; longitude = 114.1 })
        app.settle(100)
        assertEquals(22.6, map.myLocation!!.latitude, 0.0)

        // Without the navigation app installed, only the tip toast appears. Once it is installed,
        // the intent targets that package and carries the GCJ-02 destination and the URL-encoded
        // address.
        app.tap("navigation")
        assertEquals(screen.getString(R.string.gaode_map_tips), app.lastToast)
        installed("com.autonavi.minimap")
        app.tap("navigation")
        val route = app.opened.single()
        assertEquals("com.autonavi.minimap", route.`package`)
        assertTrue(route.dataString!!.contains("dlat=${there.latitude}&dlon=${there.longitude}&dname=1%20Shennan%20Road"))
        // any other language hands off to Google Maps, missing here
        PreferenceUtil.setCurrentLanguage("en")
        // After switching to "en", the count of opened intents stays at 1 and the same tip shows.
        app.tap("navigation")
        assertEquals(1, app.opened.size)
        assertEquals(screen.getString(R.string.gaode_map_tips), app.lastToast)
    }

    @Test
    fun googleShowsThePositionAsSentAndKeepsOneMarkerOnReload() {
        val screen = open<GMapLocationActivity>("gps_btn", "en")
        // previousMarker is the marker the screen keeps, so waiting on it means the first position
        // was drawn.
        app.waitUntil("the position") { screen.previousMarker != null }
        val map = screen.mMap!!
        assertEquals("1 Shennan Road, Futian, Shenzhen", screen.binding.address.text.toString())
        val there = map.markers.single().options.position!!
        assertEquals(22.5431 to 114.0579, there.latitude to there.longitude)
        assertEquals(there, map.cameraUpdates.last().target)
        // A second load moves the camera again, making two updates, yet one marker remains, so the
        // earlier marker is replaced rather than added to.
        screen.viewModel.loadData()
        app.waitUntil("the reload") { map.cameraUpdates.size == 2 }
        assertEquals(1, map.markers.size)
    }

    @Test
    fun whatComesBeforeTheMapIsShownOnceItIsReady() {
        // With a 3000 ms map delay, the address arrives while mMap is still null. The marker
        // appears only after the delay, drawn from data received earlier.
        SupportMapFragment.loadMillis = 3000
        val here = open<GMapLocationActivity>("gps_btn", "en")
        app.waitUntil("the address") { here.binding.address.text.isNotEmpty() }
        assertNull(here.mMap)
        app.advance(3000)
        assertEquals(listOf(22.5431 to 114.0579), here.mMap!!.markers.map { it.options.position!!.run { latitude to longitude } })

        // The track screen behaves the same way: a date picked before its map loads yields the
        // polyline once the map is ready.
        val track = app.back().tap("track_btn").on<GMapTrackActivity>()
        app.waitUntil("the tip") { app.lastToast == "No track in this period" }
        pick("begin_time", "2024-05-01").settle(1000)
        assertNull(track.mMap)
        app.advance(3000).waitUntil("the track") { track.mMap!!.polylines.isNotEmpty() }
        assertEquals(5, track.mMap!!.polylines.single().options.points.size)
    }

    @Test
    fun theTrackOfTheChosenDays() {
        val screen = open<GMapTrackActivity>("track_btn", "en")
        // Both date fields default to today in the device locale, and a day with no track produces
        // a toast.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        assertEquals(today, screen.binding.beginTime.text.toString())
        assertEquals(today, screen.binding.endTime.text.toString())
        app.waitUntil("the tip") { app.lastToast == "No track in this period" }
        val map = screen.mMap!!
        assertTrue(map.polylines.isEmpty())

        pick("begin_time", "2024-05-01")
        app.waitUntil("the track") { map.polylines.isNotEmpty() }
        assertEquals("2024-05-01", screen.binding.beginTime.text.toString())
        val line = map.polylines.single().options.points
        assertEquals(5, line.size)
        // The first point is as sent. Markers sit on the first and last points, and the camera
        // targets the start.
        assertEquals(22.54 to 114.05, line.first().run { latitude to longitude })
        assertEquals(listOf(line.first(), line.last()), map.markers.map { it.options.position })
        assertEquals(line.first(), map.cameraUpdates.last().target)
    }

    @Test
    fun aTrackHoldsWholeDaysInGcj02AndReplacesTheLastOne() {
        val map = open<AMapTrackActivity>("track_btn", "zh").mAMap!!
        pick("begin_time", "2024-05-01")
        // Moving only the begin date covers two days and five points. Setting the end to the same
        // day narrows the track to that day's three points, replacing the earlier line.
        app.waitUntil("the two days") { map.polylines.singleOrNull()?.options?.points?.size == 5 }
        pick("end_time", "2024-05-01")
        app.waitUntil("the first day") { map.polylines.singleOrNull()?.options?.points?.size == 3 }

        // 00:00:00 and 23:59:59 of the day are in, 00:00:00 of the next is not
        val day = listOf(LatLng(22.5400, 114.0500), LatLng(22.5420, 114.0540), LatLng(22.5431, 114.0579)).map(::wgs84ToGcj02)
        // Only a single polyline remains, with the day's points in GCJ-02 and start and end
        // markers using their own icons.
        assertEquals(day, map.polylines.single().options.points)
        assertEquals(listOf(day.first(), day.last()), map.markers.map { it.options.position })
        assertEquals(listOf(R.drawable.poi_start, R.drawable.poi_end), map.markers.map { it.options.icon!!.resId })
    }

    @Test
    fun gcj02ShiftsPointsInChinaOnly() {
        // A point inside China shifts to within 1e-9 of these values, while a point in Paris comes
        // back unchanged.
        val beijing = wgs84ToGcj02(LatLng(39.915, 116.404))
        assertEquals(39.91640428150164, beijing.latitude, 1e-9)
        assertEquals(116.41024449916938, beijing.longitude, 1e-9)
        assertEquals(LatLng(48.8566, 2.3522), wgs84ToGcj02(LatLng(48.8566, 2.3522)))
    }
}
