/*
 * Builds the OkHttp client and Retrofit instance for the BSJ endpoints. provideOkHttpClient
 * attaches the shared disk cache, timeouts and a chain of application interceptors that run in the
 * order added: the token interceptor, then in debug builds body logging and Chucker, then an
 * offline short-circuit. provideRetrofit takes that client and chooses the base URL from the
 * stored language at the moment it is called.
 */
package com.bravinix.news.api.network

import android.util.Log
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.blankj.utilcode.util.NetworkUtils
import com.bravinix.news.AppContext
import com.bravinix.news.api.interceptor.BsjTokenInterceptor
import com.bravinix.news.config.Config
import com.bravinix.news.util.JSONUtil
import com.bravinix.news.util.PreferenceUtil
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object BsjNetworkModule {
    // 缓存处理 最大100M: one cache on the directory for every client built here
    private val cache by lazy { Cache(AppContext.instance.cacheDir, Config.NETWORK_CACHE_SIZE) }

    fun provideOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.cache(cache)
        //设置超时
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.writeTimeout(10, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        //添加自定义请求头拦截器
        builder.addInterceptor(BsjTokenInterceptor())
        //当为debug包体时添加日志
        if (Config.isAppDebug) {
            val logger = HttpLoggingInterceptor.Logger { message ->
                Log.w("Okhttp Retrofit ", "Retrofit====Message:$message")
            }
            val httpLoggingInterceptor = HttpLoggingInterceptor(logger)
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY //请求，响应行+头+体
            builder.addInterceptor(httpLoggingInterceptor)
            builder.addInterceptor(
                ChuckerInterceptor.Builder(AppContext.instance)
                    .build()
            )
        }
        //无网络时直接返回 code 503 的结果
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                return if (!NetworkUtils.isConnected()) {
                    Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(200) //状态码
                        .message("OK") //状态码解释
                        .body(
                            "{\"code\":503}".toResponseBody(null)
                        )
                        .build()
                } else {
                    chain.proceed(chain.request())
                }
            }
        })
        return builder.build()
    }

    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // Only the exact value "zh" selects BSJ_ENDPOINT, so "zh-CN" goes to BSJ_ENDPOINT_EN even
        // though the interceptor sends language "zh" for it; a Retrofit built earlier keeps its
        // base URL after the language changes.
        return if (PreferenceUtil.getCurrentLanguage() == "zh") {
            Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(Config.BSJ_ENDPOINT)
                .addConverterFactory(GsonConverterFactory.create(JSONUtil.createGson()))
                .build()
        } else {
            Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(Config.BSJ_ENDPOINT_EN)
                .addConverterFactory(GsonConverterFactory.create(JSONUtil.createGson()))
                .build()
        }
    }
}
