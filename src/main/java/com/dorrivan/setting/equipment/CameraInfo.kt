/*
 * Holds one camera's title, id, format code, USB ids and device path.
 */
package com.dorrivan.setting.equipment

data class CameraInfo(
    val title: String,
    val cameraId: String,
    val format: Int,
    val vendorId: String,
    val productId: String,
    val devicePath: String
)
