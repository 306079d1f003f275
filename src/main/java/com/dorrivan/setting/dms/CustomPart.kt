package com.dorrivan.setting.dms

import android.content.Intent
import com.blankj.utilcode.util.Utils

/**
 * @Description: 自定义事件: passed on to the apps on the device as a broadcast whose action is the
 * event's, with the param and req_id as extras.
 */
class CustomPart : AbsPart() {

    override fun handler(action: String, param: String, reqId: String) {
        // An empty string cannot name a broadcast action, so the request is refused.
        if (action.isEmpty()) {
            callback(reqId, false)
            return
        }
        Utils.getApp().sendBroadcast(Intent(action).apply {
            putExtra("param", param)
            putExtra("req_id", reqId)
        })
        // True means only that the broadcast was sent, not that any app received it.
        callback(reqId, true)
    }
}
