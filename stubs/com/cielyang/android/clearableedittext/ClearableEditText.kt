// Stand-in for ClearableEditText (not served): an EditText whose text is cleared by a tap on the
// clear icon shown at its end while it holds text.
package com.cielyang.android.clearableedittext

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged

/**
 * Sets the half-size icon as the right compound drawable after each change while text remains; a
 * release within its width clears the text and consumes the event.
 */
class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearIcon = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel)!!.apply {
        setBounds(0, 0, intrinsicWidth / 2, intrinsicHeight / 2)
    }

    init {
        doAfterTextChanged { showClearIcon(!it.isNullOrEmpty()) }
    }

    private fun showClearIcon(visible: Boolean) {
        val d = compoundDrawables
        setCompoundDrawables(d[0], d[1], if (visible) clearIcon else null, d[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null &&
            event.x >= width - paddingRight - clearIcon.bounds.width()
        ) {
            text = null
            return true
        }
        return super.onTouchEvent(event)
    }
}
