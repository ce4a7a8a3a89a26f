/*
 * Holds one DLNetDeviceRealDataModel as a read-only val property.
 */
package com.bravinix.news.event

import com.bravinix.news.entity.bluetooth.model.DLNetDeviceRealDataModel

class BsjRealTimeData(val dlNetDeviceRealDataModel: DLNetDeviceRealDataModel)
