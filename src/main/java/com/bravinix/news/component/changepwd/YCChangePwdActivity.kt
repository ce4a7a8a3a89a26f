package com.bravinix.news.component.changepwd

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.bravinix.news.R
import com.bravinix.news.event.SendPwdChangedEvent
import com.bravinix.news.ext.onClick
import com.bravinix.news.ext.shortToast
import com.drake.channel.sendEvent

/**
 * Changes the password of the Bluetooth module a YC charger answers behind (the one its settings
 * are locked with): six digits, typed twice, written to registers 0x0126-0x0128 as ASCII by the
 * detail screen (SendPwdChangedEvent).
 */
class YCChangePwdActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yc_change_pwd)
        requireViewById<View>(R.id.btn_back).onClick { finish() }
        requireViewById<View>(R.id.primary).onClick {
            val password = requireViewById<EditText>(R.id.password).text.toString()
            when {
                password.length != 6 || !password.all { it.isDigit() } -> shortToast(R.string.please_enter_6_digit_password)
                password != requireViewById<EditText>(R.id.password_again).text.toString() -> shortToast(R.string.password_not_same)
                else -> {
                    val ascii = password.map { "%02x".format(it.code) }
                    sendEvent(SendPwdChangedEvent((listOf("81", "10", "01", "26", "00", "03") + ascii).toMutableList()))
                    finish()
                }
            }
        }
    }
}
