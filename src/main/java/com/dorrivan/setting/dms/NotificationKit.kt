package com.dorrivan.setting.dms

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.LogUtils
import com.dorrivan.setting.R

/**
 * Keeps the app's background services in the foreground with a silent notification.
 */
object NotificationKit {
    /**
     * Shared by every foreground service, and separate from the "dms" channel used for messages.
     */
    private const val CHANNEL_ID = "System"

    /**
     * Called from a service's onStartCommand; flags and startId are those of that call.
     */
    fun startForeground(service: Service, flags: Int, startId: Int) {
        // flags and startId are only logged.
        LogUtils.a("startForeground", service.javaClass.simpleName, flags, startId)
        // One notification per service class, so stopping one service leaves the others' in place.
        service.startForeground(service.javaClass.name.hashCode(), createNotification(service))
    }

    private fun createNotification(context: Context): Notification {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists changes only its name and description, so this is
        // safe on every start. IMPORTANCE_LOW gives no sound.
        val channel = NotificationChannel(CHANNEL_ID, "System", NotificationManager.IMPORTANCE_LOW)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        channel.description = "System"
        manager.createNotificationChannel(channel)

        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("System")
            .setContentText("System")
            .setSound(null)
            .setSilent(true)
            .build()
    }
}
