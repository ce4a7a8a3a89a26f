package view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** One row of the system settings: its title, and the setting's current value after it. */
class SystemSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val title: CharSequence = text

    var value: CharSequence? = null
        set(value) {
            field = value
            text = if (value == null) title else "$title: $value"
        }
}
