/*
 * Drives a settings tab with two update rows: an online row that reflects the shared Update.hasOta
 * state and launches a separate server app, and a local row that reports whether Update finds a
 * firmware image. The isExists flag is written by every firmware-check callback, from init and
 * from USB attach or detach broadcasts, and the click handler reads it to decide whether the
 * install dialog may open. Observation of hasOta starts in init and ends in destroy, while the USB
 * receiver is registered only between onResume and onPause. Confirming the dialog asks the system
 * for a firmware-update reboot and then reboots the device.
 */
package com.dorrivan.setting.tab

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.app.dialog.AppConfirmDialog
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentUpdateBinding
import com.dorrivan.setting.utils.Update
import com.dorrivan.setting.view.SettingButtonView

class UpdateTab : BaseBindFrag<EmptyVM, FragmentUpdateBinding>(), SettingButtonView.OnButtonClickListener {
    /**
     * True only after the latest firmware check reported an image; it starts false, so the local
     * row ignores clicks until a check succeeds.
     */
    var isExists = false

    override fun init(savedInstanceState: Bundle?) {
        fragmentName = javaClass.simpleName

        // 设置标题
        bind.tvHeadline.text = LangKit.getString("header_title_update")

        // 设置列表
        bind.btnUpdateOnline.setTitle(LangKit.getString("update_online"))
        bind.btnUpdateLocal.setTitle(LangKit.getString("update_local"))

        bind.btnUpdateOnline.setOnButtonClickListener(this)
        bind.btnUpdateLocal.setOnButtonClickListener(this)

        // 监听在线更新状态，并检测本地更新固件
        Update.checkHost()
        // observeForever is not tied to the fragment lifecycle, so this observer stays active
        // until destroy removes it; it also receives the current value at once if one is already
        // set.
        Update.hasOta.observeForever(hasOta)
        // The callback sets the row text and isExists from the same boolean, the same logic the
        // USB receiver repeats for attach and detach.
        Update.checkForUpdateFirmware {
            if (it) {
                bind.btnUpdateLocal.setValue(LangKit.getString("update_find_update_img"))
                isExists = true
            } else {
                bind.btnUpdateLocal.setValue(LangKit.getString("update_no_find_update_img"))
                isExists = false
            }
        }
    }

    override fun destroy() {
        Update.hasOta.removeObserver(hasOta)
    }

    override fun refreshData() {
    }

    override fun msg(code: Int, msg: String) {
    }

    /**
     * With an update available, the row shows the found label, a space and the version from
     * Update.otaItem; otherwise it shows the installed version read from the system property.
     */
    private val hasOta = Observer<Boolean> {
        if (it) {
            val otaItem = Update.otaItem
            bind.btnUpdateOnline.setValue(LangKit.getString("update_find_upgrade_p") + " " + otaItem.version)
        } else {
            val sysVersion: String = Update.getSystemProperty("info.str.version")
            bind.btnUpdateOnline.setValue(sysVersion)
        }
    }

    override fun onClick(view: View, isTouch: Boolean) {
        if (view == bind.btnUpdateOnline) {
            // Online updating is handed to another app by its package name; without a network
            // connection only a toast is shown.
            if (NetworkUtils.isConnected()) {
                // 启动 com.dorrivan.server
                AppUtils.launchApp("com.dorrivan.server");
            } else {
                ToastUtils.showShort(LangKit.getString("Net_no_connect"))
            }
        } else if (view == bind.btnUpdateLocal) {
            // Does nothing when no image was found, so the confirm dialog and its reboot cannot be
            // reached in that state.
            if (isExists) {
                val supportFragmentManager = mActivity.supportFragmentManager
                // 询问框
                val dialog = AppConfirmDialog.newInstance().apply {
                    mTitle = LangKit.getString("update_local");
                    mMessage = LangKit.getString("update_dialog_description");
                    mConfirm = LangKit.getString("update_ok");
                    mCancel = LangKit.getString("update_cancel");

                    confirmClick {
                        // 点击确认安装
                        // 通过反射调用 RecoverySystem 的 rebootRockchipFwUpdate 方法
                        try {
                            // Creates a RecoverySystem instance by reflection and invokes the
                            // named method with the activity as its argument; a missing method or
                            // any failure is only printed.
                            ReflectUtils.reflect("android.os.RecoverySystem")
                                .newInstance().method(
                                    "rebootRockchipFwUpdate",
                                    mActivity
                                )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Runs whether or not the reflective call succeeded: it waits 2000 ms,
                        // then executes the reboot command, and any failure is only printed.
                        try {
                            Thread.sleep(2000)
                            Runtime.getRuntime().exec("reboot")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                dialog.show(supportFragmentManager, "AppConfirmDialog")
            }

        }

    }

    // 监听U盘插拔广播
    private val usbBroadcastReceiver = UsbBroadcastReceiver()
    override fun onResume() {
        super.onResume()

        val intentFilter = IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        }

        // Registered on every resume and unregistered on every pause so the two stay paired, since
        // unregistering a receiver that is not registered throws.
        requireContext().registerReceiver(usbBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)
    }

    override fun onPause() {
        super.onPause()
        requireContext().unregisterReceiver(usbBroadcastReceiver)
    }

    inner class UsbBroadcastReceiver : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            // On attach the check is posted to the main looper with a 3000 ms delay, while detach
            // is checked at once, so removing the drive updates the row without waiting.
            if (action == UsbManager.ACTION_USB_DEVICE_ATTACHED) {
                // 延迟 3 秒后检测更新固件
                Handler(Looper.getMainLooper()).postDelayed({
                    Update.checkForUpdateFirmware {
                        LogUtils.a("ACTION_USB_DEVICE_ATTACHED",it)
                        if (it) {
                            bind.btnUpdateLocal.setValue(LangKit.getString("update_find_update_img"))
                            isExists = true
                        } else {
                            bind.btnUpdateLocal.setValue(LangKit.getString("update_no_find_update_img"))
                            isExists = false
                        }
                    }
                },3000)
            } else if (action == UsbManager.ACTION_USB_DEVICE_DETACHED) {
                Update.checkForUpdateFirmware {
                    LogUtils.a("ACTION_USB_DEVICE_DETACHED",it)
                    if (it) {
                        bind.btnUpdateLocal.setValue(LangKit.getString("update_find_update_img"))
                        isExists = true
                    } else {
                        bind.btnUpdateLocal.setValue(LangKit.getString("update_no_find_update_img"))
                        isExists = false
                    }

                }
            }
        }
    }
}
