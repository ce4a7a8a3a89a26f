/*
 * Registers an account with an old password and resets it by code through the forgotten-password
 * screen. It then checks that the login screen comes back filled with the phone and the new
 * password, and that logging in with them succeeds.
 */
package com.bravinix.news

import com.bravinix.news.component.login.LoginAccountActivity
import com.bravinix.news.component.resetpassword.ResetPasswordActivity
import com.bravinix.news.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class ResetPasswordTest : AppTest() {

    @Test
    fun aNewPasswordByCodeReloadsTheLoginScreenAndLogsIn() {
        val phone = newPhone()
        registered(phone, "old-pass")
        toChooseMode()
        // The login screen is kept so its fields can be checked after the reset screen returns to
        // it.
        val login = app.tap("net_mode").on<LoginAccountActivity>()
        app.tap("forget").on<ResetPasswordActivity>()

        app.type("account", phone).tap("send_code")
        app.waitUntil("the code") { app.lastToast == "Verification code sent" }
        app.type("code", Backend.lastCode(phone)).type("password", "new-pass").tap("primary")

        // The reset ends on the login screen with a toast, and the login form now holds the new
        // password and logs in with it.
        app.on<LoginAccountActivity>()
        assertEquals("Password changed", app.lastToast)
        assertEquals(phone, login.binding.phone.text.toString())
        assertEquals("new-pass", login.binding.password.text.toString())
        app.tap("primary")
        app.waitUntil("the login") { PreferenceUtil.getToken() != null }
        assertNotNull(PreferenceUtil.getToken())
    }
}
