/*
 * Handles the notify module. "message" reads an optional title, empty when absent, and a required
 * content, posts a high-importance notification and replies success. "warning" hands the request
 * id to Warning.sendWarning. A missing content makes getString throw inside check, which replies
 * failure before anything is shown.
 */
package com.dorrivan.setting.dms

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.Utils
import com.dorrivan.setting.R

/**
 * @Description: 通知: messages shown to the user and the warning sound.
 */
class NotificationPart : AbsPart() {

    /**
     * Incremented for each message; starts at 1000 for each NotificationPart instance.
     */
    private var notifyId = 1000

    override fun handler(action: String, param: String, reqId: String) {
        // Unknown actions send no callback.
        when (action) {
            "message" -> check(param, reqId) { jsonObject ->
                val title = jsonObject.optString("title", "")
                // Throws JSONException when content is absent, so neither show nor the success
                // reply runs.
                val content = jsonObject.getString("content")
                show(title, content)
                callback(reqId, true)
            }
            "warning" -> Warning.sendWarning(reqId)
        }
    }

    private fun show(title: String, content: String) {
        val app = Utils.getApp()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Called before every notification; creating a channel whose id already exists leaves its
        // importance unchanged.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "DMS", NotificationManager.IMPORTANCE_HIGH)
        )
        val notification = NotificationCompat.Builder(app, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setAutoCancel(true)
            .build()
        // Each message keeps its own notification.
        manager.notify(notifyId++, notification)
    }

    companion object {
        private const val CHANNEL_ID = "dms"
    }
}
