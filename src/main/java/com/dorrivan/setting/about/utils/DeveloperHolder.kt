/*
 * Each boolean option has an is… reader and a switch… writer over the same key, while the three
 * multi-choice options only have index readers. Settings keys go through the app's
 * ContentResolver, the layout and refresh debug properties go through setDebugProperty, which
 * writes and then pokes every binder service on a background thread, and SurfaceFlinger is reached
 * through raw binder parcels. Strict mode, always-finish and the process limit go through the
 * window manager and activity manager services. Failures there are logged, and the failing readers
 * return false or index 0.
 */
package com.dorrivan.setting.about.utils

import android.app.ActivityManager
import android.os.IBinder
import android.os.Parcel
import android.os.ServiceManager
import android.os.SystemProperties
import android.provider.Settings
import android.view.WindowManagerGlobal
import com.android.internal.app.LocalePicker
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

/**
 * Reads and writes the system's developer options: global/secure/system settings, debug system
 * properties (followed by a poke so running apps re-read them), SurfaceFlinger flags and activity
 * manager switches. Every call goes to the system, nothing is cached here.
 */
class DeveloperHolder {

    /**
     * This is a getter, so the application's ContentResolver is fetched anew on every use instead
     * of being stored.
     */
    private val resolver get() = Utils.getApp().contentResolver

    /**
     * A missing key reads as 0, so false. Unlike the != 0 checks below, a stored 2 also reads as
     * false here.
     */
    fun isDeveloperOptionsEnable(): Boolean =
        Settings.Global.getInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1

    fun switchDeveloperOptions(enable: Boolean) {
        Settings.Global.putInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, if (enable) 1 else 0)
    }

    fun isADBEnable(): Boolean = Settings.Global.getInt(resolver, Settings.Global.ADB_ENABLED, 0) == 1

    fun switchADB(enable: Boolean) {
        Settings.Global.putInt(resolver, Settings.Global.ADB_ENABLED, if (enable) 1 else 0)
    }

    // 网络 adb
    fun isInternetAdbEnable(): Boolean = SystemProperties.getBoolean(INTERNET_ADB, false)

    /**
     * Written as "1" or "0", which SystemProperties.getBoolean reads back as true and false.
     */
    fun switchInternetAdb(enable: Boolean) {
        SystemProperties.set(INTERNET_ADB, if (enable) "1" else "0")
    }

    // 显示点按操作反馈
    fun isTouchRespondEnable(): Boolean = Settings.System.getInt(resolver, SHOW_TOUCHES, 0) != 0

    fun switchTouchRespond(enable: Boolean) {
        Settings.System.putInt(resolver, SHOW_TOUCHES, if (enable) 1 else 0)
    }

    // 指针位置
    fun isPointLocationEnable(): Boolean = Settings.System.getInt(resolver, POINTER_LOCATION, 0) != 0

    fun switchPointLocation(enable: Boolean) {
        Settings.System.putInt(resolver, POINTER_LOCATION, if (enable) 1 else 0)
    }

    // 显示surface更新: SurfaceFlinger reports its debug flags on 1010, the third int is the flash
    fun isShowSurfaceRefreshEnable(): Boolean {
        // Without a SurfaceFlinger service, nothing is sent and the option reads as off.
        val flinger = ServiceManager.getService("SurfaceFlinger") ?: return false
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        return try {
            data.writeInterfaceToken(SURFACE_COMPOSER)
            flinger.transact(1010, data, reply, 0)
            // Keep these reads in this order, because each readInt consumes the next int of the
            // reply.
            reply.readInt()
            reply.readInt()
            reply.readInt() != 0
        } catch (e: Exception) {
            LogUtils.e(e)
            false
        } finally {
            // Both parcels go back to the pool on every path, including after an exception.
            data.recycle()
            reply.recycle()
        }
    }

    fun switchShowSurfaceRefresh(enable: Boolean) {
        // There is no reply parcel because nothing is read back, and the interface token must come
        // before the flag int.
        val flinger = ServiceManager.getService("SurfaceFlinger") ?: return
        val data = Parcel.obtain()
        try {
            data.writeInterfaceToken(SURFACE_COMPOSER)
            data.writeInt(if (enable) 1 else 0)
            flinger.transact(1002, data, null, 0)
        } catch (e: Exception) {
            LogUtils.e(e)
        } finally {
            data.recycle()
        }
    }

    // 显示布局边界
    fun isDebugLayoutEnable(): Boolean = SystemProperties.getBoolean(DEBUG_LAYOUT, false)

    fun switchDebugLayout(enable: Boolean) {
        // Unlike the two refresh options below, this one stores "false" when off rather than an
        // empty value.
        setDebugProperty(DEBUG_LAYOUT, if (enable) "true" else "false")
    }

    // 强制使用从右到左的布局方向
    fun isRTLEnable(): Boolean = Settings.Global.getInt(resolver, Settings.Global.DEVELOPMENT_FORCE_RTL, 0) != 0

    fun switchRTL(enable: Boolean) {
        Settings.Global.putInt(resolver, Settings.Global.DEVELOPMENT_FORCE_RTL, if (enable) 1 else 0)
        // The global setting and the debug property are both written before the locale is
        // re-applied.
        SystemProperties.set(FORCE_RTL, if (enable) "1" else "0")
        // Re-applying the current locale makes every app pick up the new direction
        LocalePicker.updateLocale(Utils.getApp().resources.configuration.locales[0])
    }

    // 显示视图更新
    fun isViewRefreshEnable(): Boolean = SystemProperties.getBoolean(SHOW_DIRTY_REGIONS, false)

    fun switchViewRefresh(enable: Boolean) {
        // Turning it off clears the property to an empty string, which getBoolean reads as its
        // default, false.
        setDebugProperty(SHOW_DIRTY_REGIONS, if (enable) "true" else null)
    }

    // 显示硬件层更新
    fun isShowHardwareRefresh(): Boolean = SystemProperties.getBoolean(SHOW_LAYERS_UPDATES, false)

    fun switchShowHardwareRefresh(enable: Boolean) {
        setDebugProperty(SHOW_LAYERS_UPDATES, if (enable) "true" else null)
    }

    // 启用严格模式
    fun isStrictModeEnable(): Boolean = SystemProperties.getBoolean(STRICT_MODE_VISUAL, false)

    fun switchStrictMode(enable: Boolean) {
        try {
            // When getWindowManagerService() returns null, nothing is written. Off sends an empty
            // string, which isStrictModeEnable reads as false.
            WindowManagerGlobal.getWindowManagerService()?.setStrictModeVisualIndicatorPreference(if (enable) "1" else "")
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    // 不保留活动
    fun isAlwaysFinish(): Boolean = Settings.Global.getInt(resolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) != 0

    fun switchAlwaysFinish(enable: Boolean) {
        try {
            // The value is written through the activity manager but read from the global setting,
            // and a failed call is only logged.
            ActivityManager.getService().setAlwaysFinish(enable)
        } catch (e: Exception) {
            LogUtils.e(e)
        }
    }

    // 显示首次崩溃对话框
    fun isShowCrashEnable(): Boolean = Settings.Secure.getInt(resolver, SHOW_FIRST_CRASH_DIALOG, 0) != 0

    fun switchShowCrashDialog(enable: Boolean) {
        Settings.Secure.putInt(resolver, SHOW_FIRST_CRASH_DIALOG, if (enable) 1 else 0)
    }

    // 显示所有"应用无响应"
    fun isShowBgAnrEnable(): Boolean = Settings.Secure.getInt(resolver, ANR_SHOW_BACKGROUND, 0) != 0

    fun switchShowBgAnrDialog(enable: Boolean) {
        Settings.Secure.putInt(resolver, ANR_SHOW_BACKGROUND, if (enable) 1 else 0)
    }

    // 监控 GPU 渲染模式: index into false / visual_bars / true
    fun getIndexHWUIMode(): Int = indexOfProperty(HWUI_PROFILE, HWUI_PROFILE_VALUES)

    // 调试 GPU 过度绘制: index into false / show / show_deuteranomaly
    fun getIndexGpuOverDraw(): Int = indexOfProperty(HWUI_OVERDRAW, HWUI_OVERDRAW_VALUES)

    // 后台进程限制: index into standard / none / at most 1..4
    fun getIndexBgLimitMode(): Int {
        return try {
            // A limit missing from the list gives -1, which is lifted to 0 just as on failure. A
            // limit of 3 gives index 4.
            PROCESS_LIMIT_VALUES.indexOf(ActivityManager.getService().processLimit).coerceAtLeast(0)
        } catch (e: Exception) {
            LogUtils.e(e)
            0
        }
    }

    private fun indexOfProperty(key: String, values: List<String>): Int {
        // A missing key falls back to values[0], which is index 0, and a value not in the list
        // also maps to 0.
        return values.indexOf(SystemProperties.get(key, values[0])).coerceAtLeast(0)
    }

    /**
     * Debug properties are only read by apps when told to, so every binder service is poked after
     * the property is written.
     */
    private fun setDebugProperty(key: String, value: String?) {
        // The property is written first, so services read the new value when they are poked.
        SystemProperties.set(key, value ?: "")
        // Each listed service takes one binder call, so the loop runs on its own thread and the
        // caller returns at once.
        Thread {
            for (service in ServiceManager.listServices() ?: emptyArray()) {
                // checkService gives null for a service that is not running, and that service is
                // skipped.
                val binder = ServiceManager.checkService(service) ?: continue
                val data = Parcel.obtain()
                try {
                    // The call sends empty data with no reply parcel, so the transaction code
                    // alone is what reaches the service.
                    binder.transact(IBinder.SYSPROPS_TRANSACTION, data, null, 0)
                } catch (e: Exception) {
                    // a dead or refusing service is skipped
                } finally {
                    data.recycle()
                }
            }
        }.start()
    }

    companion object {
        private const val INTERNET_ADB = "persist.internet_adb_enable"
        private const val SHOW_TOUCHES = "show_touches"
        private const val POINTER_LOCATION = "pointer_location"
        private const val SURFACE_COMPOSER = "android.ui.ISurfaceComposer"
        private const val DEBUG_LAYOUT = "debug.layout"
        private const val FORCE_RTL = "debug.force_rtl"
        private const val SHOW_DIRTY_REGIONS = "debug.hwui.show_dirty_regions"
        private const val SHOW_LAYERS_UPDATES = "debug.hwui.show_layers_updates"
        private const val STRICT_MODE_VISUAL = "persist.sys.strictmode.visual"
        private const val SHOW_FIRST_CRASH_DIALOG = "show_first_crash_dialog_dev_option"
        private const val ANR_SHOW_BACKGROUND = "anr_show_background"
        private const val HWUI_PROFILE = "debug.hwui.profile"
        private const val HWUI_OVERDRAW = "debug.hwui.overdraw"
        /**
         * The order gives each value its index, and the first entry is also the default when the
         * key is unset.
         */
        private val HWUI_PROFILE_VALUES = listOf("false", "visual_bars", "true")
        private val HWUI_OVERDRAW_VALUES = listOf("false", "show", "show_deuteranomaly")
        private val PROCESS_LIMIT_VALUES = listOf(-1, 0, 1, 2, 3, 4)
    }
}
