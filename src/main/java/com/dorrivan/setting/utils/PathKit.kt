/*
 * Builds per-user directory paths, preferring /data/incremental/<userId> and falling back to
 * /data/anr/<userId> when the first cannot be created. Each getter appends a fixed subdirectory
 * name, and every call re-checks or creates the base directory.
 */
package com.dorrivan.setting.utils

import android.os.UserHandle
import com.blankj.utilcode.util.FileUtils
import java.io.File

object PathKit {
    fun getUserPath(): String {
        // For user 0, path is "/data/incremental/0" and path2 is "/data/anr/0".
        val path = "/data/incremental/" + UserHandle.myUserId()
        val path2 = "/data/anr/" + UserHandle.myUserId()
        if (FileUtils.createOrExistsDir(path)) {
            return path
        } else
            FileUtils.createOrExistsDir(path2)
        return path2
    }
    fun getGetWallpaperPath(): String {
        return getUserPath() + File.separator + "wallpaper"
    }
    fun getGetAppLockPath(): String {
        return getUserPath() + File.separator + "selectAppInfo"
    }
    // The same paths as properties, for callers that read them that way.
    val userPath: String
        /**
         * The JvmName values keep each getter from clashing with the same-named function's JVM
         * signature, e.g. getUserPath().
         */
        @JvmName("userPathGet") get() = getUserPath()
    val getWallpaperPath: String
        @JvmName("wallpaperPathGet") get() = getGetWallpaperPath()
    val getAppLockPath: String
        @JvmName("appLockPathGet") get() = getGetAppLockPath()
    fun getGetFingerprintInfoPath(): String {
        return getUserPath() + File.separator + "fingerprintInfo"
    }
}
