/*
 * Exposes six DMS control switches as string properties backed by system properties through
 * PropertyUtil. Each getter reads its own PropertyUtil key on every access and passes "true" as
 * the default. Each setter stores the value in the backing field and then writes it to the same
 * key, so reads reflect the system property rather than the field.
 */
package com.dorrivan.setting.dms.utils

import com.dorrivan.setting.admin.PropertyUtil

object DmsPropertyKit {
    /**
     * The empty string only seeds the backing field; the getter never returns it and always reads
     * through PropertyUtil with "true" as the default.
     */
    var dmsEnable: String = ""
        get() = PropertyUtil.getSystemProperty(PropertyUtil.DMS_CONTROL, "true")
        set(value) {
            field = value
            PropertyUtil.setSystemProperty(PropertyUtil.DMS_CONTROL, value)
        }

    var dmsEnableFile: String = ""
        get() = PropertyUtil.getSystemProperty(PropertyUtil.DMS_CONTROL_FILE, "true")
        set(value) {
            field = value
            PropertyUtil.setSystemProperty(PropertyUtil.DMS_CONTROL_FILE, value)
        }
    var dmsEnableInstall: String = ""
        get() = PropertyUtil.getSystemProperty(PropertyUtil.DMS_CONTROL_INSTALL, "true")
        set(value) {
            field = value
            PropertyUtil.setSystemProperty(PropertyUtil.DMS_CONTROL_INSTALL, value)
        }
    var dmsEnablePower: String = ""
        get() = PropertyUtil.getSystemProperty(PropertyUtil.DMS_CONTROL_POWER, "true")
        set(value) {
            field = value
            PropertyUtil.setSystemProperty(PropertyUtil.DMS_CONTROL_POWER, value)
        }
    var dmsEnableCamera: String = ""
        get() = PropertyUtil.getSystemProperty(PropertyUtil.DMS_CONTROL_CAMERA, "true")
        set(value) {
            field = value
            PropertyUtil.setSystemProperty(PropertyUtil.DMS_CONTROL_CAMERA, value)
        }
    var dmsEnableMic: String = ""
        get() = PropertyUtil.getSystemProperty(PropertyUtil.DMS_CONTROL_MIC, "true")
        set(value) {
            field = value
            PropertyUtil.setSystemProperty(PropertyUtil.DMS_CONTROL_MIC, value)
        }
}
