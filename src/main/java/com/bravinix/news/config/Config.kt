package com.bravinix.news.config

import com.blankj.utilcode.util.AppUtils

object Config {

    /**
     * The backend setting: the system property "bms.backend" (such as http://127.0.0.1:8080)
     * points every backend host the app names at that address; without it each host stays.
     */
    fun host(url: String): String = System.getProperty("bms.backend")
        ?.let { url.replaceFirst(Regex("^[a-z]+://[^/]+"), it.trimEnd('/')) } ?: url

    /**
     * Read once, when Config is first used.
     */
    val isAppDebug = AppUtils.isAppDebug()

    val ENDPOINT = host("https://smart.vendor.example/prod-api-app/")

    val isStartWithTargetPrefix = ENDPOINT.startsWith("https://smart.vendor.example")

    val ENDPOINT_EN = host("https://smarten.vendor.example/prod-api-app/")

    /**
     * The %s placeholder takes the resource path through String.format.
     */
    var RESOURCE_ENDPOINT = host("https://smart.vendor.example/prod-api-app/%s")

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes; the L suffix makes the constant a Long.
     */
    const val NETWORK_CACHE_SIZE = 100 * 1024 * 1024L

    // Web host matching the environment of ENDPOINT
    val WIFI_IP = when {
        // Case-insensitive, and "dev" is checked before "test"; the current ENDPOINT matches
        // neither, so the last host applies.
        ENDPOINT.contains("dev", true) -> host("https://devsmart.vendor.example")
        ENDPOINT.contains("test", true) -> host("https://testsmart.vendor.example")
        else -> host("https://smart.vendor.example")
    }

    val BSJ_ENDPOINT = host("https://iot.vendor.example/")

    val BSJ_ENDPOINT_EN = host("https://ioten.vendor.example/")

}
