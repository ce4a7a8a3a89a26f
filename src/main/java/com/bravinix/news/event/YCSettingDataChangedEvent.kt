/*
 * Holds one reassignable YCBleDeviceRealDataModel in realData.
 */
package com.bravinix.news.event

import com.bravinix.news.entity.bluetooth.model.YCBleDeviceRealDataModel

class YCSettingDataChangedEvent(var realData: YCBleDeviceRealDataModel)
