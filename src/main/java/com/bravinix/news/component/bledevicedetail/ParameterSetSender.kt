/*
 * Sends one parameter-set event through the activity's MQTT call and logs any exception instead of
 * rethrowing it. Bluetooth coroutines restart whether or not sending failed.
 */
package com.bravinix.news.component.bledevicedetail

import android.util.Log

import mqtt.ParameterSetData

class ParameterSetSender(private val activity: BleDeviceDetailActivity, private val event: ParameterSetData) {

    fun send() {
        try {
            activity.mqttSetData(event)
        } catch (e: Exception) {
            Log.e("getParameterSetTopic", "参数设置失败: ${event.paramName}", e)
        }finally {
            activity.viewModel.restartBluetoothCoroutines()
        }
    }
}
