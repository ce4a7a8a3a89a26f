/*
 * Tests BleDeviceDetailViewModel directly against a SimulatedBms put in range, with no screen.
 * Before each test it connects and starts listening. After each test it stops the coroutines and
 * the connection and removes the battery from range. It also clears the shared real-data model and
 * BleStatus, which are singletons and would otherwise carry values into the next test. Work queued
 * on the main looper only runs when run idles it.
 */
package com.bravinix.news.ble

import android.os.Looper
import com.bhm.ble.BleManager
import com.bhm.ble.SimulatedBms
import com.bravinix.news.AppContext
import com.bravinix.news.R
import com.bravinix.news.component.bledevicedetail.BleDeviceDetailViewModel
import com.bravinix.news.component.controlsetting.BleStatus
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.event.BsjRealTimeData
import com.drake.channel.broadcastChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The battery's data and settings over Bluetooth, with the simulated BMS in range. */
@RunWith(RobolectricTestRunner::class)
class BleBatteryTest {
    /**
     * Register map keyed by address. 532 at 0x0038 reads as 53.2V, and 3300 and 3350 become the
     * cell voltages, shown as 3.300 and 3.350 in the live event.
     */
    private val battery = SimulatedBms(
        "BMS-1", "C0:FF:EE:00:00:01",
        mutableMapOf(0x0000 to 3300, 0x0001 to 3350, 0x003D to 2, 0x0038 to 532, 0x0178 to 0x534E, 0x0179 to 0x3031)
    )
    private val vm = BleDeviceDetailViewModel()
    private val model = DLBleDeviceRealDataModel.instance

    /**
     * Runs the main looper's queued tasks, including those falling due within millis, as the test
     * drives the clock itself.
     */
    private fun run(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Before
    fun connect() {
        SimulatedBms.inRange += battery
        vm.init(battery.device, AppContext.instance, false)
        vm.initBluetoothConnectionScope()
        vm.notifyListener()
        run()
    }

    @After
    fun disconnect() {
        vm.stopAllCoroutines()
        vm.stopBluetoothConnectionOnly()
        BleManager.get().disConnect(battery.device)
        SimulatedBms.inRange -= battery
        model.clearData()
        BleStatus.clear()
    }

    @Test
    fun writesGoOutWithCountAndCrcAndTheReadsFillTheModel() {
        // The first list writes three registers starting at 0x0126. The second writes 0x022B,
        // which is 2 × 256 + 43 = 555, into 0x0116.
        vm.writeData(listOf("81", "10", "01", "26", "00", "03", "31", "32", "33", "34", "35", "36"))
        vm.writeData(listOf("81", "06", "01", "16", "02", "2b"))
        run()
        assertEquals(listOf(0x3132, 0x3334, 0x3536, 555), listOf(0x126, 0x127, 0x128, 0x116).map { battery.registers[it] })

        // The subscription is opened before polling restarts so it catches every event sent during
        // the 3000 ms; the last BsjRealTimeData is the newest reading.
        val events = broadcastChannel.openSubscription()
        vm.restartBluetoothCoroutines()
        run(3000)
        val live = generateSequence { events.tryReceive().getOrNull()?.event }
            .filterIsInstance<BsjRealTimeData>().last().dlNetDeviceRealDataModel
        events.cancel()

        assertEquals("123456", model.paramSetPassword)
        // The 555 written above reads back as 55.5%, a state of charge kept in tenths.
        assertEquals("55.5%", model.soc)
        assertEquals("SN01", BleStatus.snValue)
        assertEquals("53.2V", model.totalBatteryVoltage)
        assertEquals(listOf(3300, 3350), model.cellVoltages)
        assertEquals(1, model.maxBatteryTemperatureIndex)
        assertEquals("53.2V", live.totalBatteryVoltage)
        assertEquals(listOf("3.300", "3.350"), live.list.map { it.cellVoltage })
    }

    @Test
    fun theHistoryLogIsReadPageByPageUntilItsFirstEmptyRecord() {
        // Ten records, one every 8 registers from 0x0400; the slot after them is left empty.
        for (n in 0 until 10) battery.registers[0x0400 + n * 8] = 0x0100 + n
        vm.isStartHistoryStatus = true
        vm.writeHistoryAlarmCommandWithData()
        run()
        assertEquals(10, vm.reportCount)
        assertEquals(2, vm.historyIndex)
    }

    @Test
    fun onlyAnAnswerToAWriteCountsAsAResponse() {
        AppContext.instance.isResponse = false
        // This D2 frame is not an answer to a write, so isResponse stays false through 1500 ms of
        // polling, and sendNotResponse sets the no-response tip.
        vm.writeData(listOf("D2", "06", "05", "80", "00", "01"))
        vm.restartBluetoothCoroutines()
        run(1500)
        assertFalse(AppContext.instance.isResponse)
        vm.sendNotResponse()
        assertEquals(R.string.ble_no_response, vm.tip.value)

        // An answered write frame is what sets isResponse.
        vm.writeData(listOf("81", "06", "01", "13", "00", "00"))
        run()
        assertTrue(AppContext.instance.isResponse)
    }
}
