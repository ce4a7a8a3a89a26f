package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.entity.BaseModel

/** The real-time battery data of a network (BSJ) device. */
class DLNetDeviceRealDataModel : BaseModel()
