// Replacement for the AndroidPicker date listener (see ../DatePicker.kt).
package com.github.gzuliyujiang.wheelpicker.contract

interface OnDatePickedListener {
    fun onDatePicked(year: Int, month: Int, day: Int)
}
