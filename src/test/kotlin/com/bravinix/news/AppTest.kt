package com.bravinix.news

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.bhm.ble.SimulatedBms
import com.bravinix.news.component.bledevicedetail.BleDeviceDetailActivity
import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.component.netdevice.IOTDeviceActivity
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.ProtocolUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** A phone's screen height, at which the device list shows more than two rows. */
const val PHONE = "h780dp"

/** A test that runs the app from its start against the stub server. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var app: AppDriver

    @After
    fun closeApp() {
        if (::app.isInitialized) app.close()
        SimulatedBms.inRange.clear()
    }

    /** Starts the app; with the terms accepted before, it reaches the mode choice. */
    fun launch(termsAccepted: Boolean = true): AppDriver {
        ProtocolUtils.agreeProtocol = termsAccepted
        app = AppDriver().launch()
        return app
    }

    fun toChooseMode(): ChooseModeActivity {
        launch().advance(2000)
        val activity = app.on<ChooseModeActivity>()
        app.waitUntil("the version dialog") { app.topDialog is AlertDialog }
        app.tap("button2")
        return activity
    }

    /** Puts the simulated device in range and opens its Bluetooth screen from the mode choice; its page polls it. */
    fun openBle(device: SimulatedBms): BleDeviceDetailActivity {
        SimulatedBms.inRange += device
        toChooseMode()
        app.tap("ble_mode").tap("tv_name", 1)
        return app.on<BleDeviceDetailActivity>().also { app.advance(1500).settle() }
    }

    /** Taps the item of the popup menu that shows. */
    fun pick(title: String) {
        val popup = Shadow.extract<ShadowWindowManagerImpl>(app.current.windowManager).views.last()
        fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val items = list(popup)!!
        val at = (0 until items.adapter.count).first { (items.adapter.getItem(it) as MenuItem).title == title }
        items.performItemClick(null, at, 0)
        app.advance(500).settle()
    }

    /** Logs in as the demo user and taps the enter of its device list's n-th row: 1 and 2 are DL devices, 3 the BSJ battery 820000000001. */
    fun enterDemoRow(n: Int) {
        toChooseMode()
        app.tap("net_mode").type("phone", "13800000000").type("password", "123456").tap("primary")
        app.waitUntil("the BSJ session") { PreferenceUtil.getBsjToken() != null }
        val list = app.advance(1000).tap("net_mode").on<IOTDeviceActivity>()
        app.waitUntil("the rows") { list.binding.listDevice.adapter!!.itemCount == 3 }
        app.tap("enter", n)
    }

    fun newPhone() = "139" + (10000000..99999999).random()

    /** An account made straight on the server, as an earlier registration would have. */
    fun registered(phone: String, password: String) {
        api("GET", "app/code/phone?phone=$phone")
        api("POST", "app/register/phone", """{"phone":"$phone","password":"$password","code":"${Backend.lastCode(phone)}"}""")
    }

    private fun api(method: String, path: String, json: String? = null) {
        Backend.server
        val url = System.getProperty("bms.backend") + "/prod-api-app/" + path
        val body = json?.toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(url).method(method, body).build()).execute().close()
    }
}
