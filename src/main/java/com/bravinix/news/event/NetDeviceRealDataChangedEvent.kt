/*
 * Carries one DLNetDeviceRealDataModel as its only read-only property.
 */
package com.bravinix.news.event

import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel

class NetDeviceRealDataChangedEvent(val model: DLNetDeviceRealDataModel)
