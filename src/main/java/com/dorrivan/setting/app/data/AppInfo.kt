/*
 * Holds one installed app's display data, with flags and version read from an optional
 * PackageInfo. Two entries count as equal when name and package name match, whatever their icons,
 * sizes or PackageInfo.
 */
package com.dorrivan.setting.app.data

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable

/**
 * 应用信息实体类
 */
class AppInfo() {
    /**
     * Set by the three-argument constructor; with the no-argument one, reading it before
     * assignment throws.
     */
    lateinit var appName: String            // 应用名称
    lateinit var packageName: String     // 包名
    lateinit var appIcon: Drawable         // 图标
    var packageInfo: PackageInfo? = null
    var appPath: String? = null         // APK文件
    var appSize: String? = null         // APK文件大小
    var dataSize: String? = null
    var cacheSize: String? = null
    var isCanStop: Boolean = false

    constructor(appName: String, packageName: String, appIcon: Drawable) : this() {
        this.appName = appName
        this.packageName = packageName
        this.appIcon = appIcon
    }

    // 是否系统应用
    val isSystemApp: Boolean
        get() = ((packageInfo?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_SYSTEM) != 0

    // 版本号
    val version: String
        get() = packageInfo?.versionName ?: ""

    /**
     * Falls back to 0 when packageInfo is null, just as isSystemApp falls back to false and
     * version to an empty string.
     */
    val versionCode: Long
        get() = packageInfo?.longVersionCode ?: 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppInfo) return false
        return appName == other.appName && packageName == other.packageName
    }

    override fun hashCode(): Int {
        return appName.hashCode() * 31 + packageName.hashCode()
    }
}
