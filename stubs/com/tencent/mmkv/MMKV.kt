// Stand-in for Tencent MMKV: its Android native library can't load in this host. The called
// members only: the default instance keeps its values in the app's SharedPreferences, so they
// persist across starts.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor() {

    companion object {
        private var prefs: SharedPreferences? = null
        private val default = MMKV()

        fun initialize(context: Context): String {
            prefs = context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE)
            return context.filesDir.absolutePath + "/mmkv"
        }

        fun defaultMMKV(): MMKV {
            checkNotNull(prefs) { "You should Call MMKV.initialize() first." }
            return default
        }
    }

    private val store: SharedPreferences get() = prefs!!

    fun decodeString(key: String): String? = store.getString(key, null)

    fun decodeString(key: String, defaultValue: String?): String? = store.getString(key, defaultValue)

    fun decodeLong(key: String): Long = store.getLong(key, 0L)

    fun decodeInt(key: String, defaultValue: Int): Int = store.getInt(key, defaultValue)

    fun decodeBool(key: String): Boolean = store.getBoolean(key, false)

    fun encode(key: String, value: String?): Boolean = store.edit().putString(key, value).commit()

    fun encode(key: String, value: Long): Boolean = store.edit().putLong(key, value).commit()

    fun encode(key: String, value: Int): Boolean = store.edit().putInt(key, value).commit()

    fun encode(key: String, value: Boolean): Boolean = store.edit().putBoolean(key, value).commit()

    fun removeValueForKey(key: String) {
        store.edit().remove(key).commit()
    }
}
