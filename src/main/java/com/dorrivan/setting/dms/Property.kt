package com.dorrivan.setting.dms

object Property {
    /**
     * DEFAULT_CHANNEL 开机启动通道
     * SELECT_SIGNAL 默认通道
     * MEMORY_CHANNEL 上电记忆
     */
    const val DEFAULT_CHANNEL = "persist.boot.channel"
    /**
     * Same key that ChannelUtils.setBootChannel writes for non-V3588 models.
     */
    const val SELECT_SIGNAL = "persist.select.signal"
    const val MEMORY_CHANNEL = "persist.memory.channel"

}
