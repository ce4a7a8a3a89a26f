package com.bravinix.news.component.iot

var deviceSn: String?
    get() = IotKt.deviceSn
    set(value) {
        IotKt.deviceSn = value
    }
