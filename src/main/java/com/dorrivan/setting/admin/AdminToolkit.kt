/*
 * Exposes the admin password and several on/off lock flags as properties backed by persistent
 * system properties. Each read and write goes straight through PropertyUtil, so nothing is cached
 * in this object and changes made elsewhere show up on the next read.
 */
package com.dorrivan.setting.admin

object AdminToolkit {
    val defaultPasswd: String = "2580"

    val defaultLockPasswd: String = "2580"

    /**
     * An unset property or a failed lookup reads as an empty string, which hasAdminPasswd treats
     * as no password.
     */
    var adminPasswd: String
        get() = PropertyUtil.getSystemProperty(PropertyUtil.KEY_ADMIN_PASSWD, "")
        set(passwd) = PropertyUtil.setSystemProperty(PropertyUtil.KEY_ADMIN_PASSWD, passwd)

    /**
     * Only the exact strings "true" and "false" parse, so a value such as "1" or "TRUE" makes the
     * getter fall back to false. The usb, app and fin-and-nfc flags follow the same rule.
     */
    var bootLock: Boolean
        get() = PropertyUtil.getSystemProperty(
            PropertyUtil.KEY_BOOT_LOCK,
            "false"
        ).toBooleanStrictOrNull() ?: false
        set(enable) = PropertyUtil.setSystemProperty(
            PropertyUtil.KEY_BOOT_LOCK,
            enable.toString()
        )

    val hasAdminPasswd: Boolean
        get() = adminPasswd.isNotEmpty()

    var usbLock: Boolean
        get() = PropertyUtil.getSystemProperty(
            PropertyUtil.KEY_USB_LOCK,
            "false"
        ).toBooleanStrictOrNull() ?: false
        set(enable) = PropertyUtil.setSystemProperty(
            PropertyUtil.KEY_USB_LOCK,
            enable.toString()
        )

    var appLock: Boolean
        get() = PropertyUtil.getSystemProperty(
            PropertyUtil.KEY_APP_LOCK,
            "false"
        ).toBooleanStrictOrNull() ?: false
        set(enable) = PropertyUtil.setSystemProperty(
            PropertyUtil.KEY_APP_LOCK,
            enable.toString()
        )

    var userFinAndNfc: Boolean
        get() = PropertyUtil.getSystemProperty(
            PropertyUtil.FIN_AND_NFC_MIC,
            "false"
        ).toBooleanStrictOrNull() ?: false
        set(enable) = PropertyUtil.setSystemProperty(
            PropertyUtil.FIN_AND_NFC_MIC,
            enable.toString()
        )
}
