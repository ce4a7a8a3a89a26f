/*
 * Holds a mutable string list plus isSetting, which defaults to false.
 */
package com.bravinix.news.event

class SendResetDeviceDataChangedEvent(var data: MutableList<String>, var isSetting: Boolean = false)
