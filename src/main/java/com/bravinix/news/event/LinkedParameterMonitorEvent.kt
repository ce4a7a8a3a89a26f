package com.bravinix.news.event

/** Parameter name to the value it is to reach. */
class LinkedParameterMonitorEvent(val linkedParamMap: Map<String, String>)
