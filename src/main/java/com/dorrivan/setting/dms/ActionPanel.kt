/*
 * Routes JSON commands received over MQTT to per-module parts and builds replies sent back through
 * MqttKit. Initialising the object registers handleMsg as MqttKit's read handler, so messages are
 * routed only after ActionPanel is first accessed. start and stop then connect and disconnect the
 * client. Each message's type field selects the part, and its action, param and req_id fields are
 * passed to that part, with the dispatch run on the UI thread.
 */
package com.dorrivan.setting.dms

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import org.json.JSONObject

object ActionPanel {

    //设备上下线状态
    val onLine = MutableLiveData(false)

    private val notificationPart = NotificationPart()
    private val settingPart = SettingPart()
    val basicPart = BasicPart()
    val customPart = CustomPart()

    init {
        MqttKit.setReadHandler(::handleMsg)
        LogUtils.a("ActionPanel-init")
    }

    fun stop() {
        MqttKit.disconnect()
    }

    fun start() {
        MqttKit.connect()
    }

    var a = 0
    private fun handleMsg(msg: String) {
        // Messages that fail to parse as JSON are dropped with no log and no reply.
        runCatching {
            JSONObject(msg)
        }.onSuccess {
            val action = JSONObject(msg)
            ThreadUtils.runOnUiThread {
                // Missing fields become empty strings instead of throwing.
                val type = action.optString("type", "")
                val cmd = action.optString("action", "")
                val params = action.optString("param", "")
                val reqId = action.optString("req_id", "")
                LogUtils.a("handleMsg", type, cmd, params, reqId)

                if (type == ActionType.Basic.value) {//基本功能模块
                    LogUtils.a("Basic-handler")
                    basicPart.handler(cmd, params, reqId)
                } else if (type == ActionType.Notify.value) {//通知模块
                    LogUtils.a("Notify-handler")
                    notificationPart.handler(cmd, params, reqId)
                } else if (type == ActionType.Download.value) {//下载模块
                    (0..10).map { it.toString() }.map { it.toFloat() }

                } else if (type == ActionType.Setting.value) {//系统设置模块
                    LogUtils.a("Setting-handler")
                    settingPart.handler(cmd, params, reqId)
                } else if (type == ActionType.Power.value) {//电源模块，交由系统设置模块处理
                    settingPart.handler(cmd, params, reqId)
                } else if (type == ActionType.Custom.value) {//自定义事件模块
                    LogUtils.a("Custom-handler")
                    customPart.handler(cmd, params, reqId)
                }
            }
        }
    }


    fun send(msg: String) {
        LogUtils.json("发送-${onLine.value}", msg)
        onLine.value == true
    }

    fun MqttSend(msg: String) = MqttKit.setDmsClient(msg)

    /**
     * Writes status "1" or "0" into p when it is given, and otherwise into a new object that holds
     * only status. For example, callBack("7", false) sends param {"status":"0"} with req_id "7".
     */
    fun callBack(reqId: String, ok: Boolean, p: JSONObject? = null) {
        p?.put("status", if (ok) "1" else "0")
        val default = JSONObject().apply {
            put("status", if (ok) "1" else "0")
        }
        val jsonObject = JSONObject().apply {
            put("client_id", NetUtil.getMacAddress())
            put("req_id", reqId)
            put("tag", "mdm")
            put("type", "client")
            put("param", p ?: default)
        }
        MqttSend(jsonObject.toString())
    }

}
