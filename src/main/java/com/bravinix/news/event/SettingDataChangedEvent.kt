/*
 * Holds one reassignable DLBleDeviceRealDataModel in realData.
 */
package com.bravinix.news.event

import com.bravinix.news.entity.bluetooth.model.DLBleDeviceRealDataModel

class SettingDataChangedEvent(var realData: DLBleDeviceRealDataModel)
