/*
 * Installs an APK file through the platform PackageInstaller session API without asking the user.
 * The file's bytes are copied into a new full-install session, and the session is committed with a
 * broadcast PendingIntent aimed at SilentInstallReceiver, which receives the outcome.
 * installPackage returns quietly when the path does not exist or the copy throws IOException.
 */
package com.dorrivan.setting.dms

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller
import com.blankj.utilcode.util.Utils
import com.dorrivan.setting.dms.broadcast.SilentInstallReceiver
import java.io.File
import java.io.FileInputStream
import java.io.IOException

object SilentInstaller {
    private val mPackageInstaller = Utils.getApp().packageManager.packageInstaller


    /**
     * 推送app接口
     */
    fun installPackage(apkFilePath: String) {
        val file = File(apkFilePath)
        // A missing file ends the call before any session is created, so no session is left
        // behind.
        if (!file.exists()) {
            return
        }
        val sessionParams = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        val sessionId = mPackageInstaller.createSession(sessionParams)
        val session = mPackageInstaller.openSession(sessionId)
        try {
            // Offset 0 and length -1 tell the installer that the total size is not known in
            // advance.
            session.openWrite("package", 0, -1).use { out ->
                FileInputStream(file).use { inputStream ->
                    val buffer = ByteArray(65536)
                    var c: Int
                    while (inputStream.read(buffer).also { c = it } != -1) {
                        out.write(buffer, 0, c)
                    }
                    // Flushes the written bytes to disk before the stream is closed.
                    session.fsync(out)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return
        } finally {
            session.close()
        }
        // 提交安装，结果通过 SilentInstallReceiver 广播返回
        val intent = Intent(Utils.getApp(), SilentInstallReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(Utils.getApp(), 0, intent, PendingIntent.FLAG_MUTABLE)
        session.commit(pendingIntent.intentSender)
    }


}
