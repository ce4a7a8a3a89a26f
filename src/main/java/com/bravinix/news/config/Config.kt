package com.bravinix.news.config

import com.blankj.utilcode.util.AppUtils

object Config {

    /**
     * Read once, when Config is first used.
     */
    val isAppDebug = AppUtils.isAppDebug()

    val ENDPOINT = "https://smart.vendor.example/prod-api-app/"

    val isStartWithTargetPrefix = ENDPOINT.startsWith("https://smart.vendor.example")

    val ENDPOINT_EN = "https://smarten.vendor.example/prod-api-app/"

    /**
     * The %s placeholder takes the resource path through String.format.
     */
    var RESOURCE_ENDPOINT = "https://smart.vendor.example/prod-api-app/%s"

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes; the L suffix makes the constant a Long.
     */
    const val NETWORK_CACHE_SIZE = 100 * 1024 * 1024L

    // Web host matching the environment of ENDPOINT
    val WIFI_IP = when {
        // Case-insensitive, and "dev" is checked before "test"; the current ENDPOINT matches
        // neither, so the last host applies.
        ENDPOINT.contains("dev", true) -> "https://devsmart.vendor.example"
        ENDPOINT.contains("test", true) -> "https://testsmart.vendor.example"
        else -> "https://smart.vendor.example"
    }

    val BSJ_ENDPOINT = "https://iot.vendor.example/"

    val BSJ_ENDPOINT_EN = "https://ioten.vendor.example/"

}
