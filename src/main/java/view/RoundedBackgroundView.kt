/*
 * Clips a text view's drawing to a rounded rectangle. The outline provider hands the view a
 * rounded rect of its current size, and clipToOutline makes the drawing, background included,
 * follow that outline.
 */
package view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose background is clipped to rounded corners (5dp). */
class RoundedBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // This is 5dp converted to pixels once, at construction. At density 2.0 the radius is
        // 10px.
        val radius = 5 * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }
}
