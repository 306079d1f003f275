/*
 * Describes one camera control as reported by a V4L2 control query and turns its numeric type and
 * flag bits into display text. The description and check methods compare against the type and flag
 * constants in the companion object. The control-ID constants are not used by this class's
 * methods.
 */
package com.dorrivan.setting.libcamera

data class V4L2QueryCtrl(
    val id: Int,               // 控制ID（如V4L2_CID_BRIGHTNESS）
    val name: String,          // 控制名称
    val type: Int,             // 控制类型（如V4L2_CTRL_TYPE_INTEGER）
    val minimum: Int,          // 最小值
    val maximum: Int,          // 最大值
    val step: Int,             // 步长
    val defaultValue: Int,     // 默认值
    val flags: Int,            // 标志
) {
    // 获取控制类型的文本描述
    fun getTypeDescription(): String {
        // Types without a listed case fall back to a label that carries the raw number, e.g. type
        // 7 gives 未知类型(7).
        return when (type) {
            V4L2_CTRL_TYPE_INTEGER -> "整数"
            V4L2_CTRL_TYPE_BOOLEAN -> "布尔值"
            V4L2_CTRL_TYPE_MENU -> "菜单"
            V4L2_CTRL_TYPE_BUTTON -> "按钮"
            V4L2_CTRL_TYPE_INTEGER64 -> "64位整数"
            V4L2_CTRL_TYPE_CTRL_CLASS -> "控件类"
            else -> "未知类型($type)"
        }
    }

    // 获取控制标志的文本描述
    fun getFlagsDescription(): String {
        // A zero mask returns 无 instead of an empty string.
        if (flags == 0) return "无"

        val flagStrings = mutableListOf<String>()
        // Infix and binds tighter than !=, so each test reads (flags and bit) != 0. Bits are
        // checked in ascending order, e.g. flags 0x24 gives READ_ONLY,SLIDER. Set bits above 0x80
        // match nothing, so a mask holding only such bits gives an empty string.
        if (flags and V4L2_CTRL_FLAG_DISABLED != 0) flagStrings.add("DISABLED")
        if (flags and V4L2_CTRL_FLAG_GRABBED != 0) flagStrings.add("GRABBED")
        if (flags and V4L2_CTRL_FLAG_READ_ONLY != 0) flagStrings.add("READ_ONLY")
        if (flags and V4L2_CTRL_FLAG_UPDATE != 0) flagStrings.add("UPDATE")
        if (flags and V4L2_CTRL_FLAG_INACTIVE != 0) flagStrings.add("INACTIVE")
        if (flags and V4L2_CTRL_FLAG_SLIDER != 0) flagStrings.add("SLIDER")
        if (flags and V4L2_CTRL_FLAG_WRITE_ONLY != 0) flagStrings.add("WRITE_ONLY")
        if (flags and V4L2_CTRL_FLAG_VOLATILE != 0) flagStrings.add("VOLATILE")

        return flagStrings.joinToString(",")
    }

    // 检查是否为只读控制
    fun isReadOnly(): Boolean {
        // Uses the same bit test as the READ_ONLY entry in getFlagsDescription, so the two always
        // agree.
        return flags and V4L2_CTRL_FLAG_READ_ONLY != 0
    }

    // 检查是否为只写控制
    fun isWriteOnly(): Boolean {
        return flags and V4L2_CTRL_FLAG_WRITE_ONLY != 0
    }

    // 检查是否被禁用
    fun isDisabled(): Boolean {
        return flags and V4L2_CTRL_FLAG_DISABLED != 0
    }

    companion object {
        const val V4L2_CID_BRIGHTNESS = 0x00980900
        const val V4L2_CID_CONTRAST = 0x00980901
        const val V4L2_CID_SATURATION = 0x00980902
        const val V4L2_CID_HUE = 0x00980903
        const val V4L2_CID_EXPOSURE_AUTO = 0x009a0901
        const val V4L2_CID_EXPOSURE_ABSOLUTE = 0x009a0902
        const val V4L2_CID_FOCUS_AUTO = 0x009a090c
        const val V4L2_CID_FOCUS_ABSOLUTE = 0x009a090a
        const val V4L2_CID_ZOOM_ABSOLUTE = 0x009a090d
        const val V4L2_CID_AUDIO_VOLUME = 0x00980905
        const val V4L2_CID_AUTO_WHITE_BALANCE = 0x0098090c

        const val V4L2_CTRL_TYPE_INTEGER = 1
        const val V4L2_CTRL_TYPE_BOOLEAN = 2
        const val V4L2_CTRL_TYPE_MENU = 3
        const val V4L2_CTRL_TYPE_BUTTON = 4
        const val V4L2_CTRL_TYPE_INTEGER64 = 5
        const val V4L2_CTRL_TYPE_CTRL_CLASS = 6

        // 控制标志
        const val V4L2_CTRL_FLAG_DISABLED = 0x0001
        /**
         * Each flag is a single distinct bit, so several can be combined in one flags value and
         * tested independently.
         */
        const val V4L2_CTRL_FLAG_GRABBED = 0x0002
        const val V4L2_CTRL_FLAG_READ_ONLY = 0x0004
        const val V4L2_CTRL_FLAG_UPDATE = 0x0008
        const val V4L2_CTRL_FLAG_INACTIVE = 0x0010
        const val V4L2_CTRL_FLAG_SLIDER = 0x0020
        const val V4L2_CTRL_FLAG_WRITE_ONLY = 0x0040
        const val V4L2_CTRL_FLAG_VOLATILE = 0x0080
    }
}
