/*
 * Carries a nullable list of StatusBleDeviceData; a null list is allowed.
 */
package com.bravinix.news.event

import com.bravinix.news.entity.bluetooth.StatusBleDeviceData

class SendBleScreenDataEvent(val listDRData: List<StatusBleDeviceData>?)
