/*
 * Covers the device list reached from the network entry: its rows and their enter, renew, share
 * and unbind actions, adding devices by serial (GPS, share code, BSJ), and binding by serial from
 * the mode choice. Most tests create fresh accounts with account() so bindings do not leak between
 * tests; account(bsj = true) also registers a BSJ account of the same name through the backend's
 * open register endpoint. Rows are read from the adapter's data through shown. Switching users
 * closes the app, logs out and logs in again, so each list loads fresh for that account.
 */
package com.bravinix.news

import android.widget.TextView
import com.bravinix.news.bsj.detail.BsjDeviceDetailActivity
import com.bravinix.news.component.iot.deviceSn
import com.bravinix.news.component.netdevice.IOTDeviceActivity
import com.bravinix.news.component.renew.RenewActivity
import com.bravinix.news.util.PreferenceUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** The device list's rows and their actions, adding a device, and binding by serial from the mode choice. */
@Config(qualifiers = PHONE)
class MyDevicesTest : AppTest() {

    /**
     * Serials from the adapter's data, in list order.
     */
    private val IOTDeviceActivity.shown get() = (binding.listDevice.adapter as IOTDeviceActivity.DeviceAdapter).data.map { it.deviceSn }

    private fun text(id: String) = app.view<TextView>(id).text.toString()

    /**
     * The message text of the top dialog; the !! operators throw if no dialog or message view is
     * present.
     */
    private val message get() = app.topDialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** Logs in from the mode choice; with [bsj], waits for the BSJ session too. */
    private fun login(phone: String, bsj: Boolean = false, password: String = PASSWORD) {
        toChooseMode()
        app.tap("net_mode").type("phone", phone).type("password", password).tap("primary")
        // With bsj, the login is treated as done only once the BSJ token exists, which comes after
        // the normal session. The advance then lets the login screen close.
        app.waitUntil("the login") { if (bsj) PreferenceUtil.getBsjToken() != null else PreferenceUtil.isLogin() }
        app.advance(1000)
    }

    private fun deviceList(phone: String, bsj: Boolean = false, password: String = PASSWORD): IOTDeviceActivity {
        login(phone, bsj, password)
        return app.tap("net_mode").on()
    }

    private fun switchTo(phone: String): IOTDeviceActivity {
        // Closing first means the next login starts from a fresh mode choice instead of the old
        // list.
        app.close()
        PreferenceUtil.logout()
        return deviceList(phone)
    }

    /** A new account, with its BSJ account of the same name when [bsj]. */
    private fun account(bsj: Boolean = false) = newPhone().also { phone ->
        registered(phone, PASSWORD)
        if (!bsj) return@also
        // Posts a JSON registration with the same name and password straight to the backend, then
        // closes the response.
        val body = """{"userName":"$phone","password":"$PASSWORD","userType":"2"}""".toRequestBody("application/json".toMediaType())
        val url = System.getProperty("bms.backend") + "/openApi/register"
        OkHttpClient().newCall(Request.Builder().url(url).post(body).build()).execute().close()
    }

    private fun addDevice(sn: String, name: String = "") {
        app.tap("btn_add").type("device_sn", sn).type("device_name", name).tap("primary")
    }

    @Test
    fun aRowEntersItsDeviceAndOpensTheRenewalPlans() {
        val list = deviceList("13800000000", bsj = true, password = "123456")
        app.waitUntil("the rows") { list.shown.size == 3 }
        assertEquals("A-10001 DL20240001", text("plate") + " " + text("terminalNo"))

        app.tap("enter").on<MainActivity>()
        // Entering a GPS row stores that row's serial in the shared deviceSn.
        assertEquals("DL20240001", deviceSn)
        app.back().on<IOTDeviceActivity>()
        // The BSJ row's enter button opens the BSJ home page instead of MainActivity.
        app.tap("enter", 3).on<BsjDeviceDetailActivity>()

        app.back().on<IOTDeviceActivity>()
        app.tap("btn_renew").on<RenewActivity>()
        app.waitUntil("the plans") { text("tv_plans") == "One year: 12 months, 80\nTwo years: 24 months, 150" }
    }

    @Test
    fun aDeviceIsBoundBySerialAndItsOwnerUnbindsIt() {
        val list = deviceList(account())
        // An empty serial is refused on the screen with a toast. Unknown and already-bound serials
        // are refused with the server's messages.
        app.tap("btn_add").tap("primary")
        assertEquals("Please enter the serial", app.lastToast)
        app.type("device_sn", "DL20249999").tap("primary")
        app.waitUntil("the refusal of an unknown serial") { app.lastToast == "Device does not exist" }
        app.type("device_sn", "DL20240001").tap("primary")
        app.waitUntil("the refusal of a bound serial") { app.lastToast == "Device is already bound" }
        app.type("device_sn", "DL20240005").type("device_name", "My car").tap("primary")

        app.on<IOTDeviceActivity>()
        app.waitUntil("the new row") { list.shown == listOf("DL20240005") }
        assertEquals("My car", text("plate"))
        app.tap("unbinding").waitUntil("the empty list") { list.shown.isEmpty() }
    }

    @Test
    fun aShareCodeGivesTheDeviceToASecondAccountUntilTheOwnerStopsSharing() {
        val owner = account()
        val friend = account()
        deviceList(owner)
        addDevice("DL20240004")
        app.on<IOTDeviceActivity>().let { list -> app.waitUntil("the row") { list.shown.isNotEmpty() } }
        app.tap("btn_share").waitUntil("the code") { app.topDialog != null }
        // The share code is "S" followed by seven digits, taken from the dialog's message.
        val code = Regex("S\\d{7}").find(message)!!.value

        var list = switchTo(friend)
        addDevice(code)
        app.waitUntil("the shared row") { list.shown == listOf("DL20240004") }
        // After unbinding, the same code can be added again, so one use does not consume it.
        app.tap("unbinding").waitUntil("the share removed") { list.shown.isEmpty() }
        addDevice(code)
        app.waitUntil("the shared row again") { list.shown == listOf("DL20240004") }

        list = switchTo(owner)
        app.waitUntil("the owner's row") { list.shown == listOf("DL20240004") }
        app.tap("btn_share").waitUntil("the share list") { app.topDialog != null }
        assertEquals("Share code: $code\nShared with: $friend", message)
        // button2 is the dialog's negative button; here it stops the sharing, and the dialog
        // reappears with an emptied share list.
        app.tap("button2").waitUntil("the emptied share list") { app.topDialog != null }
        assertEquals("Share code: $code\nShared with: nobody", message)

        list = switchTo(friend)
        // Once sharing has stopped, the friend's list is empty after it loads.
        app.advance(500).settle()
        assertEquals(emptyList<String>(), list.shown)
    }

    @Test
    fun aBsjDeviceIsLookedUpAddedWithItsPlateAndUnboundThroughBsj() {
        val list = deviceList(account(bsj = true), bsj = true)
        // A serial that BSJ does not know is refused after lookup. The plate typed here stays in
        // the form and is used for the next serial.
        addDevice("829999999999", "C-30001")
        app.waitUntil("the lookup") { app.lastToast == "No device with this serial" }
        app.type("device_sn", "820000000002").tap("primary")

        app.on<IOTDeviceActivity>()
        app.waitUntil("the BSJ row") { list.shown == listOf("820000000002") }
        assertEquals("C-30001", text("plate"))
        app.tap("unbinding").waitUntil("the empty list") { list.shown.isEmpty() }
    }

    @Test
    fun theModeChoiceBindsBySerialAndTellsEachResult() {
        login(account(bsj = true), bsj = true)
        // Opens the bind dialog, types the serial and confirms with button1.
        fun bind(sn: String) = app.tap("bind_sn").type("input", sn).tap("button1")

        bind("DL20240006").waitUntil("the bind") { app.lastToast == "Device added" }
        bind("DL20240006").waitUntil("the refusal") { app.lastToast == "This device is already bound" }
        bind("829999999999").waitUntil("the lookup") { app.lastToast == "No device with this serial" }
        // A known BSJ serial asks for the plate in a second dialog before binding.
        bind("820000000003").waitUntil("the plate's question") { app.topDialog != null }
        assertEquals("Plate of the device", text("alertTitle"))
        app.type("input", "D-40001").tap("button1").waitUntil("the BSJ bind") { app.lastToast == "Device added" }

        val list = app.tap("net_mode").on<IOTDeviceActivity>()
        app.waitUntil("the BSJ row") { list.shown == listOf("820000000003") }
    }

    private companion object {
        const val PASSWORD = "pass1234"
    }
}
