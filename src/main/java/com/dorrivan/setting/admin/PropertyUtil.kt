/*
 * Holds the system property key names used by the settings code and reaches
 * android.os.SystemProperties by reflection, looking the class up by name on every call. Reads and
 * writes catch every exception: a failed read returns the caller's default, and a failed write
 * leaves no sign for the caller.
 */
package com.dorrivan.setting.admin

import java.lang.reflect.Method

object PropertyUtil {
    val KEY_ADMIN_PASSWD: String = "persist.lock.passwd"

    val KEY_BOOT_LOCK: String = "persist.lock.boot"

    val KEY_USB_LOCK: String = "persist.usb.lock"

    val KEY_TOUCH_LOCK: String = "persist.lock.touch"

    val KEY_APP_LOCK: String = "persist.lock.app"

    val DATE_FORMAT_VALUE: String = "persist.dateFormat"

    //控详内容
    val DMS_CONTROL: String = "persist.dms.enable"
    val DMS_CONTROL_FILE: String = "persist.dms.enable.file"

    val DMS_CONTROL_INSTALL: String = "persist.dms.enable.install"
    val DMS_CONTROL_POWER: String = "persist.dms.enable.power"

    val DMS_CONTROL_CAMERA: String = "persist.dms.enable.camera"
    val DMS_CONTROL_MIC: String = "persist.dms.enable.mic"

    val FIN_AND_NFC_MIC: String = "persist.user.enable.fin.nfc"

    /**
     * The reflective reader returns either the property value or the default, so callers always
     * get a non-null string.
     */
    fun getSystemProperty(name: String, default: String): String {
        return getSystemPropertyByReflect(name, default)
    }

    /**
     * 设置属性
     *
     * @param key   名称
     * @param value 数据
     */
    fun setSystemProperty(key: String, value: String) {
        try {
            val cls: Class<*> = Class.forName("android.os.SystemProperties")
            val method: Method = cls.getMethod(
                "set",
                String::class.java,
                String::class.java
            )
            // The receiver is null because set is a static method.
            method.invoke(null, key, value)
        } catch (ignored: Exception) {
        }
    }

    private fun getSystemPropertyByReflect(key: String, s: String): String {
        try {
            val clz = Class.forName("android.os.SystemProperties")
            // The Class object is passed as the receiver here, but reflection ignores the receiver
            // for a static method, so this works like the null receiver in setSystemProperty.
            val result = clz.getMethod("get", String::class.java, String::class.java)
                .invoke(clz, key, s) as String
            return result
        } catch (ignored: Exception) {
        }
        // Reached on any failure, such as the class being absent off-device or a null result
        // failing the String cast, so the caller's default comes back.
        return s
    }
}
