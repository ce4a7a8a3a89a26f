package mqtt

import org.json.JSONObject

/** The messages the app publishes to the platform about the device it is connected to. */
object MqttMethod {

    fun publishParameterSetReply(code: Int, requestId: Long) =
        DLMqttManager.publish("set/reply", JSONObject().put("code", code).put("requestId", requestId))

    fun publishSingleParameterReportingData(paramName: String, value: String) =
        DLMqttManager.publish("report", JSONObject().put(paramName, value))

    /** value: the end of a timed state, in epoch ms. */
    fun publishSingleParameterReportingTimeData(paramName: String, value: String) =
        DLMqttManager.publish("report/time", JSONObject().put(paramName, value))
}
