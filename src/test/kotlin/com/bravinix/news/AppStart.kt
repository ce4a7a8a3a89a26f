package com.bravinix.news

import android.Manifest
import com.bhm.ble.SimulatedBms
import com.bhm.ble.SimulatedCharger
import com.bravinix.news.component.controlsetting.BleStatus
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import server.Broker
import java.util.concurrent.ConcurrentLinkedQueue
import org.junit.Test
import org.robolectric.annotation.Config
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.system.exitProcess

/**
 * The start: runs the stub server and the app in Robolectric from the manifest's launcher, and
 * prints each screen that comes up. Each line of standard input is a step:
 * "tap <id>" (or "tap <id> <n>", the n-th as printed), "type <id> <text>", "back", "wait <milliseconds>",
 * "battery" (puts the simulated Bluetooth battery of stubs/com/bhm/ble/battery.json in range), "charger"
 * (the YC charger of charger.json), "mqtt <topic> <json>" (the platform publishes to
 * device/<the battery's SN>/<topic>); the screen is printed after it, with the messages on the
 * broker since the last step.
 */
fun main() {
    System.setProperty("robolectric.usePreinstrumentedJars", "false")
    val result = JUnitCore.runClasses(AppStart::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class AppStart {
    @Test
    fun run() {
        Backend.server
        Broker.start()
        val messages = ConcurrentLinkedQueue<String>()
        val platform = MqttClient("tcp://127.0.0.1:1883", "platform", MemoryPersistence()).apply { connect() }
        platform.subscribe("device/#") { topic, m -> messages += "mqtt $topic: ${String(m.payload)}" }
        // the user has allowed location: no system permission dialog runs here
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        println("stub server: ${System.getProperty("bms.backend")}")
        val app = AppDriver().launch()
        var toast: String? = null
        fun show() {
            app.lastToast?.takeIf { it != toast }?.let { toast = it; println("toast: $it") }
            while (messages.isNotEmpty()) println(messages.poll())
            println(app.describe())
        }
        show()
        for (line in generateSequence(::readLine)) {
            val words = line.trim().split(" ", limit = 3)
            println("> ${line.trim()}")
            runCatching {
                when (words[0]) {
                    "tap" -> if (words.size > 2) app.tap(words[1], words[2].toInt()) else app.tap(words[1])
                    "type" -> app.type(words[1], words.getOrElse(2) { "" }).settle()
                    "back" -> app.back()
                    "wait" -> app.advance(words[1].toLong()).settle()
                    "battery" -> SimulatedBms.inRange += SimulatedBms.load(File("stubs/com/bhm/ble/battery.json"))
                    "charger" -> SimulatedBms.inRange += SimulatedCharger.load(File("stubs/com/bhm/ble/charger.json"))
                    "mqtt" -> platform.publish("device/${BleStatus.snValue}/${words[1]}", words[2].toByteArray(), 1, false)
                    else -> println("steps: tap <id> [n], type <id> <text>, back, wait <ms>, battery, charger, mqtt <topic> <json>")
                }
            }.onFailure { println("! ${it.message}") }
            app.settle(800)
            show()
            if (app.isClosed) break
        }
    }
}
