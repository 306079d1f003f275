/*
 * Binds to an external clipboard-flow service over AIDL. Once connected, it registers two stubs
 * with that service: a callback that only logs events, and a client interface whose paste handler
 * copies the received items into the system clipboard. The ServiceConnection sets the service
 * reference and the isBound flag. bindToService and unbindToService both check that flag, so
 * callers bind first and unbind when done. Text items become plain-text clips, and file items
 * become content URIs through this app's FileProvider.
 */
package com.dorrivan.setting.aidl

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.fensavia.os.flowclip.FlowClipDataInfo
import com.fensavia.os.flowclip.IFlowClipCallback
import com.fensavia.os.flowclip.IFlowClipClientInterface
import com.fensavia.os.flowclip.IFlowClipInterface
import java.io.File

class FlowClipClient {

    /**
     * Set on connect and cleared on disconnect; calls go through ?. so they are skipped while it
     * is null.
     */
    private var service: IFlowClipInterface? = null
    /**
     * Becomes true only once onServiceConnected runs, not when bindService returns.
     */
    private var isBound = false

    // 1. 定义【回调接口】 (让 A 应用可以推送消息给 B)
    private val callback = object : IFlowClipCallback.Stub() {
        override fun onEventFromServer(data: String?) {
            LogUtils.w(TAG, "onEventFromService: $data")
        }
    }

    // 2. 定义 【客户端的AIDL】，是用来 没调用列表 和 复制信息 时的回调
    private val clientInterface = object : IFlowClipClientInterface.Stub() {
        override fun onServerEvent(data: String?) {
            LogUtils.w(TAG, "onServerEvent: $data")
        }

        override fun onPaste(infos: List<FlowClipDataInfo>?, packName: String?) {
            LogUtils.w("测试", infos)
            // Pastes are handled only when the package is null, empty or the launcher package; all
            // others are ignored.
            if (packName == null || packName == ""
                || packName == "com.dorrivan.launcher") {
                infos?.forEach {
                    // Each item replaces the primary clip in turn, so with several items only the
                    // last text or file item stays on the clipboard; items of other types are
                    // skipped.
                    val clipboard = Utils.getApp().getSystemService(ClipboardManager::class.java)!!
                    if (it?.type == "text") {
                        //复制文本
                        clipboard.setPrimaryClip(ClipData.newPlainText(it.name, it.name))
                    } else if (it?.type == "file") {
                        //复制文件
                        val uri = FileProvider.getUriForFile(Utils.getApp(), "${Utils.getApp().packageName}.fileProvider", File(it.path))
                        // getUriForFile throws IllegalArgumentException if the path is not under a
                        // root the provider exposes, and nothing in onPaste catches that.
                        clipboard.setPrimaryClip(ClipData.newUri(Utils.getApp().contentResolver, it.name, uri))
                    }
                }
            }
        }
    }

    // 3. 定义连接对象
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            LogUtils.w(TAG, "Service connected")
            // asInterface wraps the binder in a proxy, or returns the local object when the
            // service runs in this process.
            service = IFlowClipInterface.Stub.asInterface(binder)
            isBound = true

            // 【自动注册回调】连接成功后立刻注册回调供 A 应用调用
            try {
                // Each call sits in its own try, so a failed registration does not stop the
                // package-name request below.
                service?.registerCallback(callback)
                LogUtils.w(TAG, "Registered callback")
            } catch (e: Exception) {
                LogUtils.w(TAG, "Failed to register callback", e)
            }

            // Hands the service the client stub whose onPaste fills the clipboard.
            try {
                //当前客户端的包名
                service?.requestPackNameFromClient(Utils.getApp().packageName, clientInterface)
            } catch (e: Exception) {
                LogUtils.w(TAG, "Failed to call requestFromClient", e)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.w(TAG, "Service disconnected")
            // Only the local state is reset here; the binding itself stays in place, and the
            // framework calls onServiceConnected again if the service comes back.
            isBound = false
            service = null
        }
    }

    /**
     * 绑定服务
     */
    fun bindToService() {
        // Returns early only once connected; a bind still in progress does not set isBound.
        if (isBound) return

        val intent = Intent().apply {
            action = ACTION_AIDL_SERVICE // 动作名称
            setClassName(
                PACKAGE_NAME, // 目标包名
                SERVICE_CLASS // 服务完整类名
            )
        }

        // BIND_AUTO_CREATE starts the service if it is not running; a false result means the
        // system found no matching service or refused the bind.
        val result = Utils.getApp().bindService(intent, connection, Context.BIND_AUTO_CREATE)
        if (!result) {
            LogUtils.w(TAG, "Bind failed - Check if A app is installed and service is exported")
        } else {
            LogUtils.w(TAG, "Binding...")
        }
    }

    /**
     * 解绑服务
     */
    fun unbindToService() {
        if (isBound) {
            try {
                // Unregistering happens before unbindService, while the binder is still held.
                service?.unregisterCallback()
            } catch (e: Exception) {
                LogUtils.w(TAG, "Unregister callback")
            }
            Utils.getApp().unbindService(connection)
            // Reset here because an explicit unbind does not trigger onServiceDisconnected, so
            // without this the flag would stay true and block a later bindToService.
            isBound = false
            LogUtils.w(TAG, "Unbound from service")
        }
    }

    companion object {
        private const val PACKAGE_NAME = "com.fensavia.os.flowclip"
        private const val ACTION_AIDL_SERVICE = "com.fensavia.os.flowclip.ACTION_AIDL_SERVICE"
        private const val SERVICE_CLASS = "com.fensavia.os.flowclip.FlowClipService"

        private const val TAG = "AidlClient"
    }
}
