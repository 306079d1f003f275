package com.dorrivan.setting.libcamera

/**
 * Filled by V4L2Helper.nativeGetCapability. capabilities covers the whole device, while deviceCaps
 * covers only the opened node.
 */
data class V4L2DeviceInfo(
    val driver: String,      // Canonical driver name
    val card: String,        // Device name
    val busInfo: String,     // Location of device
    val version: String,     // version of driver
    val capabilities: Long,  // capabilities

    /**
     * capabilities specific to this node
     */
    val deviceCaps: Long,    // device capabilities

    /**
     * Store reserved field
     */
    val reserved: IntArray          // reserved
)
