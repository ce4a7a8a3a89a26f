// Replacement for the AndroidPicker DateEntity (see ../DatePicker.kt): a calendar date, month 1-12.
package com.github.gzuliyujiang.wheelpicker.entity

import java.util.Calendar

/**
 * Plain date holder; key orders dates numerically, e.g. 5, 3, 7 gives 50307.
 */
class DateEntity(val year: Int, val month: Int, val day: Int) {
    internal val key get() = year * 10000 + month * 100 + day

    companion object {
        @JvmStatic
        fun target(year: Int, month: Int, day: Int) = DateEntity(year, month, day)

        @JvmStatic
        fun today(): DateEntity = Calendar.getInstance().let {
            DateEntity(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
        }
    }
}
