package com.dorrivan.setting.data

import android.graphics.drawable.Drawable
import java.io.File

/**
 * 应用信息实体类
 */
data class AppInfo(
    val name: String,            // 应用名称
    val packageName: String,     // 包名
    val icon: Drawable,         // 图标
    val isSystem: Boolean,      // 是否系统应用
    val apkFile: File,         // APK文件
    val versionName: String,    // 版本号
    val apkSize: String         // APK文件大小
) {
    /**
     * Two entries are equal when name and package name match, even if icon, version, size or APK
     * file differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppInfo) return false
        return name == other.name && packageName == other.packageName
    }

    /**
     * Built from the same two fields as equals, so equal entries always hash alike.
     */
    override fun hashCode(): Int {
        return name.hashCode() * 31 + packageName.hashCode()
    }
}
