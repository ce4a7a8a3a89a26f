package com.bravinix.news.constant

/** The kind of network device a list shows. */
enum class SelectType {
    WIFI_DEV,
    GPS_DEV
}
