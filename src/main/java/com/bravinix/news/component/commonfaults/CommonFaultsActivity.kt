/*
 * Displays a static screen whose title is set from the common_faults string and whose back button
 * closes it with finish(); the view binding comes from BaseVbVmActivity, and this class fills only
 * its initView and initListeners hooks.
 */
package com.bravinix.news.component.commonfaults

import android.os.Bundle
import com.bravinix.news.R
import com.bravinix.news.databinding.ActivityCommonFaultsBinding
import com.bravinix.news.ext.onClick
import com.bravinix.news.viewmodel.EmptyViewModel
import framework.base.activity.BaseVbVmActivity

class CommonFaultsActivity : BaseVbVmActivity<ActivityCommonFaultsBinding,EmptyViewModel   >() {
    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.setText(R.string.common_faults)
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick {
           finish()
        }
    }

}
