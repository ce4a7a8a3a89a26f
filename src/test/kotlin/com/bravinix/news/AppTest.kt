package com.bravinix.news

import androidx.appcompat.app.AlertDialog
import com.bravinix.news.component.choosemode.ChooseModeActivity
import com.bravinix.news.util.ProtocolUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A test that runs the app from its start against the stub server. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var app: AppDriver

    @After
    fun closeApp() {
        if (::app.isInitialized) app.close()
    }

    /** Starts the app; with the terms accepted before, it reaches the mode choice. */
    fun launch(termsAccepted: Boolean = true): AppDriver {
        ProtocolUtils.agreeProtocol = termsAccepted
        app = AppDriver().launch()
        return app
    }

    fun toChooseMode(): ChooseModeActivity {
        launch().advance(2000)
        val activity = app.on<ChooseModeActivity>()
        app.waitUntil("the version dialog") { app.topDialog is AlertDialog }
        app.tap("button2")
        return activity
    }

    fun newPhone() = "139" + (10000000..99999999).random()

    /** An account made straight on the server, as an earlier registration would have. */
    fun registered(phone: String, password: String) {
        api("GET", "app/code/phone?phone=$phone")
        api("POST", "app/register/phone", """{"phone":"$phone","password":"$password","code":"${Backend.lastCode(phone)}"}""")
    }

    private fun api(method: String, path: String, json: String? = null) {
        Backend.server
        val url = System.getProperty("bms.backend") + "/prod-api-app/" + path
        val body = json?.toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(url).method(method, body).build()).execute().close()
    }
}
