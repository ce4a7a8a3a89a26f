// Stand-in for the WeChat sign-in module (a sign-in service, not rebuilt here): there is no
// WeChat app on this host, so a login always reports that WeChat is not installed.
package com.bravinix.wechattools.util

import com.bravinix.wechattools.callback.WxFail
import com.bravinix.wechattools.callback.WxLoginSucceed
import com.bravinix.wechattools.callback.WxUninstalled
import com.bravinix.wechattools.callback.WxUserCancel

class WxLoginUtil private constructor() {

    companion object {
        fun newInstance() = WxLoginUtil()
    }

    private var noInstalled: WxUninstalled? = null

    fun setSucceed(callback: WxLoginSucceed) = this

    fun setNoInstalled(callback: WxUninstalled) = apply { noInstalled = callback }

    fun setFail(callback: WxFail) = this

    fun setUserCancel(callback: WxUserCancel) = this

    fun logIn() {
        noInstalled?.noInstalled()
    }
}
