/*
 * Puts a service in the foreground with a low-importance sync notification.
 */
package mqtt

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.os.Build
import com.bravinix.news.R

/** The foreground notification that keeps the platform connection alive. */
object NotificationKit {

    private const val CHANNEL = "mqtt"

    fun startFore(service: Service) {
        // From Android O a notification needs a channel; creating a channel whose id already
        // exists only updates it, so repeated calls add nothing.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL, service.getString(R.string.mqtt_reporting), NotificationManager.IMPORTANCE_LOW)
            service.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
            Notification.Builder(service, CHANNEL)
        } else {
            @Suppress("DEPRECATION") Notification.Builder(service)
        }
        val notification = builder.setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle(service.getString(R.string.app_name))
            .setContentText(service.getString(R.string.mqtt_reporting)).build()
        // The fixed id 1 means a second call replaces the same notification rather than adding
        // one.
        service.startForeground(1, notification)
    }
}
