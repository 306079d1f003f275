package com.dorrivan.setting.dms

import com.blankj.utilcode.util.LogUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * A DMS module: handles the actions of one message type.
 */
abstract class AbsPart {

    /**
     * Called once per message of this module, with the action, the raw param string and the
     * request id to answer.
     */
    abstract fun handler(action: String, param: String, reqId: String)

    /**
     * Runs block with param read as a JSON object; a param that is not one, or lacks a field the
     * block requires, is answered as failed.
     */
    protected fun check(param: String, reqId: String, block: (JSONObject) -> Unit) {
        try {
            block(JSONObject(param))
        } catch (e: JSONException) {
            LogUtils.a("param-error", param, e.localizedMessage)
            // Only JSONException is caught here; any other exception thrown by block reaches the
            // caller with no reply sent.
            callback(reqId, false)
        }
    }
}

/**
 * Answers request reqId with only its status.
 */
fun callback(reqId: String, ok: Boolean) = ActionPanel.callBack(reqId, ok)
