/*
 * Stores the chosen night mode in SharedPreferences under "nightMode" as the enum's name and
 * applies it through AppCompatDelegate. init re-applies the stored mode, with AUTO as the default.
 * Reads go through getNightMode, so the stored string must match a constant name.
 */
package com.dorrivan.setting.utils

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils

object NightLightSet {
    val switchMode = MutableLiveData(false)
    /**
     * 设置夜间模式
     */
    fun setNightMode(mode: NightMode) {
        if (!isSupportNightMode()) return

        // The final argument true writes synchronously, so the value is stored before the mode is
        // applied.
        SPUtils.getInstance().put("nightMode", mode.name, true)
        AppCompatDelegate.setDefaultNightMode(mode.compatMode())
    }

    enum class NightMode(val value: Int) {
        LIGHT(0),
        NIGHT(1),
        AUTO(2)
    }

    fun NightMode.compatMode(): Int {
        return when (this) {
            NightMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            NightMode.NIGHT -> AppCompatDelegate.MODE_NIGHT_YES
            NightMode.AUTO -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    }

    fun getNightMode(): NightMode {
        // valueOf throws IllegalArgumentException if the stored string is not exactly LIGHT, NIGHT
        // or AUTO.
        val mode = SPUtils.getInstance().getString("nightMode", "AUTO")
        return NightMode.valueOf(mode)
    }

    /**
     * 是否开启了夜间模式
     */
    fun isNightMode(): Boolean {
        if (!isSupportNightMode()) {
            return false
        }
        return when (getNightMode()) {
            NightMode.NIGHT -> true
            NightMode.LIGHT -> false
            else -> Utils.getApp().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_YES > 0
        }
    }

    /**
     * Re-applies the persisted mode, so it must run before UI is shown for the stored choice to
     * take effect.
     */
    fun init() {
        if (!isSupportNightMode()) return
        setNightMode(getNightMode())
    }



    /**
     * 是否支持夜间模式
     */
    fun isSupportNightMode():Boolean{
        return true
    }

}
