/*
 * Tests the MQTT link between the Bluetooth battery's screen and the platform, using the local
 * Broker and a Paho client that plays the platform. open logs in with the language set to zh and
 * opens the SimulatedBms. It then waits until the app's DLMqttService has subscribed to
 * device/<sn>/linked. The platform client records every message under device/<sn>/ in heard, as a
 * pair of sub-topic and payload. Because it also hears its own publications, publish waits for its
 * own message to come back before settling the app.
 */
package com.bravinix.news.ble

import android.app.Service
import android.content.Intent
import com.bhm.ble.SimulatedBms
import com.bravinix.news.AppContext
import com.bravinix.news.AppTest
import com.bravinix.news.component.bledevicedetail.BleDeviceDetailActivity
import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel
import com.bravinix.news.event.MqttEvet
import com.bravinix.news.util.PreferenceUtil
import com.drake.channel.sendEvent
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import mqtt.DLMqttService
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.Broker

/**
 * Reporting to the platform from the Bluetooth battery's screen (logged in, language zh), with the
 * simulated BMS and the broker; the platform is a Paho client publishing to and hearing device/<sn>/….
 */
class BleMqttTest : AppTest() {
    private val battery = SimulatedBms.load(File("stubs/com/bhm/ble/battery.json"))
    private val sn = "DL16S100A0001"
    /**
     * Copy-on-write, since Paho's callback adds to it on the client's thread while the test thread
     * reads it.
     */
    private val heard = CopyOnWriteArrayList<Pair<String, String>>()
    private val platform = MqttClient("tcp://127.0.0.1:1883", "platform", MemoryPersistence())

    @Before
    fun platform() {
        Broker.start()
        // The broker outlives each test, so its recorded subscriptions are cleared before open
        // waits for the service's own.
        Broker.subscriptions.clear()
        platform.connect()
        // The device prefix is stripped, so heard holds sub-topics such as set/reply, report or
        // report/time.
        platform.subscribe("device/$sn/#") { topic, m -> heard += topic.removePrefix("device/$sn/") to String(m.payload) }
    }

    @After
    fun down() {
        platform.disconnect()
    }

    /**
     * The app's client counts as connected when the broker lists a client whose id is the
     * battery's serial.
     */
    private fun connected() = Broker.start().listConnectedClients().any { it.clientID == sn }

    private fun open() {
        SimulatedBms.inRange += battery
        PreferenceUtil.setCurrentLanguage("zh")
        toChooseMode()
        app.tap("net_mode").type("phone", "13800000000").type("password", "123456").tap("primary")
        app.waitUntil("the login") { PreferenceUtil.getToken() != null }
        app.advance(1000).tap("ble_mode").tap("tv_name", 1)
        app.on<BleDeviceDetailActivity>()
        // The service is ready once the broker records the serial's subscription to the linked
        // topic; up to 15000 ms are allowed for it.
        app.advance(1500).waitUntil("the service's subscriptions", 15000) { "$sn device/$sn/linked" in Broker.subscriptions }
    }

    /** Publishes as the platform; once the broker has handed it on, the app's events run. */
    private fun publish(topic: String, json: String) {
        // Counting first means a second publish on the same topic waits for its new copy, not an
        // earlier one.
        val before = heard.count { it.first == topic }
        platform.publish("device/$sn/$topic", json.toByteArray(), 1, false)
        // QoS 1, not retained; settle(300) gives the app's handlers time to run after delivery.
        app.waitUntil("$topic handed on") { heard.count { it.first == topic } > before }.settle(300)
    }

    private fun awaitHeard(topic: String): String {
        app.waitUntil(topic) { heard.any { it.first == topic } }
        // Returns the first payload heard on the topic, so later ones on the same topic are not
        // seen here.
        return heard.first { it.first == topic }.second
    }

    @Test
    fun reportingOnStartsTheServiceAsTheBatterysSnOffOrClosingTheScreenStopsIt() {
        open()
        // Exactly one service runs, and it holds a foreground notification.
        val service = app.services.values.single().get()
        assertTrue(service is DLMqttService)
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertTrue(connected())

        // Reporting switched off by event disconnects the client and stops the service. Switched
        // on, it reconnects, and leaving the screen stops it again.
        sendEvent(MqttEvet(false))
        app.settle().waitUntil("the disconnect") { !connected() }
        assertTrue(app.services.isEmpty())

        sendEvent(MqttEvet(true))
        app.settle().waitUntil("the connection") { connected() }
        app.back().waitUntil("the disconnect") { !connected() }
        assertTrue(app.services.isEmpty())
    }

    @Test
    fun aRemoteSetReachesTheBatteryIsRepliedToAndThePollingComesBack() {
        open()
        // address 366 is 0x16E, where 300 lands; the reply echoes requestId with code 200.
        publish("set", """{"requestId":7,"paramName":"shortCircuitCurrent","value":300,"address":366}""")
        assertEquals("""{"code":200,"requestId":7}""", awaitHeard("set/reply"))
        assertEquals(300, battery.registers[0x16E])

        // After the set, polling resumes: 500 put into 0x3A is read within 4000 ms and shown as
        // 50.0%.
        battery.registers[0x3A] = 500
        app.advance(4000).settle()
        assertEquals("50.0%", DLBleDeviceRealDataModel.instance.socData)
    }

    @Test
    fun forceStartPublishesItsEndTimeAndTheCapacityGoesToBothRegisterPairs() {
        open()
        // 302 is 0x12E. The published end time in milliseconds must be 600 s after a moment within
        // the last minute.
        publish("set", """{"requestId":8,"paramName":"realData0x12E","value":600,"address":302}""")
        app.advance(3000)
        val end = JSONObject(awaitHeard("report/time")).getString("realData0x12E").toLong()
        assertEquals(600, battery.registers[0x12E])
        assertTrue("$end", end - 600_000 in System.currentTimeMillis() - 60_000..System.currentTimeMillis())

        // 267 is 0x10B. 150000 splits into high word 2 and low word 0x49F0 (2 × 65536 + 18928),
        // written to 0x109–0x10A and again to 0x10B–0x10C.
        publish("set", """{"requestId":9,"paramName":"ratedCapacity","value":150000,"address":267}""")
        app.advance(200).settle()
        assertEquals(listOf(2, 0x49F0, 2, 0x49F0), (0x109..0x10C).map { battery.registers[it] })
    }

    @Test
    fun aSetTheBatteryDoesNotConfirmIsRepliedZeroAfterTenSeconds() {
        open()
        // Out of range, the write is never confirmed: there is no reply at 9900 ms, and code 0
        // with the requestId follows just past 10 s.
        SimulatedBms.inRange -= battery
        publish("set", """{"requestId":10,"paramName":"shortCircuitCurrent","value":250,"address":366}""")
        app.advance(9900).settle()
        assertTrue(heard.none { it.first == "set/reply" })
        app.advance(200)
        assertEquals("""{"code":0,"requestId":10}""", awaitHeard("set/reply"))
    }

    @Test
    fun aLinkedParameterIsPublishedWhenItReachesItsTarget() {
        open()
        // Both MOS states are awaited at 0, but only the charge MOS register reaches it, so
        // exactly one report carries only cdMosState.
        publish("linked", """{"cdMosState":"0","fdMosState":"0"}""")
        battery.registers[0x3F] = 0
        app.advance(4000)
        assertEquals("""{"cdMosState":"0"}""", awaitHeard("report"))
        assertEquals(1, heard.count { it.first == "report" })
    }

    @Test
    fun aPushedUpgradeAsksFirstCancelResumesPollingAndConfirmTakesTheFirmwareCode() {
        open()
        publish("ota", """{"firmwareCode":"FW-1","upgradeId":"9"}""")
        app.waitUntil("the upgrade dialog") { app.topDialog != null }
        assertTrue(app.describe(), app.describe().contains("A firmware upgrade is available"))
        // While the upgrade dialog is open the new 0x3A value is not read and 86.5% stays;
        // cancelling brings the polling back, which then reads 50.0%.
        battery.registers[0x3A] = 500
        app.advance(4000).settle()
        assertEquals("86.5%", DLBleDeviceRealDataModel.instance.socData)
        app.tap("button2").advance(3000).settle()
        assertEquals("50.0%", DLBleDeviceRealDataModel.instance.socData)

        publish("ota", """{"firmwareCode":"FW-1","upgradeId":"9"}""")
        app.waitUntil("the upgrade dialog") { app.topDialog != null }
        // Confirming stores the pushed firmware code in AppContext.
        app.tap("button1")
        assertEquals("FW-1", AppContext.instance.otaCode)
    }

    @Test
    fun theServiceRefusesABlankSn() {
        // Built outside the app, the service given a blank serial stops itself with
        // START_NOT_STICKY, and half a second later only the platform is connected.
        val service = Robolectric.buildService(DLMqttService::class.java).create().get()
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(Intent().putExtra("DEVICE_SN", " "), 0, 1))
        assertTrue(shadowOf(service).isStoppedBySelf)
        Thread.sleep(500)
        assertEquals(listOf("platform"), Broker.start().listConnectedClients().map { it.clientID })
    }
}
