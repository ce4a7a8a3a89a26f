/*
 * Looks up firmware metadata by code on one of two hosts picked by the stored language, then
 * downloads the file it names into a "firmware" folder under the app's private files directory.
 * executeFirmwareDownload chains the two stages. getFirmwareInfo runs on its own thread, and only
 * its success starts downloadFirmware on a second thread. Results are posted through mainHandler,
 * so the caller's FirmwareStoreCallback runs on the main thread. Progress only reaches the log,
 * and no state is kept between calls apart from the handler and context.
 */
package com.bravinix.news.ota

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.blankj.utilcode.util.Utils
import com.bravinix.news.config.Config
import com.bravinix.news.util.PreferenceUtil
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import org.json.JSONObject

class FirmwareUpgradeManager {
    /**
     * Taken from Utils.getApp when the object is built; only its filesDir is used, as the root for
     * saved firmware.
     */
    private val context: Application = Utils.getApp()
    private val TAG = "FirmwareUpgradeManager"

    private val DOMAIN_SMART = Config.host("https://cn.firmware-portal.example/prod-api-app/")
    private val DOMAIN_SMARTEN = Config.host("https://intl.firmware-portal.example/prod-api-app/")
    private val GET_FIRMWARE_INFO_PATH = "application/app/firmwarePackage/getInfoByCode"

    /**
     * Every callback in this class goes through this handler, including early validation failures,
     * so callers never get a callback synchronously inside their own call.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 根据语言获取对应域名
     */
    private fun getBaseDomainByLanguage(): String {
        // Only an exact "zh" selects DOMAIN_SMART; any other value selects DOMAIN_SMARTEN.
        val currentLanguage = PreferenceUtil.getCurrentLanguage()
        return if (currentLanguage == "zh") {
            DOMAIN_SMART
        } else {
            DOMAIN_SMARTEN
        }
    }

    /**
     * 固件信息回调接口
     */
    interface FirmwareInfoCallback {
        /**
         * Reached only after the response had a "data" object and a non-blank firmwareUrl.
         */
        fun onSuccess(firmwareInfo: FirmwareInfo)
        fun onFailure(errorMsg: String)
    }

    /**
     * 固件下载回调接口
     */
    interface FirmwareDownloadCallback {
        fun onSuccess(savePath: String)
        fun onFailure(errorMsg: String)
        /**
         * A whole percentage of bytes received against Content-Length, posted once per buffer
         * read.
         */
        fun onProgress(progress: Int)
    }

    // 固件存储回调
    interface FirmwareStoreCallback {
        /**
         * savePath is the absolute path of the file written under filesDir/firmware.
         */
        fun onStoreSuccess(savePath: String)
        fun onStoreFailure(errorMsg: String)
    }

    /**
     * 执行入口：获取固件信息后下载并存储固件
     */
    fun executeFirmwareDownload(
        code: String,
        callback: FirmwareStoreCallback
    ) {
        // The download starts only after the info request succeeds. A failure in either stage ends
        // in one onStoreFailure, with a prefix naming the stage that failed.
        getFirmwareInfo(code, object : FirmwareInfoCallback {
            override fun onSuccess(firmwareInfo: FirmwareInfo) {
                downloadFirmware(firmwareInfo, object : FirmwareDownloadCallback {
                    // FirmwareStoreCallback has no progress method, so progress is only logged.
                    override fun onProgress(progress: Int) {
                        Log.d(TAG, "固件下载进度：$progress%")
                    }

                    override fun onSuccess(savePath: String) {
                        mainHandler.post {
                            callback.onStoreSuccess(savePath)
                        }
                    }

                    override fun onFailure(errorMsg: String) {
                        mainHandler.post {
                            callback.onStoreFailure("下载存储失败：$errorMsg")
                        }
                    }
                })
            }

            override fun onFailure(errorMsg: String) {
                mainHandler.post {
                    callback.onStoreFailure("获取固件信息失败：$errorMsg")
                }
            }
        })
    }

    // 请求固件信息
    private fun getFirmwareInfo(firmwareCode: String, callback: FirmwareInfoCallback) {
        // A blank code fails at once, without starting a thread or making a request.
        if (firmwareCode.isBlank()) {
            mainHandler.post { callback.onFailure("code参数不能为空") }
            return
        }

        Thread {
            var inputStream: InputStream? = null
            var conn: HttpURLConnection? = null
            try {
                val baseDomain = getBaseDomainByLanguage()
                // Encoding keeps characters such as '&' or spaces inside the single code query
                // value.
                val encodedCode = URLEncoder.encode(firmwareCode, StandardCharsets.UTF_8.name())
                val infoUrl = "$baseDomain$GET_FIRMWARE_INFO_PATH?code=$encodedCode"
                Log.d(TAG, "请求固件信息：语言=${PreferenceUtil.getCurrentLanguage()}，" +
                        "域名=$baseDomain，URL=$infoUrl")

                val url = URL(infoUrl)
                conn = url.openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                conn.connectTimeout = 10 * 1000
                conn.readTimeout = 15 * 1000
                conn.setRequestProperty("Content-Type", "application/json")
                conn.setRequestProperty("Accept", "application/json")

                val responseCode = conn.responseCode
                // Any status other than 200 becomes an exception, and the catch below reports its
                // message.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    throw Exception("请求失败，响应码：$responseCode")
                }

                inputStream = conn.inputStream
                val reader = inputStream.bufferedReader()
                val responseStr = reader.readText()
                Log.d(TAG, "固件信息响应：$responseStr")

                val responseJson = JSONObject(responseStr)
                // optJSONObject gives null when "data" is missing or is not an object. For
                // example, a body of {"msg":"x"} fails here.
                val dataJson = responseJson.optJSONObject("data")
                if (dataJson == null) {
                    throw Exception("响应数据中无data字段")
                }

                val firmwareInfo = FirmwareInfo.fromJson(dataJson)
                if (firmwareInfo.firmwareUrl.isBlank()) {
                    throw Exception("接口返回的firmwareUrl为空")
                }

                mainHandler.post { callback.onSuccess(firmwareInfo) }

            } catch (e: Exception) {
                Log.e(TAG, "获取固件信息失败", e)
                // An exception without a message is reported with the fixed fallback text.
                mainHandler.post { callback.onFailure(e.message ?: "未知错误") }
            } finally {
                // Runs on both paths, so the stream and connection are released after success or
                // failure.
                inputStream?.close()
                conn?.disconnect()
            }
        }.start()
    }


    // 下载固件到应用私有目录，并回调下载进度
    private fun downloadFirmware(firmwareInfo: FirmwareInfo, callback: FirmwareDownloadCallback) {
        // These checks run on the caller's thread and report through a post, matching the threaded
        // path.
        if (firmwareInfo.firmwareUrl.isBlank()) {
            mainHandler.post { callback.onFailure("固件下载地址为空") }
            return
        }
        if (firmwareInfo.firmwareName.isBlank()) {
            mainHandler.post { callback.onFailure("固件名称为空") }
            return
        }

        Thread {
            var conn: HttpURLConnection? = null
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null

            try {
                val url = URL(firmwareInfo.firmwareUrl)
                conn = url.openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                conn.connectTimeout = 10 * 1000
                conn.readTimeout = 60 * 1000
                val responseCode = conn.responseCode

                if (responseCode != HttpURLConnection.HTTP_OK) {
                    throw Exception("下载失败，响应码：$responseCode")
                }

                // contentLengthLong is -1 when the server sends no Content-Length, so such
                // responses are rejected. The value must be positive because it is the divisor for
                // progress.
                val totalSize = conn.contentLengthLong
                if (totalSize <= 0) {
                    throw Exception("无法获取固件文件大小")
                }

                val firmwareDir = File(context.filesDir, "firmware")
                if (!firmwareDir.exists()) {
                    firmwareDir.mkdirs()
                }
                val saveFile = File(firmwareDir, firmwareInfo.firmwareName)
                // Compares canonical paths so a name such as "../x.bin", which resolves outside
                // the firmware folder, is rejected before any file is opened. The trailing
                // separator stops a sibling folder like "firmware2" from passing the prefix check.
                val firmwareDirPath = firmwareDir.canonicalPath + File.separator
                if (!saveFile.canonicalPath.startsWith(firmwareDirPath)) {
                    throw Exception("固件名称无效：${firmwareInfo.firmwareName}")
                }
                Log.d(TAG, "开始下载固件：${firmwareInfo.firmwareName}，存储路径：${saveFile.absolutePath}")

                inputStream = conn.inputStream
                // Opening without append replaces any earlier file of the same name.
                outputStream = FileOutputStream(saveFile)

                val buffer = ByteArray(4096)
                var downloadedSize = 0L
                var bytesRead: Int

                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    downloadedSize += bytesRead
                    // Multiplying before dividing keeps precision in integer maths. With totalSize
                    // 10000, the first 4096-byte read gives 4096*100/10000 = 40, and after 8192
                    // bytes it gives 81.
                    val progress = (downloadedSize * 100 / totalSize).toInt()
                    // progress is a new val on each pass, so each posted lambda reports the value
                    // from its own iteration.
                    mainHandler.post { callback.onProgress(progress) }
                }

                val savePath = saveFile.absolutePath
                Log.d(TAG, "固件下载完成：$savePath，文件大小：${saveFile.length()}字节")

                mainHandler.post { callback.onSuccess(savePath) }

            } catch (e: Exception) {
                Log.e(TAG, "固件下载失败", e)
                mainHandler.post { callback.onFailure(e.message ?: "下载失败") }
            } finally {
                // Closed in finally so the file handle and connection are released whether the
                // copy finished or threw.
                inputStream?.close()
                outputStream?.close()
                conn?.disconnect()
            }
        }.start()
    }
}
