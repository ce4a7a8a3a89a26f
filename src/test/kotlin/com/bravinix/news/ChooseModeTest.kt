/*
 * Drives the mode-choice screen through the shared app harness. It checks the update dialog that
 * follows launch, the Bluetooth entry listing simulated batteries, and how the network entry
 * routes by stored token and login type. Each test reaches the mode choice either by launching and
 * advancing the clock or through toChooseMode. The Bluetooth test adds to the shared
 * SimulatedBms.inRange set, so it removes its battery in a finally block to keep later tests from
 * seeing it.
 */
package com.bravinix.news

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bhm.ble.SimulatedBms
import com.bhm.ble.device.BleDevice
import com.bravinix.news.component.bledevicedetail.BleDeviceDetailActivity
import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.component.login.LoginAccountActivity
import com.bravinix.news.component.netdevice.IOTDeviceActivity
import com.bravinix.news.component.operations.device.OperationsDeviceActivity
import com.bravinix.news.component.operations.login.OperationsLoginActivity
import com.bravinix.news.component.wifi.findwifidevice.ScanDeviceListActivity
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.PreferenceUtil.LoginType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ChooseModeTest : AppTest() {

    @Test
    fun aNewerVersionIsShownAndConfirmingOpensItsDownload() {
        // The next line expects the mode choice only after the clock has moved 2000 ms past
        // launch; launch() alone is not relied on to get there.
        launch().advance(2000)
        app.on<ChooseModeActivity>()
        app.waitUntil("the version dialog") { app.topDialog is AlertDialog }
        assertTrue(app.describe().contains("Version 1.1.0 is available."))

        // button1 is the platform id of an AlertDialog's positive button. Confirming must start
        // exactly one intent, whose URI is the bms.backend system property followed by the APK
        // path.
        app.tap("button1")

        assertEquals(
            System.getProperty("bms.backend") + "/prod-api-app/files/app-1.1.0.apk",
            app.opened.single().data.toString()
        )
    }

    @Test
    fun theBluetoothEntryListsTheBatteriesInRangeAndATapOpensOne() {
        val battery = SimulatedBms("BMS-7", "C0:FF:EE:00:00:07")
        SimulatedBms.inRange += battery
        try {
            toChooseMode()
            app.tap("ble_mode")
            app.on<ScanDeviceListActivity>()
            app.waitUntil("the battery") { app.describe().contains("tv_name: BMS-7") }

            // The first row is clicked directly, and the detail screen must receive the same
            // BleDevice the simulated battery exposes, as the parcelable extra "data".
            app.view<RecyclerView>("list_device").getChildAt(0).performClick()

            assertEquals(battery.device, app.on<BleDeviceDetailActivity>().intent.getParcelableExtra<BleDevice>("data"))
        } finally {
            SimulatedBms.inRange -= battery
        }
    }

    @Test
    fun theNetworkEntryOpensTheScreenOfTheLoginType() {
        // Each triple is stored token, stored login type and expected screen. Without a token,
        // OPERATIONS goes to the operations login and the other two types to the account login.
        // With a token, OPERATIONS goes to the operations device screen and the others to the
        // device list.
        val expected = listOf(
            Triple(null, LoginType.NOT_LOGIN, LoginAccountActivity::class.java),
            Triple(null, LoginType.NORMAL, LoginAccountActivity::class.java),
            Triple(null, LoginType.OPERATIONS, OperationsLoginActivity::class.java),
            Triple("token", LoginType.NORMAL, IOTDeviceActivity::class.java),
            Triple("token", LoginType.NOT_LOGIN, IOTDeviceActivity::class.java),
            Triple("token", LoginType.OPERATIONS, OperationsDeviceActivity::class.java),
        )
        val chooseMode = toChooseMode()
        val started = shadowOf(chooseMode.application)
        // One screen serves all six cases, and nextStartedActivity consumes started intents in
        // order, so each click is matched to the activity it started. The message "$token $type"
        // names the failing case.
        for ((token, type, screen) in expected) {
            PreferenceUtil.setToken(token)
            PreferenceUtil.saveLoginType(type)
            chooseMode.binding.netMode.performClick()
            assertEquals("$token $type", screen.name, started.nextStartedActivity.component!!.className)
        }
    }
}
