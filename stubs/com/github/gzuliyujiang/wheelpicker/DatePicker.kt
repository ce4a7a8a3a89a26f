// Replacement for the AndroidPicker wheel date picker (not served here): the called members only.
// Instead of three wheels, a dialog with one date field (yyyy-MM-dd) holding the default date;
// OK hands the date, brought into the range, to the listener.
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import java.util.Calendar

class DatePicker(private val activity: Activity) {
    val wheelLayout = DateWheelLayout()
    private var listener: OnDatePickedListener? = null

    fun setOnDatePickedListener(listener: OnDatePickedListener) {
        this.listener = listener
    }

    fun show() {
        val field = EditText(activity).apply {
            id = android.R.id.edit
            inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
            hint = "yyyy-MM-dd"
            setText(wheelLayout.selected.let { "%04d-%02d-%02d".format(it.year, it.month, it.day) })
        }
        AlertDialog.Builder(activity)
            .setView(field)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val date = wheelLayout.pick(field.text.toString())
                listener?.onDatePicked(date.year, date.month, date.day)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .apply { setOwnerActivity(activity) }
            .show()
    }
}

class DateWheelLayout {
    private var start = DateEntity.target(1900, 1, 1)
    private var end = DateEntity.target(2100, 12, 31)
    internal var selected = DateEntity.today()

    fun setRange(start: DateEntity, end: DateEntity, defaultValue: DateEntity) {
        this.start = start
        this.end = end
        selected = defaultValue
    }

    /** The wheels' linkage: with one field there is none. */
    fun setResetWhenLinkage(reset: Boolean) {}

    /** The typed date as the wheels could show it: each part in bounds, the whole in the range. */
    internal fun pick(text: String): DateEntity {
        val parts = text.trim().split('-').map { it.trim().toIntOrNull() }
        if (parts.size != 3 || parts.any { it == null }) return selected
        val year = parts[0]!!.coerceIn(start.year, end.year)
        val month = parts[1]!!.coerceIn(1, 12)
        val days = Calendar.getInstance().apply { set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        val date = DateEntity.target(year, month, parts[2]!!.coerceIn(1, days))
        return if (date.key < start.key) start else if (date.key > end.key) end else date
    }
}
