package com.dorrivan.setting.dms

import android.app.ActivityManager
import android.content.Context
import com.blankj.utilcode.util.Utils

object ProcessUtils {

    /**
     * Stops every process and service of the package (a system app's right).
     */
    fun forceStopPackage(packageName: String) {
        val am = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Needs the FORCE_STOP_PACKAGES permission; without it the call throws SecurityException.
        am.forceStopPackage(packageName)
    }
}
