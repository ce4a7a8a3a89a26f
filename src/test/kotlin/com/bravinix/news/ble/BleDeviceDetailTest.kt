/*
 * Tests the Bluetooth battery's detail screen end to end. openBle brings the app from its start to
 * the screen for a SimulatedBms loaded from battery.json. Each test taps tabs and dialogs, then
 * checks the battery's registers, the screen text from app.describe or the last toast. The
 * settings and control tabs ask for the module password first, which unlock answers. Passing
 * app.describe() as the assertion message prints the whole screen when a check fails.
 */
package com.bravinix.news.ble

import com.bhm.ble.SimulatedBms
import com.bravinix.news.AppTest
import com.bravinix.news.component.bledevicedetail.BleDeviceDetailActivity
import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.component.historylog.HistoryLogActivity
import com.bravinix.news.component.wifi.findwifidevice.ScanDeviceListActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Bluetooth battery's screen, opened from the app's start with the simulated BMS in range. */
class BleDeviceDetailTest : AppTest() {
    private val battery = SimulatedBms.load(File("stubs/com/bhm/ble/battery.json"))

    private fun open() = openBle(battery)

    /**
     * Opens a locked tab and answers its password dialog, returning app so calls chain.
     */
    private fun unlock(tab: String) = app.tap(tab).type("input", "123456").tap("button1")

    @Test
    fun theSettingsOpenWithTheModulePasswordAndASettingIsWrittenToTheBattery() {
        open()
        assertTrue(app.describe(), app.describe().contains("tv_content_name: BMS-DEMO"))
        assertTrue(app.describe(), app.describe().contains("voltage_dif_value: 0.021V"))
        assertEquals(0x00A2, battery.registers[0x0174])

        // A wrong password first; its alert is dismissed with button1 before the right one is
        // tried.
        app.tap("ll_setting").type("input", "111111").tap("button1")
        assertTrue(app.describe(), app.describe().contains("alertTitle: Incorrect password"))
        app.tap("button1")

        // 55.5 is stored in tenths as 555; advance and settle let the write reach the battery
        // before it is read.
        unlock("ll_setting").tap("socSetBtn").type("input", "55.5").tap("button1").advance(500).settle()
        assertEquals(555, battery.registers[0x0116])

        // Each choice is written as it is picked: CAN as 1 at 0x012B, Self-Identification as 0xFF
        // at 0x012C. The page is checked after 4000 ms so that a poll has refreshed it.
        app.tap("communicationNameBtn").also { pick("CAN") }.tap("inverterManufacturerNameBtn").also { pick("Self-Identification") }
        assertEquals(listOf(1, 0xFF), listOf(battery.registers[0x012B], battery.registers[0x012C]))
        val page = app.advance(4000).settle().describe()
        assertTrue(page, page.contains("communicationName: CAN") && page.contains("inverterManufacturerName: Self-Identification"))
    }

    @Test
    fun aWriteTheBatteryDoesNotAnswerIsReportedAndARestartClosesThePage() {
        open()
        unlock("ll_control")
        // With the battery out of range the write gets no answer, and within 1600 ms the screen
        // reports it in a toast.
        SimulatedBms.inRange -= battery
        app.tap("cd_mos_status_conatainer").advance(1600).settle()
        assertEquals("The battery did not answer", app.lastToast)

        SimulatedBms.inRange += battery
        // With the battery back, restart writes two registers and, after about two seconds, leaves
        // the detail screen for the scan list.
        app.tap("restart_btn").advance(2100).settle()
        assertEquals(listOf(1, 100), listOf(battery.registers[0x0300], battery.registers[0x0153]))
        app.on<ScanDeviceListActivity>()
    }

    @Test
    fun theHistoryLogOpensFromTheHomePageAndListsTheBatterysRecords() {
        // One record with code 0x0101 in the first history slot, which the log page lists as fault
        // 0x0101.
        battery.registers[0x0400] = 0x0101
        open()
        app.tap("historyLog").advance(3000).settle()
        app.on<HistoryLogActivity>()
        assertTrue(app.describe(), app.describe().contains("fault 0x0101"))
    }

    @Test
    fun theControlPageSwitchesTheChargeMosRenamesTheModuleAndChangesThePassword() {
        open()
        unlock("ll_control").advance(4000).settle()
        assertTrue(app.describe(), app.describe().contains("ble_name_label: BMS-DEMO"))
        // The charge MOS switch writes 0 to 0x003F, and the home tab shows charging OFF once a
        // poll has read it back.
        app.tap("cd_mos_status_conatainer").advance(500).settle()
        assertEquals(0, battery.registers[0x003F])
        app.tap("ll_home").advance(4000).settle()
        assertTrue(app.describe(), app.describe().contains("charging_label: OFF"))

        app.tap("ll_control").tap("setNameBtn").type("input", "MY-BMS").tap("button1").advance(500).settle()
        assertEquals("MY-BMS", battery.name)

        // The new password goes into the same three registers, 0x0126 to 0x0128; 1100 ms lets the
        // write and its toast finish.
        app.tap("changePwdContainer").type("input", "654321").tap("button1").advance(1100).settle()
        assertEquals(listOf(0x3635, 0x3433, 0x3231), (0x0126..0x0128).map { battery.registers[it] })
        assertEquals("Changed", app.lastToast)
        app.tap("btn_setting")
        assertEquals(2, app.on<BleDeviceDetailActivity>().binding.pager.currentItem)
    }

    @Test
    fun aWrongPasswordIsRefusedWithoutShowingOrResettingTheBatterysPassword() {
        battery.registers[0x0128] = 0x3500 // "12345"
        open()
        app.tap("ll_setting").type("input", "111111").tap("button1").advance(500).settle()
        val page = app.describe()
        // The alert carries a title but no message, so the stored password is never shown, and
        // 0x0128 keeps its value.
        assertTrue(page, page.contains("alertTitle: Incorrect password") && !page.contains("message:"))
        assertEquals(0x3500, battery.registers[0x0128])
    }

    @Test
    fun theScreenOpenedWithoutADeviceClosesItself() {
        // Started with a null device, the screen finishes at once and leaves the mode choice on
        // top.
        BleDeviceDetailActivity.start(toChooseMode(), null)
        app.settle().on<ChooseModeActivity>()
    }

    @Test
    fun aBatteryOfUnknownTypeIsAskedForItsType() {
        // A type value of 9 makes the screen ask for the battery type; confirming the prompt
        // writes 0 there.
        battery.registers[0x0113] = 9
        open()
        assertTrue(app.describe(), app.describe().contains("Please set the battery type"))
        app.tap("button1").advance(500).settle()
        assertEquals(0, battery.registers[0x0113])
    }

    @Test
    fun theBatteryIsLookedUpOnThePlatformByItsSerialOnceLoggedIn() {
        open()
        assertEquals(false, app.on<BleDeviceDetailActivity>().viewModel.isReportPlatform.value)

        // Two backs return to the mode choice, where the network login is made before the same
        // battery is opened again as the second tv_name row.
        app.back().back().tap("net_mode").type("phone", "13800000000").type("password", "123456").tap("primary")
        app.waitUntil("the login") { app.lastToast == "Logged in" }
        app.advance(1000).tap("ble_mode").tap("tv_name", 1).advance(1500).settle()
        assertEquals(true, app.on<BleDeviceDetailActivity>().viewModel.isReportPlatform.value)
    }
}
