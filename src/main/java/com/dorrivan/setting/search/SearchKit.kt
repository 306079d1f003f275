/*
 * Supplies the data that settings search runs over and the highlighting applied to matches.
 * getAllString builds one SearchList per settings section on every call. Each SearchList has a
 * title and subtitle entries looked up by key through LangKit, plus an icon from the module's
 * mipmaps, and the method stores the list in allString before returning it. highlightText colors
 * the first case-insensitive occurrence of a query within one string, giving the kind of
 * SpannableString that SearchResult keeps as coloredTitle and coloredSubtitle.
 */
package com.dorrivan.setting.search

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R

/**
 * As a Kotlin object this is a single shared instance, so allString is shared by every caller in
 * the process.
 */
object SearchKit {
    // 存储搜索数据
    private var allString: List<SearchList> = emptyList()

    // 获取所有搜索项的数据
    fun getAllString(): List<SearchList> {
        // The list is rebuilt on each call, so every string is fetched again from LangKit and
        // reflects whatever it returns at that moment. Sections with no searchable entries carry
        // listOf(""), a single empty subtitle rather than an empty list. The wired connection
        // section also lists its own header title among its entries.
        val list = listOf(
            SearchList(
                LangKit.getString("header_title_about"),
                R.mipmap.ic_header_about,
                listOf(
                    LangKit.getString("personalise_re_device_name"),
                    LangKit.getString("about_model"),
                    LangKit.getString("about_cpu"),
                    LangKit.getString("about_gpu"),
                    LangKit.getString("about_memory"),
                    LangKit.getString("about_storage"),
                    LangKit.getString("about_android_version"),
                    LangKit.getString("about_software_version"),
                    LangKit.getString("about_kernel_version"),
                    LangKit.getString("about_agreement")
                )
            ),

            SearchList(
                LangKit.getString("header_title_user"),//用户
                R.mipmap.ic_header_user,
                listOf("")
            ),

            SearchList(
                LangKit.getString("header_title_update"),//更新
                R.mipmap.ic_header_system_update,
                listOf(
                    LangKit.getString("update_online"),
                    LangKit.getString("update_local")
                )
            ),

            SearchList(
                LangKit.getString("header_title_reset"),//恢复出厂设置
                R.mipmap.ic_header_reset,
                listOf(
                    LangKit.getString("reset_device")
                )
            ),

            SearchList(
                LangKit.getString("header_title_eth"),//有线连接
                R.mipmap.ic_header_wired_network,
                listOf(
                    LangKit.getString("header_title_eth"),
                    LangKit.getString("eth_mac"),
                    LangKit.getString("eth_ip"),
                    LangKit.getString("eth_mask"),
                    LangKit.getString("eth_gateway"),
                    LangKit.getString("eth_dns")
                )
            ),

            SearchList(
                LangKit.getString("header_title_wifi"),//无线连接
                R.mipmap.ic_header_wireless_network,
                listOf("")
            ),

            SearchList(
                LangKit.getString("header_title_ap"),//便携式移动热点
                R.mipmap.ic_header_portable_hotspot,
                listOf(
                    LangKit.getString("ap_name"),
                    LangKit.getString("ap_password"),
                    LangKit.getString("ap_band"),
                    LangKit.getString("ap_hidden_ssid")
                )
            ),

            SearchList(
                LangKit.getString("header_title_bt"),//蓝牙
                R.mipmap.ic_header_bluetooth,
                listOf(
                    LangKit.getString("bt_devices_name")
                )
            ),

            SearchList(
                LangKit.getString("header_title_language"),//语言
                R.mipmap.ic_header_language,
                listOf("")
            ),

            SearchList(
                LangKit.getString("header_title_input"),//输入法
                R.mipmap.ic_header_input,
                listOf("")
            ),

            SearchList(
                LangKit.getString("header_title_datetime"),//日期和时间
                R.mipmap.ic_header_datetime,
                listOf(
                    LangKit.getString("datetime_auto_time"),
                    LangKit.getString("datetime_set_time"),
                    LangKit.getString("datetime_set_date"),
                    LangKit.getString("datetime_24_hour_format"),
                    LangKit.getString("datetime_set_timezone")
                )
            ),

            SearchList(
                LangKit.getString("header_title_display"),//显示
                R.mipmap.ic_header_display,
                listOf(
                    LangKit.getString("display_eye_protection"),
                    LangKit.getString("display_brightness"),
                    LangKit.getString("display_screen_adjustment"),
                    LangKit.getString("display_color_mode"),
                    LangKit.getString("display_darkMode"),
                    LangKit.getString("display_signal_out")
                )
            ),

            SearchList(
                LangKit.getString("header_title_sound"),//声音
                R.mipmap.ic_header_sound,
                listOf(
                    LangKit.getString("sound_volume"),
                    LangKit.getString("sound_analog_mic"),
                    LangKit.getString("sound_input"),
                    LangKit.getString("sound_output")
                )
            ),

            SearchList(
                LangKit.getString("header_title_app"),//应用程序
                R.mipmap.ic_header_app,
                listOf("")
            ),

            SearchList(
                LangKit.getString("header_title_equipment"),//关联设备
                R.mipmap.ic_header_equipment,
                listOf("")
            ),

            SearchList(
                LangKit.getString("header_title_chanel"),//通道管理
                R.mipmap.ic_header_boot_channel,
                listOf(
                    LangKit.getString("chanel_boot"),
                    LangKit.getString("chanel_blue_screen"),
                    LangKit.getString("chanel_return"),
                    LangKit.getString("chanel_standby")
                )
            ),

            SearchList(
                LangKit.getString("header_title_alarm"),//定时任务
                R.mipmap.ic_header_alarm,
                listOf(
                    LangKit.getString("alarm_sleep"),
                    LangKit.getString("alarm_power_button"),
                    LangKit.getString("alarm_startup"),
                    LangKit.getString("alarm_shutdown"),
                    LangKit.getString("alarm_poweron"),
                    LangKit.getString("enable_screen"),
                    LangKit.getString("set_screen")
                )
            ),

            SearchList(
                LangKit.getString("header_title_more"),//更多
                R.mipmap.ic_header_more,
                listOf(
                    LangKit.getString("more_floating_ball_switch"),
                    LangKit.getString("more_side"),
                    LangKit.getString("more_light_sensitive_switch"),
                    LangKit.getString("more_five_fingers"),
                    LangKit.getString("more_three_fingers")
                )
            ),

            SearchList(
                LangKit.getString("header_title_lock"),//锁定管理
                R.mipmap.ic_header_lock,
                listOf(
                    LangKit.getString("lock_boot"),
                    LangKit.getString("lock_usb"),
                    LangKit.getString("lock_app"),
                    LangKit.getString("lock_touch")
                )
            ),

            SearchList(
                LangKit.getString("header_title_dms"),//设备访问控制
                R.mipmap.ic_header_dms,
                listOf(
                    LangKit.getString("dms_file"),
                    LangKit.getString("dms_app"),
                    LangKit.getString("dms_power"),
                    LangKit.getString("dms_camera"),
                    LangKit.getString("dms_mic")
                )
            )
        )

        // allString starts empty and is overwritten on every call, so it only ever holds the most
        // recently built list.
        allString = list

        // This returns the same list object that was just stored in allString.
        return allString
    }

    // 高亮文本中匹配的词条
    fun highlightText(text: String, searchText: String): SpannableString? {
        // The search starts at index 0, ignores case and finds only the first match, so later
        // occurrences stay uncolored. For example, the text "Bluetooth" with the query "TOO" gives
        // index 4.
        val index = text.indexOf(searchText, 0, ignoreCase = true)
        return if (index != -1) {
            // A new SpannableString is made for each match, so the input text stays plain and the
            // result carries exactly one color span.
            val spannable = SpannableString(text)
            // The span runs from index to index plus the query length, so the example above gives
            // 4..7, which covers "too". The color is resolved through the application context from
            // Utils, so no Activity is needed.
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(Utils.getApp(), R.color.highlight_color)),
                index,
                index + searchText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable
        } else {
            // A null result means no match, so callers can tell matching strings from non-matching
            // ones without inspecting spans.
            null // 没有匹配的文本
        }
    }
}
