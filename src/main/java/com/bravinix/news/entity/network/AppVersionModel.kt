package com.bravinix.news.entity.network

import com.bravinix.news.entity.BaseModel

/** The newest published version of the app. */
class AppVersionModel(
    val versionCode: Int = 0,
    val versionName: String? = null,
    val content: String? = null,
    val downloadUrl: String? = null
) : BaseModel()
