package com.bravinix.news.api.interceptor

import com.bravinix.news.util.PreferenceUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored token of the main API, and the language ("zh" or "en"), with every request.
 */
class DLIOTTokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val language = if (PreferenceUtil.getCurrentLanguage().contains("zh")) "zh" else "en"
        val builder = chain.request().newBuilder().addHeader("language", language)
        PreferenceUtil.getToken()?.let { builder.addHeader("Authorization", "Bearer $it") }
        return chain.proceed(builder.build())
    }
}
