package com.bravinix.news.bsj

import com.bravinix.news.entity.BaseModel

/** A device of the BSJ open API; sign "1" means online. */
class NetDeviceModel(
    val id: Long? = null,
    val terminalNo: String? = null,
    val plate: String? = null,
    val createTime: String? = null,
    val sign: String? = null
) : BaseModel()
