/*
 * Downloads a file with one OkHttpClient held by a lazily created singleton. onDownloadFirmware
 * builds the target file and the request, then enqueues the call. On success it streams the
 * response body into the file and passes the file's path to onSuccess. HTTP and network failures
 * go to onError.
 */
package com.bravinix.news.helper

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.bravinix.news.config.Config
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** Downloads a firmware file to <cache dir>/<file name>; the callbacks come off the main thread. */
class HttpHelper private constructor() {

    interface HttpCallBack {
        fun onSuccess(iCode: Int, strResultInfo: Any?)
        fun onError(iCode: Int, strErrorInfo: String?)
    }

    private val client = OkHttpClient()

    fun onDownloadFirmware(context: Context?, fileName: String, downloadUrl: String?, callback: HttpCallBack) {
        val file = File((context ?: Utils.getApp()).cacheDir, fileName)
        val request = try {
            Request.Builder().url(Config.host(downloadUrl ?: "")).build()
        } catch (e: IllegalArgumentException) {
            // OkHttp rejects a malformed URL here, before any call is made. This onError therefore
            // runs on the caller's thread, with code -1.
            return callback.onError(-1, e.message ?: "bad url")
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onError(-1, e.message ?: e.toString())

            override fun onResponse(call: Call, response: Response) = response.use {
                // A non-2xx reply, such as 404, reports its HTTP code and message, and no file is
                // written.
                if (!it.isSuccessful) return@use callback.onError(it.code, it.message)
                // outputStream truncates any earlier file with the same name before the copy
                // starts.
                file.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                callback.onSuccess(it.code, file.path)
            }
        })
    }

    companion object {
        private val helper by lazy { HttpHelper() }

        fun getInstance(): HttpHelper = helper
    }
}
