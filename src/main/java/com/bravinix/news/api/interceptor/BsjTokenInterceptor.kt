/*
 * Adds session, language and app-key headers to each request from stored preferences before it
 * continues down the chain; a helper also parses comma-separated key=value text into a map.
 */
package com.bravinix.news.api.interceptor

import com.bravinix.news.util.PreferenceUtil
import okhttp3.Interceptor
import okhttp3.Response
import org.apache.commons.lang3.StringUtils

class BsjTokenInterceptor() : Interceptor {

    companion object {
        const val TAG = "TokenInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val language = PreferenceUtil.getCurrentLanguage()
        // Any code containing "zh" becomes "zh" and all others "en": "zh-CN" gives "zh", "fr"
        // gives "en".
        val languageStr = if (language.contains("zh")) "zh" else "en"
        val token = PreferenceUtil.getBsjToken()
        if (token != null) {
            request = request.newBuilder()
                .addHeader("sessionId", token)
                .addHeader("language", languageStr)
                .addHeader("appKey", "com.bravinix.bms.app")
                .build()
        }
        val isLogin = PreferenceUtil.isLogin()
        if (isLogin) {
            // header() replaces earlier values, so when a token was also present these two are not
            // duplicated; logged in without a token, they are sent without sessionId.
            request = request.newBuilder()
                .header("language", languageStr)
                .header("appKey", "com.bravinix.bms.app")
                .build()
        }
        return chain.proceed(request)
    }

    fun stringToMap(str: String): Map<String, Any> {
        val map = HashMap<String, Any>()
        if (StringUtils.isNotBlank(str)) {
            val split = str.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in split) {
                val split2 = i.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Valueless pairs are dropped ("a=" splits to just ["a"]); "a=1=2" keeps "1"; a
                // repeated key keeps its last value.
                if (split2.size > 1) {
                    map[split2[0]] = split2[1]
                }
            }
        }
        return map
    }

}
