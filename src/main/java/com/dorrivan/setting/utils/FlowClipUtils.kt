/*
 * Holds one shared, nullable FlowClipClient that any caller may set or read.
 */
package com.dorrivan.setting.utils

import com.dorrivan.setting.aidl.FlowClipClient

object FlowClipUtils {
    var flowClipClient: FlowClipClient? = null
}
