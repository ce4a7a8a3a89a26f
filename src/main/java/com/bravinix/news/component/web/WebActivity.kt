/*
 * Shows one web page under a title: start puts the URL and title into the launching Intent as
 * extras, and initView reads them back to set the title text and load the page.
 */
package com.bravinix.news.component.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bravinix.news.constant.TITLE_KEY
import com.bravinix.news.constant.URL
import com.bravinix.news.databinding.ActivityWebBinding
import com.bravinix.news.ext.onClick
import framework.base.activity.BaseVbActivity

/** A web page under a title. */
class WebActivity : BaseVbActivity<ActivityWebBinding>() {

    companion object {
        fun start(context: Context, url: String, title: String) {
            context.startActivity(
                Intent(context, WebActivity::class.java).putExtra(URL, url).putExtra(TITLE_KEY, title)
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.text = intent.getStringExtra(TITLE_KEY)
        // orEmpty gives loadUrl a non-null string when the URL extra is absent.
        binding.webView.loadUrl(intent.getStringExtra(URL).orEmpty())
    }

    override fun initListeners() {
        super.initListeners()
        binding.btnBack.onClick { finish() }
    }
}
