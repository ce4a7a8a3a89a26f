package com.bravinix.news.entity.network

import com.bravinix.news.entity.BaseModel

/** An operations (company) account, logged in. */
class CompanyUserModel(
    val userId: Long? = null,
    val userName: String? = null,
    val companyName: String? = null,
    val accessToken: String? = null
) : BaseModel()
