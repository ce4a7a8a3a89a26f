/*
 * Tests the system settings screen, which openSettings reaches by logging in through the network
 * mode, waiting for the BSJ session token and tapping the device list's settings button. Each test
 * taps a settings row. It then checks the row's text and what the change stored in preferences or
 * caused elsewhere: the version check, the web pages chosen per language, the temperature unit,
 * the skin and log-out, and the common faults page.
 */
package com.bravinix.news

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.component.commonfaults.CommonFaultsActivity
import com.bravinix.news.component.login.LoginAccountActivity
import com.bravinix.news.component.netdevice.IOTDeviceActivity
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.component.web.WebActivity
import com.bravinix.news.constant.URL
import com.bravinix.news.util.PreferenceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import setting.SystemSettingActivity
import setting.temperaturetype.TemperatureUtil

/** Logs the demo user in and opens the system settings from the device list. */
fun AppTest.openSettings(): SystemSettingActivity {
    toChooseMode()
    app.tap("net_mode").type("phone", "13800000000").type("password", "123456").tap("primary")
    // The login counts as done once the BSJ token is in preferences; only then is net_mode tapped
    // again to reach the device list.
    app.waitUntil("the BSJ session") { PreferenceUtil.getBsjToken() != null }
    app.advance(1000).tap("net_mode").on<IOTDeviceActivity>()
    app.tap("btn_setting")
    return app.on()
}

class SystemSettingTest : AppTest() {

    /**
     * The selected skin is kept in preferences, so each test puts skin 1 back to stop the next one
     * from starting with another skin.
     */
    @After
    fun defaultSkin() = SkinManager.selectSkinById(1)

    private fun rowText(id: String) = app.view<TextView>(id).text.toString()

    @Test
    fun theVersionRowShowsThisVersionAndChecksForANewerOne() {
        openSettings()
        assertEquals("Version: 1.0.0", rowText("version_us"))
        app.tap("version_us")
        app.waitUntil("the version dialog") { app.topDialog is AlertDialog }
        // The check compares 1.0.0 with the newer 1.1.0 on offer and reports it in an AlertDialog.
        assertTrue(app.describe().contains("Version 1.1.0 is available."))
    }

    @Test
    fun theLanguagePicksTheAgreementAndPrivacyPages() {
        openSettings()
        val pages = mutableListOf<String>()
        // Opens a row's web page, records the file name at the end of its URL extra and goes back,
        // so pages gains one entry per call, in call order.
        fun open(row: String) {
            app.tap(row)
            pages += app.on<WebActivity>().intent.getStringExtra(URL)!!.substringAfterLast('/')
            app.back().on<SystemSettingActivity>()
        }
        open("user_xy")
        // The first recorded page is user_en.html; after one tap on the language row the same
        // user_xy row opens user.html, and privacy is opened only in zh.
        app.tap("multi_language")
        assertEquals("zh", PreferenceUtil.getCurrentLanguage())
        assertEquals("Language: 中文", rowText("multi_language"))
        open("user_xy")
        open("privacy")
        assertEquals(listOf("user_en.html", "user.html", "privacy.html"), pages)
    }

    @Test
    fun theTemperatureUnitRowSwitchesTheUnitOfReadingsAndWrites() {
        openSettings()
        assertEquals("Temperature unit: °C", rowText("temperature_type"))
        app.tap("temperature_type")
        assertEquals("Temperature unit: °F", rowText("temperature_type"))
        // 25 °C read in Fahrenheit is 25 × 9/5 + 32 = 77, formatted to one decimal with its unit.
        assertEquals("77.0°F", TemperatureUtil.readCelsiusOrFahrenheit(25.0))
        app.tap("temperature_type")
        assertEquals("25.0°C", TemperatureUtil.readCelsiusOrFahrenheit(25.0))
    }

    @Test
    fun unitsConvertBothWays() {
        // With the starting Celsius unit, both read and write pass the value through unchanged.
        assertEquals("-5.5°C", TemperatureUtil.readCelsiusOrFahrenheit(-5.5))
        assertEquals(-5.5, TemperatureUtil.writeCelsiusOrFahrenheit(-5.5), 0.0)
        TemperatureUtil.setTemperatureType(TemperatureUtil.FAHRENHEIT)
        // −40 is where both scales agree, so it checks slope and offset together: −40 × 9/5 + 32 =
        // −40.
        assertEquals("-40.0°F", TemperatureUtil.readCelsiusOrFahrenheit(-40.0))
        assertEquals("98.6°F", TemperatureUtil.readCelsiusOrFahrenheit(37.0))
        // Writing turns Fahrenheit back into Celsius: (98.6 − 32) × 5/9 = 37 and (−4 − 32) × 5/9 =
        // −20. The 1e-9 tolerance absorbs floating-point rounding.
        assertEquals(37.0, TemperatureUtil.writeCelsiusOrFahrenheit(98.6), 1e-9)
        assertEquals(-20.0, TemperatureUtil.writeCelsiusOrFahrenheit(-4.0), 1e-9)
    }

    @Test
    fun theSkinIsStoredToldAndColoursTheScreensUntilLogOut() {
        val settings = openSettings()
        // settle lets the skin change be applied before the stored id and the row's colour are
        // read; one tap selects skin id 2, Green.
        app.tap("skin_switch").settle()
        assertEquals(2, PreferenceUtil.getSelectedSkinId())
        assertEquals("Skin: Green", rowText("skin_switch"))
        val green = ContextCompat.getColor(settings, R.color.color_green)
        assertEquals(green, app.view<TextView>("skin_switch").currentTextColor)

        // Log-out clears both tokens and sets NOT_LOGIN. The skin is kept, since the login screen
        // opened afterwards still draws forget in green.
        app.tap("log_out_btn")
        app.on<ChooseModeActivity>()
        assertNull(PreferenceUtil.getToken())
        assertNull(PreferenceUtil.getBsjToken())
        assertEquals(PreferenceUtil.LoginType.NOT_LOGIN, PreferenceUtil.getLoginType())
        assertTrue(app.describe().contains("tv_login_type: Not logged in"))

        app.tap("net_mode").on<LoginAccountActivity>()
        assertEquals(green, app.view<TextView>("forget").currentTextColor)
    }

    @Test
    fun theQuestionRowOpensTheCommonFaults() {
        openSettings()
        app.tap("question_answer")
        app.on<CommonFaultsActivity>()
        assertEquals("Common faults", rowText("tv_title"))
        app.tap("btn_back").on<SystemSettingActivity>()
    }
}
