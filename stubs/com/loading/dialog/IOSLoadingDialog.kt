// Stand-in for the IOSLoadingDialog library (JitPack only): the called members only, a spinner
// with a hint in a DialogFragment.
package com.loading.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * Builds the spinner and hint in a plain Dialog; setHintMsg updates a shown hint, but
 * setOnTouchOutside applies only at creation.
 */
class IOSLoadingDialog : DialogFragment() {

    private var hint = ""
    private var touchOutside = true
    private var hintView: TextView? = null

    fun setOnTouchOutside(cancel: Boolean): IOSLoadingDialog = apply { touchOutside = cancel }

    fun setHintMsg(msg: String): IOSLoadingDialog = apply {
        hint = msg
        hintView?.text = msg
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        hintView = TextView(context).apply { text = hint }
        return Dialog(context).apply {
            setContentView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                addView(ProgressBar(context))
                addView(hintView)
            })
            setCanceledOnTouchOutside(touchOutside)
        }
    }
}
