package mqtt

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.bravinix.news.config.Config
import com.bravinix.news.event.LinkedParameterMonitorEvent
import com.bravinix.news.event.MqttOtaEvent
import com.drake.channel.sendEvent
import com.google.gson.reflect.TypeToken
import framework.log.LogTools
import java.net.URI
import java.util.concurrent.Executors
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.json.JSONObject

/**
 * The platform connection: the app connects to the broker as the device (client id = its SN),
 * turns the platform's messages on device/<sn>/… into bus events and publishes the device's replies.
 * The broker is on the backend's host (Config.host), port 1883. The topics and their JSON, QoS 1:
 *
 * | Topic                  | From     | Payload                                                      |
 * |------------------------|----------|--------------------------------------------------------------|
 * | device/<sn>/set        | platform | {"requestId": Long, "paramName", "value": raw Int, "address": Int} -> ParameterSetData |
 * | device/<sn>/ota        | platform | {"firmwareCode", "upgradeId"} -> MqttOtaEvent                 |
 * | device/<sn>/linked     | platform | {"<paramName>": "<value as the model shows it>", …} -> LinkedParameterMonitorEvent |
 * | device/<sn>/set/reply  | app      | {"code": 200 done or 0 failed, "requestId"} (MqttMethod)     |
 * | device/<sn>/report     | app      | {"<paramName>": "<value>"}: a linked parameter reached it    |
 * | device/<sn>/report/time| app      | {"<paramName>": "<end, epoch ms>"}: force start's end         |
 */
object DLMqttManager {

    private const val TAG = "DLMqttManager"
    private val broker = "tcp://" + URI(Config.host("tcp://mqtt.vendor.example:1883")).host + ":1883"
    private val worker = Executors.newSingleThreadExecutor()
    private var client: MqttClient? = null
    private var sn = ""

    private fun topic(name: String) = "device/$sn/$name"

    fun getParameterSetTopic() = topic("set")

    fun startMqtt(context: Context, deviceSn: String) = worker.execute {
        if (client?.isConnected == true && sn == deviceSn) return@execute
        disconnect()
        sn = deviceSn
        try {
            client = MqttClient(broker, deviceSn, MemoryPersistence()).apply {
                connect(MqttConnectOptions().apply { isAutomaticReconnect = true; isCleanSession = true })
                subscribe(getParameterSetTopic(), 1) { _, m -> sendEvent(GsonUtils.fromJson(String(m.payload), ParameterSetData::class.java)) }
                subscribe(topic("ota"), 1) { _, m ->
                    val json = JSONObject(String(m.payload))
                    sendEvent(MqttOtaEvent(json.optString("firmwareCode"), json.optString("upgradeId")))
                }
                subscribe(topic("linked"), 1) { _, m ->
                    sendEvent(LinkedParameterMonitorEvent(GsonUtils.fromJson(String(m.payload), object : TypeToken<Map<String, String>>() {}.type)))
                }
            }
            LogTools.i(TAG, "connected to $broker as $deviceSn")
        } catch (e: MqttException) {
            LogTools.i(TAG, "connect to $broker failed: $e")
        }
    }

    fun stopMqtt() = worker.execute { disconnect() }

    fun publish(name: String, json: JSONObject) = worker.execute {
        try {
            client?.takeIf { it.isConnected }?.publish(topic(name), json.toString().toByteArray(), 1, false)
        } catch (e: MqttException) {
            LogTools.i(TAG, "publish $name failed: $e")
        }
    }

    private fun disconnect() {
        try {
            client?.takeIf { it.isConnected }?.disconnect()
            client?.close()
        } catch (e: MqttException) {
            LogTools.i(TAG, "disconnect failed: $e")
        }
        client = null
    }
}
