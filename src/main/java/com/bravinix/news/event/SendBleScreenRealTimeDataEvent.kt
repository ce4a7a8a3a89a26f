/*
 * Carries a read-only map of string keys to non-null values.
 */
package com.bravinix.news.event

class SendBleScreenRealTimeDataEvent(val sendData: Map<String, Any>)
