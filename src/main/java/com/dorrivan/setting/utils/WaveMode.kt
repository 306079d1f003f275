package com.dorrivan.setting.utils

/**
 * Direction of the wave motion.
 */
enum class WaveMode {
	UP_DOWN,    //上下
	LEFT_RIGHT    //左右
}
