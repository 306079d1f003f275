/*
 * Receives the status broadcast of a PackageInstaller commit. A pending-user-action status
 * launches the confirmation screen carried in the intent. Success is logged with the package name,
 * and any other status is logged with the package name, status code and message.
 */
package com.dorrivan.setting.dms.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import com.blankj.utilcode.util.LogUtils

/**
 * Result of a SilentInstaller session commit.
 */
class SilentInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without a status counts as a failure.
        val status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
        val packageName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME)
        val message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
        when (status) {
            // Without the install permission the system asks the user first.
            PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                val confirm: Intent? = intent.getParcelableExtra(Intent.EXTRA_INTENT)
                // NEW_TASK is needed because a receiver's context is not an activity.
                confirm?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                confirm?.let { context.startActivity(it) }
            }
            PackageInstaller.STATUS_SUCCESS -> LogUtils.a("静默安装成功", packageName)
            else -> LogUtils.a("静默安装失败", packageName, status, message)
        }
    }
}
