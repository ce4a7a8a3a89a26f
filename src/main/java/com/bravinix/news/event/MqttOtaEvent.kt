package com.bravinix.news.event

/** The platform pushed a firmware upgrade. */
class MqttOtaEvent(val firmwareCode: String?, val upgradeId: String?)
