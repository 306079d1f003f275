/*
 * Routes remote setting and test commands, keyed by an action string, to device operations:
 * locale, microphone, camera and touch tests, Wi-Fi and Ethernet switching, signal source, media
 * volume, backlight brightness and a scheduled power on/off. Parameters arrive as a JSON string
 * that `check` hands to a lambda as a parsed object, and each outcome goes back through
 * `callback(reqId, Boolean)`. Some branches reply before doing the work, and the network switches
 * are delayed 1 s on the main handler. The power schedule branch runs only on `DeviceModel.V3588`.
 */
package com.dorrivan.setting.dms

import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.media.AudioManager
import android.net.EthernetManager
import android.provider.Settings
import com.android.internal.app.LocalePicker
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.droidlogic.app.tv.TvFunctionManager
import com.dorrivan.frame.manager.aidl.DataInfoManager
import com.dorrivan.setting.dms.activity.TouchAct
import com.dorrivan.setting.dms.test.MikeTestKit
import com.dorrivan.setting.dms.utils.DmsPropertyKit
import com.dorrivan.setting.dms.view.CameraTestKit
import com.dorrivan.system.service.aidl.DataInfo
import java.util.Locale

/**
 * @Description: 系统设置
 */
class SettingPart : AbsPart() {

    /**
     * Unknown actions match no branch and get no callback. The empty branches also send no reply.
     */
    override fun handler(action: String, param: String, reqId: String) {
        when(action) {
            "language_setting" -> changeLanguage(param, reqId)
            "system_information" -> SystemInformationKit.systemInformation(reqId)
            "mike_test" -> {
                // The property must equal the string "true" exactly. Any other value, including an
                // unset one, fails the request before any audio work.
                if (DmsPropertyKit.dmsEnableMic != "true") {
                    callback(reqId, false)
                    return
                }
                val audioManager: AudioManager =
                    Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                LogUtils.a("麦克风数量" + audioManager.microphones.size)
                // The device needs more than 3 microphones on V3588 (4 or more) and more than 6
                // elsewhere (7 or more). Below that the reply is false without testing.
                if (Config.currDevice == DeviceModel.V3588) {
                    if (audioManager.microphones.size <= 3) {
                        callback(reqId, false)
                        return
                    }
                    MikeTestKit.testMedia(reqId)
                } else {
                    if (audioManager.microphones.size <= 6) {
                        callback(reqId, false)
                        return
                    }
                    MikeTestKit.testMedia(reqId)
                }
            }
            "touch_test" -> {
                // `reqId` travels as the "reqId" extra. No callback is made here, so this branch
                // never answers the request itself.
                val intent = Intent(Utils.getApp(), TouchAct::class.java)
                intent.putExtra("reqId", reqId)
                ActivityUtils.startActivity(intent)
            }
            "camera_test" -> {
                // Both the property gate and a non-zero camera count must pass before
                // `CameraTestKit.test` runs.
                if (DmsPropertyKit.dmsEnableCamera != "true") {
                    callback(reqId, false)
                    return
                }
                if(CameraTestKit.getCameraNumber() == 0) {
                    callback(reqId, false)
                    return
                }
                CameraTestKit.test(reqId)
            }
            "wallpaper_set" -> { }
            "wifi_switch" -> {
                // `getBoolean("enable")` needs the key, while ssid and pwd default to empty. The
                // reply is true before any Wi-Fi change is tried, so it does not report whether
                // the switch worked.
                check(param, reqId) { jsonObject ->
                    val value = jsonObject.getBoolean("enable")
                    val ssid = jsonObject.optString("ssid", "")
                    val pwd = jsonObject.optString("pwd", "")
                    val connect = ssid.isNotEmpty()
                    callback(reqId, true)
                    // Turning Wi-Fi off is delayed 1 s and leaves Ethernet as it is.
                    if(!value) {
                        ThreadUtils.getMainHandler().postDelayed({ NetworkUtils.setWifiEnabled(false) }, 1000)
                        return@check
                    }
                    // An empty ssid means "enable only": Ethernet is turned off and Wi-Fi on after
                    // 1 s, and nothing is connected.
                    if(!connect) {
                        ThreadUtils.getMainHandler().postDelayed({
                            val ethernetManager: EthernetManager = Utils.getApp()
                                .getSystemService(Context.ETHERNET_SERVICE) as EthernetManager
                            ethernetManager.setEthernetEnabled(false)
                            NetworkUtils.setWifiEnabled(true)
                        }, 1000)
                        return@check
                    }
                    LogUtils.a("连接指定wifi")
                    // With an ssid, the password is sent as a "wifi"/"connect" DataInfo before
                    // `openWifiByAIDL` is called with the same ssid and pwd.
                    DataInfoManager.getInstance().setDataInfo(DataInfo("wifi").apply {
                        this.action = "connect"
                        this.valueList = arrayOf(pwd)
                    })
                    Wifi.openWifiByAIDL(ssid, pwd)
                }
            }
            "lan_switch" -> {
                check(param, reqId) { jsonObject ->
                    val value = jsonObject.getBoolean("value")
                    callback(reqId, true)
                    // With value true, Wi-Fi is switched off first if it is on, and then Ethernet
                    // is enabled. With false, only Ethernet is disabled and Wi-Fi stays as it is.
                    ThreadUtils.getMainHandler().postDelayed({
                        if(value && NetworkUtils.getWifiEnabled()) NetworkUtils.setWifiEnabled(false)
                        val ethernetManager: EthernetManager = Utils.getApp()
                            .getSystemService(Context.ETHERNET_SERVICE) as EthernetManager
                        ethernetManager.setEthernetEnabled(value)
                    }, 1000)
                }
            }
            "boot_signal" -> changeBootSignal(param, reqId)
            "signal" -> changeSignal(param, reqId)
            "voice" -> changeVoice(param, reqId)
            "black_light" -> changeLight(param, reqId)
            "usage_stats" -> AppsUsageStatKit.postAppUsageStats(reqId)
            "red_firmware_update",
            "dsp_firmware_update" -> { }
            "powerOnOff" -> {
                // Other device models get no callback for this action.
                if(Config.currDevice == DeviceModel.V3588) powerOnOff(param, reqId)
            }
        }
    }

    /**
     * Both times are parsed before anything is written, so a bad time answers false and changes
     * nothing. Boot and shutdown follow the same pattern: the switch value always goes to config
     * 48 or 49. When the switch is non-zero, the day pattern is set and then the timing call
     * follows. The reply is true only after both are done.
     */
    private fun powerOnOff(param: String, reqId: String) {
        check(param, reqId) { jsonObject ->
            val bootTime = jsonObject.optString("bootTime", "06:00").let {
                if(it == "null") "06:00" else it
            }
            val bootSwitch = jsonObject.optInt("bootSwitch", 0)
            val bootRepeat = jsonObject.optString("bootRepeat", "-2")
            val shutDownTim = jsonObject.optString("shutDownTime", "23:00").let {
                if(it == "null") "23:00" else it
            }
            val shutDownSwitch = jsonObject.optInt("shutDownSwitch", 0)
            val shutDownRepeat = jsonObject.optString("shutDownRepeat", "-2")
            val bootTimeseconds = timeToSeconds(bootTime)
            val shutDownTimeseconds = timeToSeconds(shutDownTim)
            if (bootTimeseconds == null || shutDownTimeseconds == null) {
                callback(reqId, false)
                return@check
            }
            if(bootSwitch == 0) {
                TvFunctionManager.getInstance().setOtherConfig(48, bootSwitch)
            } else {
                TvFunctionManager.getInstance().setOtherConfig(48, bootSwitch)
                // "-2" means a single run: all-zero days with mode 1. "-1" means every day:
                // all-one days with mode 7. Any other string is passed on unchanged as the day
                // list, with mode 7.
                if (bootRepeat == "-2") {
                    TvFunctionManager.getInstance().setBootTimeCustom("0,0,0,0,0,0,0") // 关闭重复性
                    // boolean boot, int mode, int second
                    TvFunctionManager.getInstance().setTimingBoot(true, 1, bootTimeseconds)
                } else if (bootRepeat == "-1") {
                    TvFunctionManager.getInstance().setBootTimeCustom("1,1,1,1,1,1,1") // 每天重复
                    TvFunctionManager.getInstance().setTimingBoot(true, 7, bootTimeseconds)
                } else {
                    TvFunctionManager.getInstance().setBootTimeCustom(bootRepeat);
                    TvFunctionManager.getInstance().setTimingBoot(true, 7, bootTimeseconds)
                }
            }
            // This setting is written whenever the times parse, whatever the switch values are.
            Settings.System.putInt(Utils.getApp().contentResolver, "setting_poweron_reminder", 1)
            // 设置 关机
            if(shutDownSwitch == 0) {
                // Same structure as the boot branch, using config 49 and the shutdown calls.
                TvFunctionManager.getInstance().setOtherConfig(49, shutDownSwitch);
            } else {
                TvFunctionManager.getInstance().setOtherConfig(49, shutDownSwitch);
                if (shutDownRepeat == "-2") {
                    TvFunctionManager.getInstance().setShutDownTimeCustom("0,0,0,0,0,0,0") // 关闭重复性
                    // boolean boot, int mode, int second
                    TvFunctionManager.getInstance().setTimingShutdown(true, 1, shutDownTimeseconds);
                } else if (shutDownRepeat == "-1") {
                    TvFunctionManager.getInstance().setShutDownTimeCustom("1,1,1,1,1,1,1") // 每天重复
                    TvFunctionManager.getInstance().setTimingShutdown(true, 7, shutDownTimeseconds);
                } else {
                    TvFunctionManager.getInstance().setShutDownTimeCustom(shutDownRepeat);
                    TvFunctionManager.getInstance().setTimingShutdown(true, 7, shutDownTimeseconds);
                }
            }
            callback(reqId, true)
        }

    }

    /**
     * Seconds after midnight from "H:M". "06:30" gives 6·3600 + 30·60 = 23400, and "7:5" gives
     * 25500. Any part after the second is ignored. "0630" has no colon, so it returns null, and so
     * does a non-numeric part.
     */
    private fun timeToSeconds(time: String): Int? {
        val parts = time.split(":")
        if (parts.size < 2) return null
        val hour = parts[0].toIntOrNull() ?: return null
        val minute = parts[1].toIntOrNull() ?: return null
        return hour * 3600 + minute * 60
    }

    private fun changeLanguage(param: String, reqId: String) {
        check(param, reqId) { jsonObject ->
            val value = jsonObject.optString("value", "")
            // `value` is read as language at 0–2 and country at 3–5, so "zh_CN" gives Locale("zh",
            // "CN"). The character at index 2 is not checked, and fewer than 5 characters answer
            // false.
            if (value.length < 5) {
                callback(reqId, false)
                return@check
            }
            // The reply is sent before the locale update runs.
            callback(reqId, true)
            LogUtils.a("local", value.substring(0, 2), value.substring(3, 5))
            LocalePicker.updateLocale(
                Locale(value.substring(0, 2), value.substring(3, 5)))
        }
    }

    /**
     * Replies true before the value is applied. A missing "value" is passed on as an empty string.
     */
    private fun changeBootSignal(param: String, reqId: String) {
        check(param, reqId) { jsonObject ->
            callback(reqId, true)
            val value = jsonObject.optString("value", "")
            ChannelUtils.setBootSignal(value)
        }
    }

    /**
     * Same order as `changeBootSignal`: the reply comes first, then the value (empty by default)
     * goes to `ChannelUtils.setSignal`.
     */
    private fun changeSignal(param: String, reqId: String) {
        check(param, reqId) { jsonObject ->
            callback(reqId, true)
            val value = jsonObject.optString("value", "")
            ChannelUtils.setSignal(value)
        }
    }

    private fun changeVoice(param: String, reqId: String) {
        check(param, reqId) { jsonObject ->
            val value = jsonObject.optInt("value", -1)
            if(value < 0) {
                callback(reqId, false)
                return@check
            }
            LogUtils.a("Setting-voice", value)
            val audioManager: AudioManager = Utils.getApp()
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Flags 0 set the music stream volume without showing the system volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0)
            callback(reqId, true)
        }
    }

    private fun changeLight(param: String, reqId: String) {
        check(param, reqId) { jsonObject ->
            val value = jsonObject.optInt("value", -1)
            if(value < 0) {
                callback(reqId, false)
                return@check
            }
            LogUtils.a("Setting-light", value)
            val dm: DisplayManager = Utils.getApp()
                .getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            // The percentage is scaled to a float on the first display, so 50 becomes 0.5f and 100
            // becomes 1.0f.
            dm.setBrightness(dm.displays.first().displayId, value / 100f)
            callback(reqId, true)
        }
    }
}
