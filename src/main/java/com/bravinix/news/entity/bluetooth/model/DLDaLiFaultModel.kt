package com.bravinix.news.entity.bluetooth.model

import com.bravinix.news.entity.BaseModel

/** One alarm group: its description may hold several alarms, separated by two spaces. */
class DLDaLiFaultModel : BaseModel() {
    var daLiFaultDescription: String = ""
}
