package com.bravinix.news.component.netdevice

import com.bravinix.news.entity.BaseModel

/** A device of the user's list: userId is its owner, userName the owner's name. */
data class IOTDeviceModel(
    val id: Long? = null,
    val deviceSn: String? = null,
    val plate: String? = null,
    val prodCode: String? = null,
    val createdAt: String? = null,
    val userId: Long? = null,
    val userName: String? = null
) : BaseModel()
