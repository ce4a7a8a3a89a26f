/*
 * Gives activities a ViewBinding built from their type argument, a loading dialog created on first
 * use, a toast for tips, and a skin-change callback kept registered between onCreate and
 * onDestroy.
 */
package framework.base.activity

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.bravinix.news.component.skin.SkinData
import com.bravinix.news.component.skin.SkinManager
import com.bravinix.news.ext.shortToast
import com.bravinix.news.util.ReflectUtil
import framework.utils.LoadingUtils

/**
 * Inflates VB (the first type argument) and sets it as the content, then runs initView, initData
 * and initListeners, in that order, inside onCreate.
 */
abstract class BaseVbActivity<VB : ViewBinding> : AppCompatActivity(),
    SkinManager.OnSkinChangeListener {

    lateinit var binding: VB

    private val loadingUtils by lazy { LoadingUtils(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding exists before any init hook runs; BaseVbVmActivity also assigns its view
        // model before calling this onCreate, so hooks can use both.
        binding = ReflectUtil.newViewBinding(layoutInflater, javaClass)
        setContentView(binding.root)
        SkinManager.registerSkinChangeListener(this)
        initView(savedInstanceState)
        initData()
        initListeners()
    }

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initData() {}

    open fun initListeners() {}

    override fun onSkinChanged(selectedSkin: SkinData) {}

    fun showLoading() {
        loadingUtils.showLoading(null)
    }

    fun showLoading(@StringRes resId: Int) {
        loadingUtils.showLoading(getString(resId))
    }

    fun hideLoading() {
        loadingUtils.dismissLoading()
    }

    open fun onTip(@StringRes resId: Int) {
        shortToast(resId)
    }

    /**
     * Unregistering here pairs with the registration in onCreate; hideLoading closes a dialog left
     * open, creating the helper if it was never used.
     */
    override fun onDestroy() {
        SkinManager.unregisterSkinChangeListener(this)
        hideLoading()
        super.onDestroy()
    }
}
