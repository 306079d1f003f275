package com.dorrivan.setting.libcamera

/**
 * Bit masks for the capabilities and deviceCaps fields of V4L2DeviceInfo; test a bit with "and"
 * and compare against 0L. Long is used so bit 31 stays positive instead of turning into a negative
 * Int.
 */
object V4L2Capabilities {
    // 1. Base capabilities
    const val V4L2_CAP_VIDEO_CAPTURE         = 1L shl 0    // Device supports video capture
    /**
     * Bit 3 is not assigned in this object, so the masks jump from 1L shl 2 to 1L shl 4.
     */
    const val V4L2_CAP_VIDEO_OUTPUT          = 1L shl 1    // Device supports video output
    const val V4L2_CAP_VIDEO_OVERLAY         = 1L shl 2    // Device supports video overlay
    const val V4L2_CAP_VBI_CAPTURE           = 1L shl 4    // Device supports VBI capture
    const val V4L2_CAP_VBI_OUTPUT            = 1L shl 5    // Device supports VBI output
    const val V4L2_CAP_SLICED_VBI_CAPTURE    = 1L shl 6    // Device supports sliced VBI capture
    const val V4L2_CAP_SLICED_VBI_OUTPUT     = 1L shl 7    // Device supports sliced VBI output
    const val V4L2_CAP_RDS_CAPTURE           = 1L shl 8    // Device supports RDS capture
    const val V4L2_CAP_VIDEO_OUTPUT_OVERLAY  = 1L shl 9    // Device supports video output overlay
    const val V4L2_CAP_HW_FREQ_SEEK          = 1L shl 10   // Hardware frequency seek is supported
    const val V4L2_CAP_RDS_OUTPUT            = 1L shl 11   // Device supports RDS output
    const val V4L2_CAP_VIDEO_CAPTURE_MPLANE  = 1L shl 12   // Device supports multiplanar video capture
    const val V4L2_CAP_VIDEO_OUTPUT_MPLANE   = 1L shl 13   // Device supports multiplanar video output
    const val V4L2_CAP_VIDEO_M2M_MPLANE      = 1L shl 14   // Device supports multiplanar in-out
    const val V4L2_CAP_VIDEO_M2M             = 1L shl 15   // Device supports single-planar in-out
    const val V4L2_CAP_TUNER                 = 1L shl 16   // Has a tuner
    const val V4L2_CAP_AUDIO                 = 1L shl 17   // Has audio support
    const val V4L2_CAP_RADIO                 = 1L shl 18   // Is a radio device

    // 2. Extra capabilities
    const val V4L2_CAP_MODULATOR             = 1L shl 19   // Has a modulator
    const val V4L2_CAP_SDR_CAPTURE           = 1L shl 20   // Device supports SDR capture
    const val V4L2_CAP_EXT_PIX_FORMAT        = 1L shl 21   // Device supports extended pixel formats
    const val V4L2_CAP_SDR_OUTPUT            = 1L shl 22   // Device supports SDR output
    const val V4L2_CAP_META_CAPTURE          = 1L shl 23   // Device supports metadata capture
    /**
     * Bits 24 to 26 describe the I/O methods the node offers, not the kind of device.
     */
    const val V4L2_CAP_READWRITE             = 1L shl 24   // read/write systemcalls
    const val V4L2_CAP_ASYNCIO               = 1L shl 25   // async I/O
    const val V4L2_CAP_STREAMING             = 1L shl 26   // streaming I/O ioctls
    const val V4L2_CAP_META_OUTPUT           = 1L shl 27   // Device supports metadata output
    const val V4L2_CAP_TOUCH                 = 1L shl 28   // Device supports touch events
    const val V4L2_CAP_IO_MC                 = 1L shl 29   // Is part of media controller
    
    // 3. Device capabilities
    const val V4L2_CAP_DEVICE_CAPS           = 1L shl 31   // Device capabilities field is filled in
}
