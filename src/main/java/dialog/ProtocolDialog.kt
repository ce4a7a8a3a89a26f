/*
 * Shows the terms dialog with links to the user agreement and privacy pages, and records agreement
 * when the user accepts. It then hands control to the callback set for the pressed button.
 * Callbacks must be set through sureClicks or cancelClick before a button is pressed; an unset one
 * is skipped.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bravinix.news.R
import com.bravinix.news.component.web.WebActivity
import com.bravinix.news.databinding.DialogProtocolBinding
import com.bravinix.news.ext.onClick
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.ProtocolUtils

/**
 * The terms the user must accept to use the app. Accepting is stored, so it is asked once.
 */
class ProtocolDialog : DialogFragment() {

    companion object {
        const val TAG = "ProtocolDialog"

        fun newInstance() = ProtocolDialog()
    }

    private var onSure: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    fun sureClicks(block: () -> Unit) {
        onSure = block
    }

    fun cancelClick(block: () -> Unit) {
        onCancel = block
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside touches do not close the dialog, so only the two buttons do.
        isCancelable = false
        val binding = DialogProtocolBinding.inflate(inflater, container, false)
        // The Chinese pages have no suffix; every other language gets the English pages.
        val suffix = if (PreferenceUtil.getCurrentLanguage() == "zh") "" else "_en"
        binding.userXy.onClick {
            WebActivity.start(requireActivity(), "https://www.portal.example/user$suffix.html", getString(R.string.user_xy_1))
        }
        binding.privacyXy.onClick {
            WebActivity.start(requireActivity(), "https://www.portal.example/privacy$suffix.html", getString(R.string.privacy_xy_1))
        }
        binding.btnAgree.onClick {
            // Stored before the callback runs, so code in onSure already sees the agreement.
            ProtocolUtils.agreeProtocol = true
            dismiss()
            onSure?.invoke()
        }
        // Declining leaves the stored agreement untouched.
        binding.btnDisagree.onClick {
            dismiss()
            onCancel?.invoke()
        }
        return binding.root
    }
}
