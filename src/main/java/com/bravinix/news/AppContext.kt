package com.bravinix.news

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import push.PushClient

/**
 * The Application. MMKV and blankj Utils are set up first, before anything reads preferences or
 * resources through them.
 */
class AppContext : Application() {

    companion object {
        private lateinit var app: AppContext

        val instance: AppContext get() = app
    }

    /** Online flag of the current network device: "1" is online. */
    var sign: String? = null

    private var plate: String? = null

    fun setPlate(plate: String?) {
        this.plate = plate
    }

    var isOpenProjectMode = false

    /** Blocks external linkage settings while a setting dialog is open. */
    var isLinkageSetting = false

    var deviceSn: String? = null
    var isResponse = false
    var otaCode: String? = null
    var fileName: String? = null
    var applyEngineeringMode = false

    override fun onCreate() {
        super.onCreate()
        app = this
        MMKV.initialize(this)
        Utils.init(this)
    }

    /** The push client id of this install. */
    fun getClientId(): String? = PushClient.getClientId(this)
}
