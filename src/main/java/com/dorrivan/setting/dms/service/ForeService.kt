/*
 * Ties the DMS link to the lifetime of a foreground service. onCreate starts ActionPanel once for
 * each service instance, each onStartCommand posts the foreground notification again, and
 * onDestroy stops ActionPanel.
 */
package com.dorrivan.setting.dms.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.blankj.utilcode.util.LogUtils
import com.dorrivan.setting.dms.ActionPanel
import com.dorrivan.setting.dms.NotificationKit

/**
 * Foreground service holding the DMS link: connected while the service runs.
 */
class ForeService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.a("ForeService-onCreate")
        ActionPanel.start()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        NotificationKit.startForeground(this, flags, startId)
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and so starts ActionPanel again.
        return START_STICKY
    }

    override fun onDestroy() {
        LogUtils.a("ForeService-onDestroy")
        ActionPanel.stop()
        super.onDestroy()
    }
}
