package framework.base.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.bravinix.news.ext.shortToast
import com.bravinix.news.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * BaseVbActivity with a view model of the second type argument. The view model's tips are
 * toasted, and the message of a failed response is shown.
 */
abstract class BaseVbVmActivity<VB : ViewBinding, VM : BaseViewModel> : BaseVbActivity<VB>() {

    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[viewModelClass(javaClass)]
        super.onCreate(savedInstanceState)
        viewModel.tip.observe(this) { onTip(it) }
        viewModel.response.observe(this) { response -> response.msg?.let { it.shortToast() } }
    }
}

/** The second type argument of the generic base, one level up if the class declares none. */
@Suppress("UNCHECKED_CAST")
internal fun <VM> viewModelClass(clazz: Class<*>): Class<VM> {
    val type = clazz.genericSuperclass as? ParameterizedType
        ?: clazz.superclass.genericSuperclass as ParameterizedType
    return type.actualTypeArguments[1] as Class<VM>
}
