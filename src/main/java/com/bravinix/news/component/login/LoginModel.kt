package com.bravinix.news.component.login

import com.bravinix.news.entity.BaseModel

/** The login of the main API (accessToken) and of the BSJ open API (sessionId). */
class LoginModel(
    val accessToken: String? = null,
    val sessionId: String? = null,
    val userId: Any? = null
) : BaseModel()
