/*
 * A dialog showing a progress spinner above a centred line of text.
 */
package framework.loading

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A spinner in the middle of the screen with a line of text under it.
 */
class CenterLoadingView(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    /**
     * Built with the dialog, so setTitle works even before the content is set in onCreate.
     */
    private val titleView = TextView(context).apply { gravity = Gravity.CENTER }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(context))
            addView(titleView)
        })
    }

    /**
     * Puts the text under the spinner instead of in the window title.
     */
    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }
}
