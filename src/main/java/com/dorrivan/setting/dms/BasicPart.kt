package com.dorrivan.setting.dms

import android.content.Context
import android.os.PowerManager
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.setting.dms.utils.DmsPropertyKit
import java.io.File

/**
 * @Description: 基本功能: power and app install, each allowed by its DMS switch.
 */
class BasicPart : AbsPart() {

    override fun handler(action: String, param: String, reqId: String) {
        // Unknown actions send no callback.
        when (action) {
            "shutdown" -> power(reqId) { it.shutdown(false, "dms", false) }
            "reboot" -> power(reqId) { it.reboot("dms") }
            "install" -> {
                // Only the exact string "true" allows the install. An unset switch or any other
                // value refuses it.
                if (DmsPropertyKit.dmsEnableInstall != "true") {
                    callback(reqId, false)
                    return
                }
                check(param, reqId) { jsonObject ->
                    val path = jsonObject.getString("path")
                    // A missing path or a directory is refused before any reply, so a true reply
                    // means a real file was handed to the installer.
                    if (!File(path).isFile) {
                        callback(reqId, false)
                        return@check
                    }
                    // The reply only says the install started; its result comes to
                    // SilentInstallReceiver.
                    callback(reqId, true)
                    // Runs off the calling thread, and only after the reply has been sent.
                    Thread { SilentInstaller.installPackage(path) }.start()
                }
            }
        }
    }

    /**
     * Replies first, then acts one second later, so the reply can leave before the power goes.
     */
    private fun power(reqId: String, block: (PowerManager) -> Unit) {
        // Same rule as for install: only "true" allows shutdown or reboot.
        if (DmsPropertyKit.dmsEnablePower != "true") {
            callback(reqId, false)
            return
        }
        // Success here means only that the action was accepted. It is sent even though the action
        // has not run yet.
        callback(reqId, true)
        val powerManager = Utils.getApp().getSystemService(Context.POWER_SERVICE) as PowerManager
        ThreadUtils.getMainHandler().postDelayed({ block(powerManager) }, 1000)
    }
}
