package com.bravinix.news.entity.network

import com.bravinix.news.entity.BaseModel

/** A firmware package: its file name and where to download it. */
class FirmwareInfoModel(val firmwareName: String? = null, val firmwareUrl: String? = null) : BaseModel()
