/*
 * Exercises the account login screen, reached from the network entry with no stored session. It
 * covers password login, a wrong password, code login with its 60-second countdown, email login,
 * and the agreement links and checkbox. A successful login returns to the mode choice with token,
 * login type, phone and password stored in PreferenceUtil, and a BSJ token follows.
 * Backend.lastCode supplies the code the test backend issued.
 */
package com.bravinix.news

import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.component.login.LoginAccountActivity
import com.bravinix.news.component.web.WebActivity
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.ProtocolUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : AppTest() {

    /**
     * on() infers the expected activity type from the declared return type.
     */
    private fun openLogin(): LoginAccountActivity {
        toChooseMode()
        app.tap("net_mode")
        return app.on()
    }

    @Test
    fun passwordLoginStoresTheSessionsAndCloses() {
        openLogin()
        app.type("phone", "13800000000").type("password", "123456").tap("primary")

        app.waitUntil("the login") { app.lastToast == "Logged in" }
        // The extra second after the toast lets the login screen close back to the mode choice.
        app.advance(1000).on<ChooseModeActivity>()
        assertNotNull(PreferenceUtil.getToken())
        assertEquals(PreferenceUtil.LoginType.NORMAL, PreferenceUtil.getLoginType())
        assertEquals("13800000000", PreferenceUtil.getLoginPhone())
        assertEquals("123456", PreferenceUtil.getLoginPwd())
        app.waitUntil("the BSJ session") { PreferenceUtil.getBsjToken() != null }
        app.waitUntil("the login type shown") { app.describe().contains("tv_login_type: Logged in") }
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        openLogin()
        app.type("phone", "13800000000").type("password", "wrong").tap("primary")

        app.waitUntil("the message") { app.lastToast == "Wrong account or password" }
        assertTrue(app.current is LoginAccountActivity)
        assertEquals(null, PreferenceUtil.getToken())
    }

    @Test
    fun codeLoginSendsACodeCountsDownAndLogsInWithIt() {
        val login = openLogin()
        app.tap("login_change_type")
        assertFalse(login.binding.password.isShown)
        app.type("phone", "13800000000").tap("send_code")
        // "59S" is the first tick after sending. The next check confirms the loading dialog has
        // closed by then.
        app.waitUntil("the countdown") { login.binding.sendCode.text == "59S" }
        assertFalse("the loading is gone", app.describe().contains("== dialog"))

        // A second tap during the countdown is refused with a toast instead of a new request.
        // After 60 seconds the button text is restored.
        app.tap("send_code")
        assertEquals("Please wait before sending another code", app.lastToast)
        app.advance(60_000)
        assertEquals("Send code", login.binding.sendCode.text.toString())

        app.type("code", Backend.lastCode("13800000000")).tap("primary")
        app.waitUntil("the login") { app.lastToast == "Logged in" }
        app.advance(1000).on<ChooseModeActivity>()
        assertNotNull(PreferenceUtil.getToken())
        // A code login stores an empty password instead of keeping one.
        assertEquals("a code login keeps no password", "", PreferenceUtil.getLoginPwd())
    }

    @Test
    fun emailLoginWithAnUnknownAccountIsRefused() {
        openLogin()
        app.tap("email_login").type("email", "nobody@example.com").type("password", "x").tap("primary")
        app.waitUntil("the message") { app.lastToast == "Wrong account or password" }
    }

    @Test
    fun theAgreementsOpenAsWebPagesAndTheAgreementToggles() {
        openLogin()
        app.tap("user_xy")
        val page = app.on<WebActivity>()
        assertEquals("User Agreement", page.binding.tvTitle.text.toString())
        // The title and URL come from the English resources.
        assertEquals("https://www.portal.example/user_en.html", org.robolectric.Shadows.shadowOf(page.binding.webView).lastLoadedUrl)
        app.back().on<LoginAccountActivity>()

        // Tapping the agreement image opens a dialog, and confirming it with button1 sets the
        // shared ProtocolUtils flag.
        app.tap("agreeImg").tap("button1")
        assertTrue(ProtocolUtils.agreeProtocolLogin)
    }
}
