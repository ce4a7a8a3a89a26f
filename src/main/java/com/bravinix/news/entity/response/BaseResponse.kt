package com.bravinix.news.entity.response

/** Replies whose data the app does not read. */
open class BaseResponse
