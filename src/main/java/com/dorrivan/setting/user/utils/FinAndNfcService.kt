/*
 * Foreground service that opens the fingerprint serial port for the board, starts the fingerprint
 * and NFC jobs, and closes the port when destroyed. onCreate picks the device node: ttyS9 on
 * is3576V2 boards, otherwise ttyS1 for V2_0 or ttyS6 for V3_0, and no port for any other version.
 * If no fingerprint records are stored, a clear command is sent before auto collection starts. If
 * no NFC records are stored, an all-delete card command is sent. onStartCommand moves the service
 * to the foreground through NotificationKit and returns START_STICKY, so the system recreates it
 * after killing it.
 */
package com.dorrivan.setting.user.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.setting.R
import com.dorrivan.setting.dms.NotificationKit
import com.dorrivan.setting.user.data.getAllFingerprintInfo
import com.dorrivan.setting.user.data.getAllNfcInfo
import com.dorrivan.setting.utils.BoardVersion
import com.dorrivan.setting.utils.VersionKit
import kotlin.random.Random

/*
*   包名： com.dorrivan.setting.user.utils
*   说明：指纹&NFC前台服务
*/
class FinAndNfcService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        if (VersionKit.is3576V2) {
            // Every port is opened at 115200 baud.
            FingerprintKit.open("/dev/ttyS9", 115200)
        } else {
            when (VersionKit.getBoardVersion_2()) {
                BoardVersion.V2_0 -> {
                    FingerprintKit.open("/dev/ttyS1", 115200)
                }
                BoardVersion.V3_0 -> {
                    FingerprintKit.open("/dev/ttyS6", 115200)
                }
                else->{

                }
            }
        }

        if (!VersionKit.noFinger){
            if (getAllFingerprintInfo().isEmpty()){
                //清空指纹
                FingerprintKit.send("0100030d")
                //开启自动采集
                FingerprintKit.startAutoJob()
            }else{
                FingerprintKit.startAutoJob()
            }
        }

        if (!VersionKit.noNfc){
            //开始读取卡
            NfcKit.startReadJob()
        }

        //清空卡
        if (getAllNfcInfo().isEmpty()){
            // This sits outside the noNfc check, so it runs even when NFC reading is off.
            NfcKit.cardCommandControl("1","alldel")
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        NotificationKit.startForeground(this@FinAndNfcService,flags,startId)
        return START_STICKY
    }

    /**
     * Creates or replaces a low-importance channel with the given id, public on the lock screen,
     * and builds a silent notification on it with fixed "System" texts.
     */
    private fun createNotification(chanelId: String): Notification {
        val app = Utils.getApp()
        val manager = app.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        manager.getNotificationChannel(chanelId)
        val channel = NotificationChannel(chanelId, "System", NotificationManager.IMPORTANCE_LOW)

        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        channel.description = "System"
        manager.createNotificationChannel(channel)

        val build = NotificationCompat.Builder(app, chanelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("System")
            .setContentText("System")
            .setSound(null)
            .setSilent(true)
            .build()

        return build
    }

    private fun startFore(service: Service) {
        val random = Random(System.currentTimeMillis())
        val notifyId = random.nextInt()
        // The random id is also used as the channel id, so each call registers a new channel.
        service.startForeground(notifyId, createNotification(notifyId.toString()))
    }

    override fun onDestroy() {
        LogUtils.a("FinAndNfcService-onDestroy", UserUtils.curUserId)
        super.onDestroy()
        // The port is closed after super.onDestroy, between the two log lines.
        FingerprintKit.close()
        LogUtils.a("FinAndNfcService-stop", UserUtils.curUserId)
    }
}
