/*
 * Logs an operations user in and then opens the main screen. initData fills the fields with the
 * saved account and password and starts collecting loginSuccess. A non-null result is stored as
 * the company user, the login type is saved as OPERATIONS, and MainActivity starts. A tap on the
 * primary button sends the trimmed fields to the view model, and isRequest blocks further taps for
 * two seconds.
 */
package com.bravinix.news.component.operations.login

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.bravinix.news.MainActivity
import com.bravinix.news.databinding.ActivityLoginOperationsBinding
import com.bravinix.news.ext.onClick
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.SessionLocal
import framework.base.activity.BaseVbVmActivity
import kotlinx.coroutines.launch

class OperationsLoginActivity : BaseVbVmActivity<ActivityLoginOperationsBinding, OperationsLoginViewModel>() {

    var isRequest: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {

        binding.userName.setText(PreferenceUtil.getOperationAccount())
        binding.password.setText(PreferenceUtil.getOperationPwd())

        lifecycleScope.launch {
            viewModel.loginSuccess.collect {
                // Null values are skipped, so only a non-null user leads to saving and navigation.
                if (it != null) {
                    SessionLocal.setCompanyUser(it)
                    PreferenceUtil.saveLoginType(PreferenceUtil.LoginType.OPERATIONS)
                    //登陆成功更新设置登陆类型
                    startActivity(Intent(this@OperationsLoginActivity,MainActivity::class.java))
                }
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick { finish() }

        binding.primary.setOnClickListener {
            if (!isRequest){
                isRequest=true
                showLoading()
                viewModel.login(binding.userName.text.toString().trim(),binding.password.text.toString().trim())
                // The loading indicator and isRequest reset after a fixed 2000 ms, whether or not
                // the login has answered by then.
                binding.root.postDelayed({
                    hideLoading()
                    isRequest=false
                },2000)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()


    }
}
