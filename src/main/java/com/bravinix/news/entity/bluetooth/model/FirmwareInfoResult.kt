package com.bravinix.news.entity.bluetooth.model

/** A firmware file to download: its name and address. */
class FirmwareInfoResult {
    var data: DataBean? = null

    class DataBean {
        var fileSize = 0
        var originFileName: String? = null
        var fileUrl: String? = null
    }
}
