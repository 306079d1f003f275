/*
 * Application subclass that keeps a static handle to its own context, initializes the utility
 * library, the language table from the "default.json" asset and night light settings, then routes
 * uncaught crashes to a log folder. The crash callback tries to open that folder in an app
 * answering a custom action, or else offers a chooser.
 */
package com.dorrivan.setting

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.application.BaseApplication
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.utils.NightLightSet
import java.io.File

class AppApplication : BaseApplication() {
    companion object {
        /**
         * Set only in onCreate, so both getters below return null before the application has
         * started.
         */
        private var mContext: Context? = null
        val application: Context? get() = mContext?.applicationContext
        val context: Context? get() = mContext
    }

    override fun onCreate() {
        super.onCreate()
        mContext = applicationContext
        Utils.init(this)
        LangKit.loadByAssets("default.json")
        NightLightSet.init()

        // Crash logs go to the external documents path plus "/crash/setting/".
        val dir = File(PathUtils.getExternalDocumentsPath()
                + File.separator + "crash" +
                File.separator + "setting" + File.separator)
        CrashUtils.init(dir.path) {
            LogUtils.a("异常被捕获了")
            // Passes the log folder, not a single log file, to the viewer.
            goUFileLog(dir)
        }
        hookCrashUtils()
    }

    fun hookCrashUtils() {
        // Sets the static field DEFAULT_UNCAUGHT_EXCEPTION_HANDLER of CrashUtils to null by
        // reflection, so it runs after CrashUtils.init in onCreate.
        ReflectUtils.reflect(CrashUtils::class.java)
                .field("DEFAULT_UNCAUGHT_EXCEPTION_HANDLER", null)
    }

    fun goUFileLog(file: File) {
        try {
            val intent = Intent("dorrivan.intent.action.ufile.MISSION")
            intent.addCategory("android.intent.category.DEFAULT")
            intent.putExtra("go_path_abs", file.path)
            // Picks the dedicated viewer only when some activity resolves the custom action.
            if (intent.resolveActivity(Utils.getApp().packageManager) != null) {
                LogUtils.w("使用UFile打开")
                ActivityUtils.startActivity(intent)
            } else {
                LogUtils.w("UFile Does not exist, open by default")
                val intent2 = Intent(Intent.ACTION_VIEW)
                // The authority must match a FileProvider declared as
                // "<packageName>.fileProvider", and the read grant lets the chosen app open the
                // URI.
                val uri = FileProvider.getUriForFile(this@AppApplication,
                        "$packageName.fileProvider", file)
                intent2.setDataAndType(uri, "video/*")
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                ActivityUtils.startActivity(Intent.createChooser(intent2, ""))
            }
        } catch (e: Exception) {

        }
    }
}
