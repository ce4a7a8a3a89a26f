/*
 * Foreground service that keeps an MQTT connection running for one device serial. The companion's
 * start and stop build an intent for this service, start carrying the serial under "DEVICE_SN".
 * onCreate calls NotificationKit.startFore. onStartCommand reads and checks the serial, then hands
 * it to DLMqttManager.startMqtt. onDestroy removes the foreground notification and calls
 * DLMqttManager.stopMqtt.
 */
package mqtt

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log

import framework.log.LogTools

/**
 * MQTT连接前台服务
 * 核心功能：保持应用在后台时MQTT连接活跃
 * 通过DEVICE_SN参数获取设备标识符
 */
class DLMqttService : Service() {

    private val TAG: String = "DLMqttService"

    companion object {
        /**
         * 服务启动方法
         * @param context 上下文（Activity/Application）
         * @param deviceSn 设备标识符（由调用者提供）
         */
        @SuppressLint("NewApi")
        fun start(context: Context, deviceSn: String) {
            // The "DEVICE_SN" key must match the one read in onStartCommand.
            val intent = Intent(context, DLMqttService::class.java).apply {
                // 设备SN通过普通参数传递
                putExtra("DEVICE_SN", deviceSn)

                // Android 15及以上添加FLAG_ACTIVITY_NEW_TASK
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }

            // From API 26, startForegroundService expects the service to enter the foreground
            // shortly after starting, which onCreate attempts through NotificationKit.startFore.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        @SuppressLint("NewApi")
        fun stop(context: Context) {
            val intent = Intent(context, DLMqttService::class.java).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            // Stopping leads to onDestroy, which stops the MQTT connection.
            context.stopService(intent)
        }
    }

    override fun onCreate() {
        super.onCreate()
        LogTools.i(TAG, "MQTT前台服务创建完成（Android ${Build.VERSION.SDK_INT}）")

        // 启动前台服务，显示通知（避免被系统杀掉）
        NotificationKit.startFore(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogTools.i(TAG, "MQTT前台服务启动，startId: $startId")

        // A missing extra gives "", which the blank check below stops on.
        val deviceSn = intent?.getStringExtra("DEVICE_SN") ?: ""
        LogTools.i(TAG, "接收设备SN参数: $deviceSn")

        // 验证设备SN
        if (deviceSn.isBlank()) {
            Log.e(TAG, "设备SN为空，无法启动MQTT")
            stopSelf()
            // START_NOT_STICKY keeps the system from recreating the service after a start that had
            // no serial.
            return Service.START_NOT_STICKY
        }

        // 启动MQTT连接
        DLMqttManager.startMqtt(applicationContext, deviceSn)

        // Each start command calls startMqtt again; START_REDELIVER_INTENT makes the system resend
        // the last intent after a kill, so the serial is available again.
        return Service.START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        super.onDestroy()
        LogTools.i(TAG, "MQTT前台服务销毁")

        // 停止前台服务
        stopForeground(STOP_FOREGROUND_REMOVE)

        // 停止MQTT连接
        DLMqttManager.stopMqtt()
    }

    /**
     * Binding is not supported; only started use is possible.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}
