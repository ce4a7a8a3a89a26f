/*
 * Covers registration from the login screen. A phone registration with its code hands phone and
 * password back to the login screen. Registering without the agreement is blocked, and an email
 * registration with a wrong code is refused. agree() ticks the agreement and confirms its dialog
 * before submitting, and newPhone keeps each account distinct.
 */
package com.bravinix.news

import com.bravinix.news.component.login.LoginAccountActivity
import com.bravinix.news.component.register.RegisterAccountActivity
import com.bravinix.news.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RegisterTest : AppTest() {

    private fun openRegister(): RegisterAccountActivity {
        toChooseMode()
        app.tap("net_mode").on<LoginAccountActivity>()
        app.tap("register")
        return app.on()
    }

    private fun agree() = app.tap("agreeImg").tap("button1")

    @Test
    fun aPhoneRegistrationWithItsCodeFillsTheLoginScreen() {
        val phone = newPhone()
        openRegister()
        agree()
        app.type("phone", phone).tap("send_code")
        // Backend.lastCode reads the code the backend issued for this phone.
        app.type("code", Backend.lastCode(phone)).type("password", "secret1").tap("primary")

        app.waitUntil("the success tip") { app.lastToast == "Registered" }
        // One second lets the register screen close, and another lets the login screen fill its
        // fields.
        val login = app.advance(1000).on<LoginAccountActivity>()
        app.advance(1000)
        assertEquals(phone, login.binding.phone.text.toString())
        assertEquals("secret1", login.binding.password.text.toString())
        assertEquals(phone, PreferenceUtil.getLoginPhone())

        // Logging in with the filled form also produces a BSJ session for the new account.
        app.tap("primary")
        app.waitUntil("the BSJ session of the new account") { PreferenceUtil.getBsjToken() != null }
    }

    @Test
    fun registeringNeedsTheAgreement() {
        openRegister()
        app.type("phone", newPhone()).tap("primary")

        // Submitting without the agreement shows a dialog, and confirming it leaves the register
        // screen open.
        assertTrue(app.describe().contains("Please agree to the User Agreement and the Privacy Policy first"))
        app.tap("button1")
        assertTrue(app.current is RegisterAccountActivity)
    }

    @Test
    fun anEmailRegistrationWithAWrongCodeIsRefused() {
        val email = "u${newPhone()}@example.com"
        openRegister()
        agree()
        app.tap("email_login").type("email", email).tap("send_code")
        // "000000" is not the issued code, so the server refuses the registration.
        app.type("code", "000000").type("password", "secret1").tap("primary")

        app.waitUntil("the message") { app.lastToast == "Wrong verification code" }
        assertTrue(app.current is RegisterAccountActivity)
    }
}
