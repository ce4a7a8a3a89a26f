/*
 * Builds a new Gson with default settings on every call.
 */
package com.bravinix.news.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object JSONUtil {
    fun createGson(): Gson = GsonBuilder().create()
}
