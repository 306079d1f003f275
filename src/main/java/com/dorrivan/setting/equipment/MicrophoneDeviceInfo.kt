/*
 * Pairs a platform MicrophoneInfo with the label shown for it.
 */
package com.dorrivan.setting.equipment

import android.media.MicrophoneInfo

data class MicrophoneDeviceInfo(
    val microphoneInfo: MicrophoneInfo,
    val name: String
)
