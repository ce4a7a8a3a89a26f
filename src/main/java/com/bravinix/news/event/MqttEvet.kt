package com.bravinix.news.event

/** Starts (true) or stops the reporting of the device's data to the platform. */
class MqttEvet(val isReportPlatform: Boolean)
