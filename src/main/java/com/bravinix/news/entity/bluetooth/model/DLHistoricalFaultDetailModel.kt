package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.entity.BaseModel

/** One record of the battery's history (fault) log: when, which fault, and the pack then. */
class DLHistoricalFaultDetailModel(
    val index: Int,
    val time: String,
    val faultCode: Int,
    val totalVoltage: String,
    val current: String,
    val soc: String
) : BaseModel()
