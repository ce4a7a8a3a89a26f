/*
 * Tests the battery's firmware upgrade. A code typed in the settings tab is looked up on the
 * server named by the bms.backend property, and the file is downloaded to the cache and sent to
 * the SimulatedBms. Before sending, the app writes an upgrade query from 0x0F05 that names the
 * target and the size class. For images whose names carry them, it also gives the CRC and id. The
 * tests check those registers, the resend of an unanswered query, the offer made for a serial with
 * a waiting upgrade, and the error tips.
 */
package com.bravinix.news.ble

import com.bhm.ble.SimulatedBms
import com.bravinix.news.AppTest
import com.bravinix.news.Backend
import com.bravinix.news.component.bledevicedetail.BleDeviceDetailActivity
import com.bravinix.news.component.wifi.findwifidevice.ScanDeviceListActivity
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The firmware upgrade of the Bluetooth battery, with the stub server's firmware portal. */
class BleOtaTest : AppTest() {
    private val battery = SimulatedBms.load(File("stubs/com/bhm/ble/battery.json"))

    private fun open() = openBle(battery)

    /** The settings page's upgrade row, with the code typed in. */
    private fun upgrade(code: String) {
        app.tap("softwareUpdateVerisonBtn").type("input", code).tap("button1")
    }

    /** Moves the clock on while the server and the battery answer. */
    private fun runUntil(what: String, condition: () -> Boolean) {
        // A wall-clock limit of 60 s, since advance moves only the app's clock; each pass moves it
        // 500 ms and settles for 20.
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            app.advance(500).settle(20)
        }
    }

    private fun download(page: BleDeviceDetailActivity, name: String) =
        page.downloadFile(name, System.getProperty("bms.backend") + "/files/firmware/" + name, name)

    @Test
    fun anUpgradeByCodeSendsTheFileToTheBatteryAndClosesThePage() {
        open()
        app.tap("ll_setting").type("input", "123456").tap("button1")
        upgrade("bms24")
        runUntil("the new image") { battery.firmware != null }
        // The image the battery received must equal, byte for byte, the file saved in the app's
        // cache.
        assertArrayEquals(File(app.current.cacheDir, "BMS-16S_V2.1.bin").readBytes(), battery.firmware)
        runUntil("the page to close") { app.current is ScanDeviceListActivity }
    }

    @Test
    fun aNewSerialWithAnUpgradeWaitingOffersItAndTheRefusalIsReported() {
        battery.registers[0x017E] = 0x3200 // serial DL16S100A0002
        open()
        runUntil("the offer") { app.describe().contains("A firmware upgrade is available") }
        app.tap("button2")
        // Refusing the offer sends status 5 for upgrade 77 to the server.
        app.waitUntil("the status") { Backend.server.upgradeStatus["77"] == "5" }
    }

    @Test
    fun theQueryNamesTheTargetTheSizeClassAndForANamedImageItsCrcIdAndSize() {
        val page = open()
        download(page, "BT-MODULE_V1.4.bin") // AB D5 at bytes 26-27, 25 KB
        app.waitUntil("the query") { battery.registers[0x0F05] != null }
        assertEquals(listOf(0x4254, 0xA200), listOf(battery.registers[0x0F05], battery.registers[0x0F06]))
        assertEquals("ble", page.viewModel.bmsOta)

        // Removing the register lets the next wait see the new query rather than the previous one.
        battery.registers.remove(0x0F05)
        download(page, "BMS-16S_V2.1.bin") // 24 KB
        app.waitUntil("the query") { battery.registers[0x0F05] != null }
        assertEquals(listOf(0x0000, 0xA100), listOf(battery.registers[0x0F05], battery.registers[0x0F06]))

        download(page, "BMS-16S_0000A1B2_1234ABCD.bin") // 20 KB
        app.waitUntil("the query") { battery.registers[0x0F07] != null }
        // 0x1234 0xABCD come from the name's last part and 0x0000 0xA1B2 from its first; the size,
        // 20 × 1024 = 20480 = 0x5000, fills the last two registers.
        assertEquals(listOf(0x1234, 0xABCD, 0x0000, 0xA1B2, 0x0101, 0x0000, 0x5000), (0x0F06..0x0F0C).map { battery.registers[it] })
    }

    @Test
    fun anUnansweredQueryIsSentAgain() {
        val page = open()
        // Out of range, the first query goes unanswered; once the battery is back, the resend
        // within 3000 ms is answered.
        SimulatedBms.inRange -= battery
        download(page, "BMS-16S_V2.1.bin")
        app.waitUntil("the query") { page.viewModel.upgradeData.isNotEmpty() }
        SimulatedBms.inRange += battery
        assertFalse(page.viewModel.isOTAFindResult)
        app.advance(3000).settle()
        assertEquals(0xA100, battery.registers[0x0F06])
        assertTrue(page.viewModel.isOTAFindResult)
    }

    @Test
    fun aWrongCodeAFailedDownloadAndAnOversizedFileEndInTheirTips() {
        open()
        app.tap("ll_setting").type("input", "123456").tap("button1")
        // ShadowToast.reset clears the last toast, so two codes sharing a tip cannot pass on the
        // previous pass's toast.
        for ((code, tip) in listOf("nope" to "Firmware code not found", "gone" to "Firmware code not found", "big" to "The upgrade file is invalid")) {
            ShadowToast.reset()
            upgrade(code)
            runUntil(tip) { app.lastToast == tip }
        }
    }
}
