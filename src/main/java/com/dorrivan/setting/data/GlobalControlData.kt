/*
 * Stores the default brightness as an int in SPUtils' default preferences under one key.
 */
package com.dorrivan.setting.data

import com.blankj.utilcode.util.SPUtils

/**
 * 声明全局的一些控制信息
 */
object GlobalControlData {

    private const val SCENES_BRIGHT_KEY = "scenes_bright"

    // 默认的系统亮度
    private val defBright = 1.0f

    /**
     * defBright 1.0f truncates to 1, the value returned before any save.
     */
    fun getDefBright() = SPUtils.getInstance().getInt(SCENES_BRIGHT_KEY, defBright.toInt())

    fun saveDefBright(brightData: Int) =
        SPUtils.getInstance().put(SCENES_BRIGHT_KEY, brightData)
}
