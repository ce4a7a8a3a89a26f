package com.bravinix.news

import androidx.appcompat.app.AlertDialog
import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.component.login.LoginAccountActivity
import com.bravinix.news.component.netdevice.IOTDeviceActivity
import com.bravinix.news.component.operations.device.OperationsDeviceActivity
import com.bravinix.news.component.operations.login.OperationsLoginActivity
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.PreferenceUtil.LoginType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ChooseModeTest : AppTest() {

    @Test
    fun aNewerVersionIsShownAndConfirmingOpensItsDownload() {
        launch().advance(2000)
        app.on<ChooseModeActivity>()
        app.waitUntil("the version dialog") { app.topDialog is AlertDialog }
        assertTrue(app.describe().contains("Version 1.1.0 is available."))

        app.tap("button1")

        assertEquals(
            System.getProperty("bms.backend") + "/prod-api-app/files/app-1.1.0.apk",
            app.opened.single().data.toString()
        )
    }

    @Test
    fun theBluetoothEntryTellsItIsNotThereYet() {
        toChooseMode()
        app.tap("ble_mode")
        assertEquals("The Bluetooth device list is not available yet", app.lastToast)
    }

    @Test
    fun theNetworkEntryOpensTheScreenOfTheLoginType() {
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
        for ((token, type, screen) in expected) {
            PreferenceUtil.setToken(token)
            PreferenceUtil.saveLoginType(type)
            chooseMode.binding.netMode.performClick()
            assertEquals("$token $type", screen.name, started.nextStartedActivity.component!!.className)
        }
    }
}
