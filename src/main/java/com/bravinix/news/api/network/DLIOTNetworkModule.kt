/*
 * Builds the main API's Retrofit from one shared OkHttp client, whose interceptor adds the
 * language and token headers.
 */
package com.bravinix.news.api.network

import com.bravinix.news.api.interceptor.DLIOTTokenInterceptor
import com.bravinix.news.config.Config
import com.bravinix.news.util.JSONUtil
import com.bravinix.news.util.PreferenceUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The client of the main API: Config.ENDPOINT for "zh", Config.ENDPOINT_EN otherwise. */
object DLIOTNetworkModule {
    /**
     * Built once, on first use, with 10 s connect and write timeouts and a 30 s read timeout.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(DLIOTTokenInterceptor())
            .build()
    }

    fun provideOkHttpClient(): OkHttpClient = client

    /**
     * The base URL is read on each call: only the exact value "zh" selects Config.ENDPOINT, and
     * any other language string gets Config.ENDPOINT_EN.
     */
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(if (PreferenceUtil.getCurrentLanguage() == "zh") Config.ENDPOINT else Config.ENDPOINT_EN)
            .addConverterFactory(GsonConverterFactory.create(JSONUtil.createGson()))
            .build()
}
