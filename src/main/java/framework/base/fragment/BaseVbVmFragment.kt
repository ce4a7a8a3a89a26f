/*
 * Sets up fragments the same way as the activity bases. The binding and the view model are created
 * in onCreateView. Then onViewCreated wires the view model's tips and failed responses to toasts,
 * observed for the view's lifetime only, before calling the init hooks.
 */
package framework.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.bravinix.news.ext.shortToast
import com.bravinix.news.util.ReflectUtil
import com.bravinix.news.viewmodel.BaseViewModel
import framework.base.activity.viewModelClass
import framework.utils.LoadingUtils

/**
 * Inflates VB and creates VM (the fragment's own) from the type arguments, then runs initView,
 * initData and initListeners once the view exists.
 */
abstract class BaseVbVmFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    lateinit var binding: VB
    lateinit var viewModel: VM

    private var loadingUtils: LoadingUtils? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReflectUtil.newViewBinding(inflater, javaClass)
        // The fragment is the owner, so a recreated view gets the same view model instance back.
        viewModel = ViewModelProvider(this)[viewModelClass(javaClass)]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops the observers when the view is destroyed, so a
        // new view does not add duplicates.
        viewModel.tip.observe(viewLifecycleOwner) { it.shortToast() }
        viewModel.response.observe(viewLifecycleOwner) { response -> response.msg?.let { it.shortToast() } }
        initView(view, savedInstanceState)
        initData()
        initListeners()
    }

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    abstract fun initData()

    open fun initListeners() {}

    /**
     * The helper is created on first use; hideLoading does nothing before that.
     */
    fun showLoading() {
        (loadingUtils ?: LoadingUtils(requireActivity()).also { loadingUtils = it }).showLoading(null)
    }

    fun hideLoading() {
        loadingUtils?.dismissLoading()
    }

    fun showToast(msg: String) {
        msg.shortToast()
    }

    override fun onDestroyView() {
        hideLoading()
        super.onDestroyView()
    }
}
