package com.dorrivan.setting.channel

// 定义数据类实现 SwitchDataItem 接口
data class EdidData(override val displayTitle: String, override val value: Int) : SwitchDataItem<Int>
