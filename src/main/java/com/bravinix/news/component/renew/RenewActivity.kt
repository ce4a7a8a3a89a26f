/*
 * Shows the renewal plans from `RenewVM` as plain text and requests them when data loads. `start`
 * opens the screen with a `deviceSn` extra.
 */
package com.bravinix.news.component.renew

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bravinix.news.R
import com.bravinix.news.databinding.ActivityRenewBinding
import com.bravinix.news.ext.onClick
import framework.base.activity.BaseVbVmActivity

class RenewActivity : BaseVbVmActivity<ActivityRenewBinding, RenewVM>() {

    override fun initView(savedInstanceState: Bundle?) {
        // The observer is tied to this activity's lifecycle. Each plan becomes one line built from
        // its name, duration and cost. An empty list joins to an empty string, which `ifEmpty`
        // replaces with the no-data text.
        viewModel.plans.observe(this) { plans ->
            binding.tvPlans.text = plans.joinToString("\n") { getString(R.string.renew_plan, it.planName, it.duration, it.planCost) }
                .ifEmpty { getString(R.string.none_data) }
        }
    }

    override fun initListeners() {
        binding.btnBack.onClick {
            finish()
        }
    }

    override fun initData() {
        super.initData()

        // The plans reach the screen only when `plans` emits, through the observer registered in
        // `initView`.
        viewModel.getRenewalPlan(1)
    }

    companion object {
        fun start(activity: Activity, deviceSn: String) {
            val intent = Intent(activity, RenewActivity::class.java)
            intent.putExtra("deviceSn", deviceSn)
            activity.startActivity(intent)
        }
    }
}
