/*
 * Shows and hides one non-cancelable CenterLoadingView dialog for a given Context, moving calls
 * onto the main thread when that context is an Activity. showLoading creates the dialog lazily,
 * only retitles it while it is already visible, and checks the Activity is alive and attached
 * before showing. dismissLoading hides it and always drops the reference, so the next showLoading
 * builds a fresh dialog.
 */
package framework.utils

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.view.WindowManager

import com.bravinix.news.R

import framework.loading.CenterLoadingView

class LoadingUtils(private val mContext: Context) {

    private var loadView: CenterLoadingView? = null

    fun showLoading(txt: String?) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            (mContext as? Activity)?.runOnUiThread { showLoading(txt) }
            return
        }

        // Activity dead state check
        if (!isContextValid()) {
            releaseDialog()
            return
        }

        // 不存在就创建新的
        if (loadView == null) {
            loadView = CenterLoadingView(mContext, R.style.dialog).apply {
                window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
                setCancelable(false)
            }
        }

        // 如果正在显示，只更新标题
        if (loadView?.isShowing == true) {
            // A null or empty title leaves the visible title unchanged.
            if (!TextUtils.isEmpty(txt)) {
                loadView?.setTitle(txt)
            }
            return
        }
        // The check is repeated just before show(), after the dialog may have been built.
        if (!isContextValid()) {
            releaseDialog()
            return
        }
        try {
            loadView?.setTitle(txt)
            loadView?.show()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while showing drops the dialog so the next call starts over.
            releaseDialog()
        }
    }

    fun dismissLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            (mContext as? Activity)?.runOnUiThread { dismissLoading() }
            return
        }
        try {
            // 如果存在，则取消显示
            if (loadView?.isShowing == true) {
                loadView?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The reference is cleared even if dismiss() threw.
            releaseDialog()
        }
    }

    private fun isContextValid(): Boolean {
        if (mContext is Activity) {
            // A null window token means the Activity window is not attached, so a dialog cannot be
            // shown on it.
            return !(mContext.isFinishing || mContext.isDestroyed) && mContext.window?.decorView?.windowToken != null
        }
        // Non-Activity contexts are always treated as usable.
        return true
    }

    private fun releaseDialog() {
        // The dialog is not dismissed here; only its listener and the reference are cleared.
        loadView?.setOnDismissListener(null)
        loadView = null
    }
}
