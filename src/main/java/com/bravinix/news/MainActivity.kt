package com.bravinix.news

import android.os.Bundle
import com.bravinix.news.databinding.ActivityMainBinding
import com.bravinix.news.ext.onClick
import framework.base.activity.BaseVbActivity

/**
 * The network device screen.
 */
open class MainActivity : BaseVbActivity<ActivityMainBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick { finish() }
    }
}
