/*
 * Builds a tip dialog from settings gathered by chained setters, each returning the same instance,
 * and shows it with the FragmentManager captured by newInstance. The AlertDialog is built in
 * onCreateDialog from those fields, so setters must be called before show. The confirm click runs
 * the listener and then dismisses, and inputViewText lets that listener read the field.
 */
package superui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bravinix.news.R

/**
 * A tip dialog built in a chain: a title, a message, an optional input field (prefilled with the
 * text given to newInstance, hidden characters with the password flag), and a confirm button,
 * with a cancel button unless alertStyle() is chosen.
 */
class SuperDialog : DialogFragment() {

    companion object {
        const val TAG = "SuperDialog"

        /**
         * Both short forms end here, with text "" and isPassword false.
         */
        fun newInstance(fm: FragmentManager): SuperDialog = newInstance(fm, "")

        fun newInstance(fm: FragmentManager, text: String): SuperDialog =
            newInstance(fm, text, false)

        fun newInstance(fm: FragmentManager, text: String, isPassword: Boolean): SuperDialog =
            SuperDialog().apply {
                this.fm = fm
                this.text = text
                this.isPassword = isPassword
            }
    }

    /**
     * Only set by newInstance, which show needs.
     */
    private lateinit var fm: FragmentManager
    private var text = ""
    private var isPassword = false
    @StringRes private var titleRes = 0
    private var message: CharSequence? = null
    @StringRes private var messageRes = 0
    private var hasInput = false
    private var hasCancel = true
    @StringRes private var cancelTextRes = 0
    private var onCancel: (() -> Unit)? = null
    private var onConfirm: ((View) -> Unit)? = null
    /**
     * Null unless the input style is chosen, so inputViewText then gives the prefilled text.
     */
    private var inputView: EditText? = null

    /** What the input field holds, or the prefilled text before the dialog shows. */
    val inputViewText: String
        get() = inputView?.text?.toString() ?: text

    fun setTitleRes(@StringRes resId: Int) = apply { titleRes = resId }

    fun setMessageRes(@StringRes resId: Int) = apply { messageRes = resId }

    fun setMessage(message: String) = apply { this.message = message }

    /** Title, input field, cancel and confirm. */
    fun titleInputConfirmStyle() = apply { hasInput = true }

    /** One confirm button. */
    fun alertStyle() = apply { hasCancel = false }

    /** cancelTextRes 0 keeps the default cancel text. */
    fun setOnCancelClickListener(listener: () -> Unit, @StringRes cancelTextRes: Int) = apply {
        onCancel = listener
        this.cancelTextRes = cancelTextRes
    }

    fun setOnClickListener(listener: (View) -> Unit) = apply { onConfirm = listener }

    fun show() {
        show(fm, TAG)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val builder = AlertDialog.Builder(context)
        // Zero means no title was set.
        if (titleRes != 0) builder.setTitle(titleRes)
        // A nonzero messageRes wins over a string message; with neither, no message is shown.
        if (messageRes != 0) builder.setMessage(messageRes) else if (message != null) builder.setMessage(message)
        if (hasInput) {
            inputView = EditText(context).apply {
                id = android.R.id.input
                setText(text)
                if (isPassword) {
                    // With the password flag the field takes digits only, shown hidden.
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                }
            }
            builder.setView(inputView)
        }
        // No listener here: the real one is attached on show, replacing the builder's handler,
        // which would close the dialog on its own.
        builder.setPositiveButton(R.string.confirm, null)
        if (hasCancel) {
            // The builder's handler closes the dialog after onCancel runs.
            builder.setNegativeButton(if (cancelTextRes != 0) cancelTextRes else R.string.cancel) { _, _ ->
                onCancel?.invoke()
            }
        }
        val dialog = builder.create()
        dialog.setOnShowListener {
            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // onConfirm gets the button first, so it can still read inputViewText, then the
            // fragment's dismiss closes the dialog.
            button.setOnClickListener {
                onConfirm?.invoke(it)
                dismiss()
            }
        }
        return dialog
    }
}
