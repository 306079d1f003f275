/*
 * Names the developer settings rows can refer to. DeveloperAdapter reads thirteen of them as
 * switches and three as button indexes, and the rest fall back to off or 0.
 */
package com.dorrivan.setting.funtion.about.data

enum class SwitchType{
        SWITCH_ADB,
        SWITCH_INTERNET_ADB,
        SWITCH_TOUCH_RESPOND,
        SWITCH_POINT_LOCATION,
        SWITCH_SURFACE_REFRESH,
        SWITCH_LAYOUT_DEBUG,
        SWITCH_RTL,
        SWITCH_VIEW_REFRESH,
        SWITCH_HARDWARE_REFRESH,
        SWITCH_GPU_OVERDRAW,
        SWITCH_STRICT_MODE,
        SWITCH_HWUI_SHOW,
        SWITCH_ALWAYS_FINISH,
        SWITCH_PROCESS_LIMIT,
        SWITCH_CRASH_DIALOG,
        SWITCH_ANR_DIALOG,
        SWITCH_REVOKE_PERM_FLAG,
        KEY_OVERDRAW_DEBUG,
        SWITCH_STAY_ON
}
