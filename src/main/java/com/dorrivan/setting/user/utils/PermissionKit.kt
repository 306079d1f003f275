/*
 * Stores per-credential action flags as booleans in the "permission_settings" preferences and acts
 * on them for a given NFC or fingerprint id. Each key joins the type name, the credential id and
 * the action name, so saving, reading and resetting must build it the same way. handlePermissions
 * reads the flags through getPermissionSettings and performs only the first enabled action in
 * priority order.
 */
package com.dorrivan.setting.user.utils

import android.app.Instrumentation
import android.content.Intent
import android.os.SystemProperties
import android.view.KeyEvent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.setting.dms.ProcessUtils

object PermissionKit {
    /**
     * Lazy, so the preferences file is opened on first use.
     */
    private val spUtils by lazy { SPUtils.getInstance(SP_NAME) }
    private const val SP_NAME = "permission_settings"
    fun savePermissionSetting(setting: PermissionSetting) {
        val key =
            "${setting.permissionType}_${setting.id}_${setting.permissionName.name}" // 为每个权限设置生成唯一键
        // permissionType is interpolated through the enum's default toString, which is its name,
        // so this key matches the "NFC_" and "FINGERPRINT_" keys read below.
        spUtils.put(key, setting.enabled)
    }
    fun savePermissionSettings(settings: List<PermissionSetting>) {
        if (settings.isEmpty()) return
        settings.forEach { setting ->
            val key =
                "${setting.permissionType}_${setting.id}_${setting.permissionName.name}" // 为每个权限设置生成唯一键
            spUtils.put(key, setting.enabled)
        }
    }
    fun getPermissionSettings(permissionType: PermissionType, id: String): List<PermissionSetting> {
       return when(permissionType){
            PermissionType.NFC -> {
                getNfcPermissions(id)
            }

            PermissionType.FINGERPRINT -> {
                getFingerprintPermissions(id)
            }
        }
    }
    private fun getNfcPermissions(nfc: String): List<PermissionSetting> {
        return listOf(Permission.SHUTDOWN, Permission.LOCK_UNLOCK, Permission.TURN_ON_OFF)
            .map { permission ->
                val key = "NFC_${nfc}_${permission.name}"
                // Example: id "7" with LOCK_UNLOCK reads key "NFC_7_LOCK_UNLOCK"; keys never saved
                // default to false, so an unknown id gets every action disabled.
                PermissionSetting(PermissionType.NFC, nfc, permission, spUtils.getBoolean(key, false))
            }
            .sortedBy { it.permissionName.priority }
    }
    private fun getFingerprintPermissions(fingerprint: String): List<PermissionSetting> {
        return listOf(Permission.SHUTDOWN, Permission.LOCK_UNLOCK, Permission.TURN_ON_OFF)
            .map { permission ->
                val key = "FINGERPRINT_${fingerprint}_${permission.name}"
                PermissionSetting(PermissionType.FINGERPRINT, fingerprint, permission, spUtils.getBoolean(key, false))
            }
            .sortedBy { it.permissionName.priority }
    }
    /**
     * Writes false instead of removing keys, so later reads match those of an id that was never
     * saved.
     */
    fun disableAllPermissions(permissionType: PermissionType,id: String) {
        listOf(Permission.SHUTDOWN, Permission.LOCK_UNLOCK, Permission.TURN_ON_OFF).forEach { permission ->
            val key = "${permissionType.name}_${id}_${permission.name}"
            spUtils.put(key, false)
        }
    }
    fun handlePermissions(permissionType: PermissionType,id: String) {
        val permissions  = getPermissionSettings(permissionType,id)
        LogUtils.a("PerList",permissions)
        // Stops after the first enabled action, so if SHUTDOWN and TURN_ON_OFF are both enabled
        // only the one with the lower priority value runs; nothing happens when none is enabled.
        permissions.forEach { permission ->
            when (permission.permissionName) {
                Permission.SHUTDOWN -> {
                    if (permission.enabled) {
                        // Instrumentation's synchronous key injection cannot run on the main
                        // thread, hence the worker thread.
                        Thread {Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_POWER) }.start()
                        return
                    }
                }
                Permission.LOCK_UNLOCK -> {
                    if (permission.enabled) {
                        // Acts as a toggle: when the package is not running, the property is set
                        // to true and the app is launched; otherwise the property is set to false,
                        // the package is force-stopped and a close broadcast is sent.
                        if(!AppUtils.isAppRunning("com.dorrivan.ufreeze")){
                            SystemProperties.set("persist.sys.setting.fingerprint.nfc.open.ufreeze","true")
                            AppUtils.launchApp("com.dorrivan.ufreeze")
                        }else{
                            SystemProperties.set("persist.sys.setting.fingerprint.nfc.open.ufreeze","false")
                            ProcessUtils.forceStopPackage("com.dorrivan.ufreeze")
                            Utils.getApp().sendBroadcast(Intent("screem_comment_closed"))
                        }
                        return
                    }
                }
                Permission.TURN_ON_OFF -> {
                    if (permission.enabled) {
                        // Same injection as SHUTDOWN, but with a raw key code.
                        Thread { Instrumentation().sendKeyDownUpSync(2514) }.start()
                        return
                    }                }
                else -> {}
            }
        }
    }
}
