/*
 * Covers the operations login. A successful login opens MainActivity with no device data and is
 * remembered, so after a restart the network entry goes straight to the operations device screen.
 * A stored account is prefilled, and a wrong stored password keeps the user on the form with no
 * token.
 */
package com.bravinix.news

import com.bravinix.news.component.iot.deviceSn
import com.bravinix.news.component.operations.device.OperationsDeviceActivity
import com.bravinix.news.component.operations.login.OperationsLoginActivity
import com.bravinix.news.util.PreferenceUtil
import com.bravinix.news.util.PreferenceUtil.LoginType
import org.junit.Assert.assertEquals
import org.junit.Test

class OperationsLoginTest : AppTest() {

    @Test
    fun anOperationsLoginOpensTheDeviceScreenAndIsRememberedForTheNextStart() {
        // With no device serial, MainActivity shows the empty-data toast.
        deviceSn = null // as at a fresh start
        toChooseMode()
        app.tap("operations_mode").on<OperationsLoginActivity>()
        app.type("user_name", "ops").type("password", "ops123").tap("primary")

        app.on<MainActivity>()
        app.waitUntil("the empty-data tip") { app.lastToast == "No device data" }
        assertEquals(LoginType.OPERATIONS, PreferenceUtil.getLoginType())
        assertEquals("ops", PreferenceUtil.getOperationAccount())
        // Closing the app and returning to the mode choice stands for a restart, where only the
        // stored state decides the target screen.
        app.close()

        toChooseMode()
        app.tap("net_mode").on<OperationsDeviceActivity>()
    }

    @Test
    fun theFormIsPrefilledAndAWrongPasswordStaysThere() {
        // An OPERATIONS login type without a token routes the network entry to the operations
        // login, prefilled from the saved account.
        PreferenceUtil.saveLoginType(LoginType.OPERATIONS)
        PreferenceUtil.setOperationAccount("ops")
        PreferenceUtil.setOperationPwd("nope")
        toChooseMode()
        val screen = app.tap("net_mode").on<OperationsLoginActivity>()
        assertEquals("ops", screen.binding.userName.text.toString())

        app.tap("primary")
        app.waitUntil("the message") { app.lastToast == "Wrong account or password" }
        assertEquals(null, PreferenceUtil.getToken())
    }
}
