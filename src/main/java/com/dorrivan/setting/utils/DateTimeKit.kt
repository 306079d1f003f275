/*
 * Formats today's date in one of three day, month and year orders, taking the order from a system
 * property that dateFormatValue reads and writes.
 */
package com.dorrivan.setting.utils

import com.dorrivan.setting.admin.PropertyUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 日期和时间工具类
 */
object DateTimeKit {
    /**
     * 日期显示格式值
     * 1：yyyy/MM/dd
     * 2：dd/MM/yyyy
     * 3：MM/dd/yyyy
     */
    var dateFormatValue: String = ""
        get() {
            // Reads the system property on every access and defaults to "1"; the backing field
            // assigned in the setter is not what this returns.
            return PropertyUtil.getSystemProperty(PropertyUtil.DATE_FORMAT_VALUE, "1")
        }
        set(index) {
            field = index
            PropertyUtil.setSystemProperty(PropertyUtil.DATE_FORMAT_VALUE, index)
        }

    //按所选格式获取当前日期
    val dateValue: String get() {
        // Any value other than "2" or "3" falls back to year/month/day, the same as "1"; each call
        // builds a new SimpleDateFormat.
        return when (dateFormatValue) {
            "1" -> {
                SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Calendar.getInstance().timeInMillis)
            }

            "2" -> {
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Calendar.getInstance().timeInMillis)
            }

            "3" -> {
                SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(Calendar.getInstance().timeInMillis)
            }

            else -> {
                SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Calendar.getInstance().timeInMillis)
            }
        }
    }
}
