// Stand-in for the WeChat sign-in module's callbacks (WeChat sign-in is a sign-in service, not
// rebuilt here): the called members only.
package com.bravinix.wechattools.callback

interface WxLoginSucceed {
    fun succeed(code: String)
}

interface WxUninstalled {
    fun noInstalled()
}

interface WxFail {
    fun fail(wxErrCode: Int, wxErrStr: String)
}

interface WxUserCancel {
    fun userCancel()
}
