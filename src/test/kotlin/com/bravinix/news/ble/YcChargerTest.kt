/*
 * Tests the settings tab shown for a YC charger module. SimulatedCharger loaded from charger.json
 * is put in range, opened from the mode choice as the second Bluetooth row and unlocked with the
 * module password. The module keeps its own registers, such as the password, while the charger
 * behind it has separate ones, read through charger. Each test edits one setting by dialog or menu
 * and checks the scaled or coded value written to the charger. Many then wait 4000 ms so a poll
 * shows the new value.
 */
package com.bravinix.news.ble

import com.bhm.ble.SimulatedBms
import com.bhm.ble.SimulatedCharger
import com.bravinix.news.AppTest
import com.bravinix.news.component.changepwd.YCChangePwdActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A YC charger's settings page, opened from the app's start with the simulated charger in range. */
class YcChargerTest : AppTest() {
    private val module = SimulatedCharger.load(File("stubs/com/bhm/ble/charger.json"))
    /**
     * A getter, so a test that replaces module.charger reads the new charger's registers.
     */
    private val charger get() = module.charger!!.registers

    /** The device's settings tab, unlocked with the module password, once the charger has answered. */
    private fun openSettings(wait: Long = 4000): String {
        SimulatedBms.inRange += module
        toChooseMode()
        // advance(7000) gives the device screen time to connect before the settings tab is opened.
        app.tap("ble_mode").tap("tv_name", 1).advance(7000)
        // wait is how long the unlocked page may poll; with 0 it has no first values yet.
        app.tap("ll_setting").type("input", "123456").tap("button1").advance(wait).settle()
        return app.describe()
    }

    /**
     * Opens a setting's dialog, types the value, confirms and lets the write go out.
     */
    private fun edit(button: String, value: String) = app.tap(button).type("input", value).tap("button1").advance(500).settle()

    @Test
    fun theChargersSettingsShowAndItsMaxVoltageIsWritten() {
        val page = openSettings()
        listOf("max_charging_voltage: 54.6V", "max_charging_current: 5.5A", "blind_charge_time: 12H", "battery_type: Ternary lithium13S",
            "low_current_limit_charging: Open", "software_update_verison: YC-V2.1", "ble_name_reset: YC-DEMO").forEach { assertTrue(page, page.contains(it)) }
        edit("max_charging_voltage_btn", "58.4")
        // Voltage is written in tenths: 58.4 becomes 584.
        assertEquals(584, charger[0x0506])
    }

    @Test
    fun aSettingTappedBeforeThePageHasItsFirstValuesIsEdited() {
        // Even while the page shows --, the setting opens, and its value is written.
        assertTrue(openSettings(0).contains("max_charging_voltage: --"))
        edit("max_charging_voltage_btn", "58.4")
        assertEquals(584, charger[0x0506])
    }

    @Test
    fun eachValueIsScaledByItsRegister() {
        openSettings()
        edit("max_charging_current_btn", "10.5")
        edit("blind_charge_time_btn", "8")
        // Current is kept in tenths, 10.5 → 105, while hours are written as they are, 8 → 8.
        assertEquals(105, charger[0x0507])
        assertEquals(8, charger[0x051F])
        val page = app.advance(4000).settle().describe()
        assertTrue(page, page.contains("max_charging_current: 10.5A") && page.contains("blind_charge_time: 8H"))
    }

    @Test
    fun aV1ChargerIsFoundByTheReadItAnswersAndHasNoBlindChargeTime() {
        // Swaps in a charger built with 1 as its first argument and the same registers; the page
        // still reads the voltage but has no blind charge time row.
        module.charger = SimulatedCharger(1, charger)
        val page = openSettings()
        assertTrue(page, page.contains("max_charging_voltage: 54.6V"))
        assertFalse(page, page.contains("Blind charge time"))
    }

    @Test
    fun theBatteryMenuSetsTheTypeAndCount() {
        openSettings()
        app.tap("battery_type_btn")
        pick("LiFePO416S")
        // 0x050A may be 0 or unset, so ?: 0 accepts either, while 0x050C gets 0xAA10, whose low
        // byte 0x10 is 16.
        assertEquals(listOf(0, 0xAA10), listOf(charger[0x050A] ?: 0, charger[0x050C]))
        assertTrue(app.describe(), app.advance(4000).settle().describe().contains("battery_type: LiFePO416S"))
    }

    @Test
    fun eachBatteryTypeIsWrittenToItsRegisterWithItsCode() {
        openSettings()
        // Each title maps to its type's register and a code whose low byte is the cell count: 0x0E
        // = 14, 0x0F = 15, 0x18 = 24, 0x04 = 4. The title doubles as the failure message.
        mapOf("Ternary lithium14S" to (0x050A to 0x550E), "Sodium-ion15S" to (0x0513 to 0x660F),
            "Lithium titanate24S" to (0x0515 to 0xBB18), "Lead-acid4S" to (0x0517 to 0x7704)).forEach { (title, write) ->
            app.tap("battery_num_btn")
            pick(title)
            assertEquals(title, write.second, charger[write.first])
        }
    }

    @Test
    fun theLowTemperatureCurrentLimitIsSwitchedOff() {
        openSettings()
        app.tap("low_current_limit_charging_btn")
        pick("Close")
        // Close is written as 0xFF.
        assertEquals(0xFF, charger[0x0508])
        assertTrue(app.advance(4000).settle().describe().contains("low_current_limit_charging: Close"))
    }

    @Test
    fun aConfirmedFactoryResetIsWritten() {
        openSettings()
        app.tap("restore_factory_settings").tap("button1").advance(500).settle()
        assertEquals(1, charger[0x0580])
    }

    @Test
    fun theModuleIsRenamed() {
        openSettings()
        edit("ble_name_reset_btn", "YC-2")
        assertEquals("YC-2", module.name)
    }

    @Test
    fun thePasswordChangeWritesTheNewPasswordTypedTwice() {
        openSettings()
        app.tap("change_pwd").on<YCChangePwdActivity>()
        app.type("password", "654321").type("password_again", "654320").tap("primary")
        assertEquals("The passwords differ", app.lastToast)
        app.type("password_again", "654321").tap("primary").advance(1100).settle()
        // The matching pair is written to the module's own registers 0x0126–0x0128, not the
        // charger's.
        assertEquals(listOf(0x3635, 0x3433, 0x3231), (0x0126..0x0128).map { module.registers[it] })
        assertEquals("Changed", app.lastToast)
    }

    @Test
    fun theFirmwareIsDownloadedByNameThenTheUpgradeQueryReachesTheDevice() {
        openSettings()
        // An unknown name fails the download with a toast; a known one downloads and its upgrade
        // query reaches the module.
        edit("software_update_verison_btn", "NO-SUCH")
        app.waitUntil("the download's failure") { app.lastToast == "Firmware code not found" }
        edit("software_update_verison_btn", "YC-V2.2")
        // 40 KB less 16: size class A3
        app.waitUntil("the upgrade query") { module.registers[0x0F06] == 0xA300 }
    }
}
