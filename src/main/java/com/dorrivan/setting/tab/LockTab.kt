/*
 * Builds the lock settings page. It labels rows through LangKit, loads each switch from
 * AdminToolkit or TvFunctionManager, and handles its clicks in onClick. Turning a lock on only
 * needs an admin password to exist. Turning one off reverts the switch first and asks for a
 * password in a reused ValidateLockPasswordDialog, which accepts either the default password or
 * the admin password. The admin password is created or changed through two other dialogs, and one
 * particular old/new pair clears it along with the usb, boot, app and touch locks. The safeMode
 * observer is registered in init and has to be removed in onDestroyView.
 */
package com.dorrivan.setting.tab

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.droidlogic.app.tv.TvFunctionManager
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.admin.AdminToolkit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentLockBinding
import com.dorrivan.setting.dialog.AppLockDialog
import com.dorrivan.setting.dialog.ReLockPasswordDialog
import com.dorrivan.setting.dialog.SetLockPasswordDialog
import com.dorrivan.setting.dialog.ValidateLockPasswordDialog
import com.dorrivan.setting.utils.Property
import com.dorrivan.setting.utils.VersionKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LockTab : BaseBindFrag<EmptyVM, FragmentLockBinding>(), View.OnClickListener {

    // 重设密码
    private val reLockPasswordDialog: ReLockPasswordDialog by lazy {
        ReLockPasswordDialog()
    }

    // 验证密码
    private val validateLockPasswordDialog: ValidateLockPasswordDialog by lazy {
        ValidateLockPasswordDialog()
    }

    // 设置密码
    private val setLockPasswordDialog: SetLockPasswordDialog by lazy {
        SetLockPasswordDialog()
    }

    // 应用
    private val appLockDialog: AppLockDialog by lazy {
        AppLockDialog()
    }

    /**
     * Registered with observeForever in init, so it is not tied to the view lifecycle and must be
     * removed in onDestroyView; a false value leaves the row's visibility unchanged.
     */
    private val safeMOde = Observer<Boolean> {
        // 切换成安全模式，强行显示
        if (it) {
            // The visibility change runs on the main thread through lifecycleScope.
            lifecycleScope.launch(Dispatchers.Main) {
                bind.menuUsbLock.visibility = View.VISIBLE
            }
        }
    }


    override fun init(savedInstanceState: Bundle?) {
        setFragmentName(this.javaClass.simpleName)

        // Labels are looked up by key through LangKit, not from Android string resources.
        bind.tvHeadline.text = LangKit.getString("header_title_lock")
        bind.tvUsb.text = LangKit.getString("lock_usb")
        bind.tvBoot.text = LangKit.getString("lock_boot")
        bind.tvScreen.text = LangKit.getString("lock_screen")
        bind.tvApp.text = LangKit.getString("lock_app")
        bind.tvTouch.text = LangKit.getString("lock_touch")
        bind.tvPassword.text = LangKit.getString("lock_set_password")
        bind.tvEnd.text = LangKit.getString("lock_num_password")
        bind.tvAppList.text = LangKit.getString("lock_select_app_set")


        // This fragment is the single click listener for rows and switches, but onClick only has
        // branches for menuLockPassword, menuAppListLock and the usb, boot, app and touch
        // switches; clicks on the other registered views reach no branch.
        bind.menuLockPassword.setOnClickListener(this)

        bind.menuUsbLock.setOnClickListener(this)
        bind.menuBootLock.setOnClickListener(this)
        bind.menuScreenLock.setOnClickListener(this)
        bind.menuAppLock.setOnClickListener(this)
        bind.menuTouchLock.setOnClickListener(this)
        bind.menuAppListLock.setOnClickListener(this)

        bind.switchUsb.setOnClickListener(this)
        bind.switchBoot.setOnClickListener(this)
        bind.switchScreen.setOnClickListener(this)
        bind.switchApp.setOnClickListener(this)
        bind.switchTouch.setOnClickListener(this)


        // Observed here so that a later safe-mode value of true can show the USB row again, even
        // after the check below hid it.
        Property.safeMode.observeForever(safeMOde)

        if (VersionKit.is3576) {
            // 3576没有这个功能
            bind.menuTouchLock.visibility = View.GONE
        }

        // This runs before the switches are loaded from AdminToolkit, so the later read of usbLock
        // returns the true written here and the USB switch stays checked.
        if (VersionKit.isSafeMode) {
            // 如果系统是安全模式
            bind.switchUsb.isChecked = true
            AdminToolkit.usbLock = true
            bind.menuUsbLock.visibility = View.GONE
        }

        // The app list row is shown only while the app lock is on; onClick keeps the same pairing
        // when the switch changes.
        bind.switchApp.isChecked = AdminToolkit.appLock
        if (bind.switchApp.isChecked) {
            bind.menuAppListLock.visibility = View.VISIBLE
        } else {
            bind.menuAppListLock.visibility = View.GONE
        }

        bind.switchUsb.isChecked = AdminToolkit.usbLock
        bind.switchBoot.isChecked = AdminToolkit.bootLock
        // Touch lock state is kept in TvFunctionManager config slot 60 rather than in
        // AdminToolkit: 1 shows the switch on, and any other value shows it off.
        bind.switchTouch.isChecked = TvFunctionManager.getInstance().getOtherConfig(60) == 1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Needed because observeForever keeps the observer, and through it this fragment,
        // referenced after the view is gone.
        Property.safeMode.removeObserver(safeMOde)
    }

    override fun refreshData() {
    }

    /**
     * A Switch flips isChecked before its click listener runs, so each switch branch sees the new
     * state: unchecked means the user is turning the lock off, and checked means turning it on.
     */
    override fun onClick(v: View?) {
        // The password row opens the change dialog when a password exists and the create dialog
        // otherwise.
        if (v == bind.menuLockPassword) {
            // 密码不为空的时候，则重设密码
            if (AdminToolkit.adminPasswd.isNotEmpty()) {
                rePassword()
            } else {
                // 如果密码没有设置，则设置密码
                setPassword()
            }
        }

        // usb线锁
        else if (v == bind.switchUsb) {
            val passWd = AdminToolkit.adminPasswd
            // Turning off: the switch is forced back on at once and only goes off if the dialog
            // accepts a password, so cancelling or a wrong entry leaves the lock on. Example: a
            // checked switch is tapped, becomes false, is reset to true here, and stays true until
            // OK is pressed with the default or admin password.
            if (!bind.switchUsb.isChecked) {
                bind.switchUsb.isChecked = true
                // The tag check stops a second tap from showing the same dialog instance again
                // while it is still attached.
                if (mActivity.supportFragmentManager.findFragmentByTag("ValidateLockPasswordDialog") == null) {
                    validateLockPasswordDialog.show(mActivity.supportFragmentManager, "ValidateLockPasswordDialog")
                    // The listener is reassigned on every open, so the shared validate dialog
                    // reports back to whichever switch opened it.
                    validateLockPasswordDialog.listener = (object : ValidateLockPasswordDialog.OnValidateLockPasswordDialogListener {
                        override fun onOkClicked(password: String) {

                            // Either the default password or the current admin password unlocks;
                            // both paths clear AdminToolkit.usbLock and uncheck the switch.
                            if (password == AdminToolkit.defaultLockPasswd) {
                                ToastUtils.showShort(LangKit.getString("lock_unlock_suc"))
                                AdminToolkit.usbLock = false
                                bind.switchUsb.isChecked = false
                            } else if (password == AdminToolkit.adminPasswd) {
                                ToastUtils.showShort(LangKit.getString("lock_unlock_suc"))
                                AdminToolkit.usbLock = false
                                bind.switchUsb.isChecked = false
                            } else {
                                ToastUtils.showShort(LangKit.getString("lock_password_err"))
                                bind.switchUsb.isChecked = true
                            }

                            // Dismissed after every OK, including a wrong password, so another
                            // attempt means tapping the switch again.
                            validateLockPasswordDialog.dismiss()
                        }

                        override fun onCancelClicked() {
                            validateLockPasswordDialog.dismiss()
                        }
                    })
                }
            } else {
                // Turning on is allowed only when an admin password exists; otherwise the switch
                // is set back off and a toast asks the user to set one.
                if (passWd.isNotEmpty()) {
                    bind.switchUsb.isChecked = true
                    AdminToolkit.usbLock = true
                } else {
                    ToastUtils.showShort(LangKit.getString("lock_please_set_password"))
                    bind.switchUsb.isChecked = false
                }
            }
        }

        // 开机锁
        else if (v == bind.switchBoot) {
            val passWd = AdminToolkit.adminPasswd
            // Same flow as the USB switch, reading and writing AdminToolkit.bootLock.
            if (!bind.switchBoot.isChecked) {
                bind.switchBoot.isChecked = true
                if (mActivity.supportFragmentManager.findFragmentByTag("ValidateLockPasswordDialog") == null) {
                    validateLockPasswordDialog.show(mActivity.supportFragmentManager, "ValidateLockPasswordDialog")
                    validateLockPasswordDialog.listener = (object : ValidateLockPasswordDialog.OnValidateLockPasswordDialogListener {
                        override fun onOkClicked(password: String) {

                            if (password == AdminToolkit.defaultLockPasswd) {
                                ToastUtils.showShort(LangKit.getString("lock_unlock_suc"))
                                AdminToolkit.bootLock = false
                                bind.switchBoot.isChecked = false
                            } else if (password == AdminToolkit.adminPasswd) {
                                ToastUtils.showShort(LangKit.getString("lock_unlock_suc"))
                                AdminToolkit.bootLock = false
                                bind.switchBoot.isChecked = false
                            } else {
                                ToastUtils.showShort(LangKit.getString("lock_password_err"))
                                bind.switchBoot.isChecked = true
                            }

                            validateLockPasswordDialog.dismiss()
                        }

                        override fun onCancelClicked() {
                            validateLockPasswordDialog.dismiss()
                        }
                    })
                }
            } else {
                if (passWd.isNotEmpty()) {
                    bind.switchBoot.isChecked = true
                    AdminToolkit.bootLock = true
                } else {
                    ToastUtils.showShort(LangKit.getString("lock_please_set_password"))
                    bind.switchBoot.isChecked = false
                }
            }
        }

        // 应用
        else if (v == bind.switchApp) {
            val passWd = AdminToolkit.adminPasswd
            // Same flow as the USB switch. A successful unlock also hides the app list row and
            // turning the lock on shows it, while a wrong password leaves the row as it was.
            if (!bind.switchApp.isChecked) {
                bind.switchApp.isChecked = true
                if (mActivity.supportFragmentManager.findFragmentByTag("ValidateLockPasswordDialog") == null) {
                    validateLockPasswordDialog.show(mActivity.supportFragmentManager, "ValidateLockPasswordDialog")
                    validateLockPasswordDialog.listener = (object : ValidateLockPasswordDialog.OnValidateLockPasswordDialogListener {
                        override fun onOkClicked(password: String) {

                            if (password == AdminToolkit.defaultLockPasswd) {
                                ToastUtils.showShort(LangKit.getString("lock_unlock_suc"))
                                bind.switchApp.isChecked = false
                                bind.menuAppListLock.visibility = View.GONE
                                AdminToolkit.appLock = false
                            } else if (password == AdminToolkit.adminPasswd) {
                                ToastUtils.showShort(LangKit.getString("lock_unlock_suc"))
                                bind.switchApp.isChecked = false
                                bind.menuAppListLock.visibility = View.GONE
                                AdminToolkit.appLock = false
                            } else {
                                ToastUtils.showShort(LangKit.getString("lock_password_err"))
                                bind.switchApp.isChecked = true
                            }

                            validateLockPasswordDialog.dismiss()
                        }

                        override fun onCancelClicked() {
                            validateLockPasswordDialog.dismiss()
                        }
                    })
                }
            } else {
                if (passWd.isNotEmpty()) {
                    bind.switchApp.isChecked = true
                    bind.menuAppListLock.visibility = View.VISIBLE
                    AdminToolkit.appLock = true
                } else {
                    ToastUtils.showShort(LangKit.getString("lock_please_set_password"))
                    bind.switchApp.isChecked = false
                }
            }
        }

        // 应用锁列表
        else if (v == bind.menuAppListLock) {
            // Opens the per-app selection dialog; no listener is attached to it here.
            if (mActivity.supportFragmentManager.findFragmentByTag("AppLockDialog") == null) {
                appLockDialog.show(mActivity.supportFragmentManager, "AppLockDialog")
            }
        }

        // 触摸
        else if (v == bind.switchTouch) {
            val passWd = AdminToolkit.adminPasswd
            // Same flow as the USB switch, but the state is written to config slot 60 (0 for off,
            // 1 for on) instead of AdminToolkit.
            if (!bind.switchTouch.isChecked) {
                bind.switchTouch.isChecked = true
                if (mActivity.supportFragmentManager.findFragmentByTag("ValidateLockPasswordDialog") == null) {
                    validateLockPasswordDialog.show(mActivity.supportFragmentManager, "ValidateLockPasswordDialog")
                    validateLockPasswordDialog.listener = (object : ValidateLockPasswordDialog.OnValidateLockPasswordDialogListener {
                        override fun onOkClicked(password: String) {

                            if (password == AdminToolkit.defaultLockPasswd) {
                                ToastUtils.showShort(LangKit.getString("lock_unlock_suc"))
                                TvFunctionManager.getInstance().setOtherConfig(60, 0)
                                bind.switchTouch.isChecked = false
                            } else if (password == AdminToolkit.adminPasswd) {
                                ToastUtils.showShort(LangKit.getString("lock_unlock_suc"))
                                TvFunctionManager.getInstance().setOtherConfig(60, 0)
                                bind.switchTouch.isChecked = false
                            } else {
                                ToastUtils.showShort(LangKit.getString("lock_password_err"))
                                bind.switchTouch.isChecked = true
                            }

                            validateLockPasswordDialog.dismiss()
                        }

                        override fun onCancelClicked() {
                            validateLockPasswordDialog.dismiss()
                        }
                    })
                }
            } else {
                if (passWd.isNotEmpty()) {
                    bind.switchTouch.isChecked = true
                    TvFunctionManager.getInstance().setOtherConfig(60, 1)
                } else {
                    ToastUtils.showShort(LangKit.getString("lock_please_set_password"))
                    bind.switchTouch.isChecked = false
                }
            }
        }
    }


    /**
     * OK stores the entered text as the admin password, with no further check here, and closes the
     * dialog; cancel leaves the password unset.
     */
    private fun setPassword() {
        if (mActivity.supportFragmentManager.findFragmentByTag("SetLockPasswordDialog") == null) {
            setLockPasswordDialog.show(mActivity.supportFragmentManager, "SetLockPasswordDialog")
            setLockPasswordDialog.listener = (object : SetLockPasswordDialog.OnSetLockPasswordDialogListener {
                override fun onOkClicked(password: String) {
                    AdminToolkit.adminPasswd = password

                    setLockPasswordDialog.dismiss()
                }

                override fun onCancelClicked() {
                    setLockPasswordDialog.dismiss()
                }
            })
        }
    }

    /**
     * Changes the admin password, or resets the locks when both fields hold the default password;
     * only a successful change or a reset closes the dialog from OK.
     */
    private fun rePassword() {
        if (mActivity.supportFragmentManager.findFragmentByTag("ReLockPasswordDialog") == null) {
            reLockPasswordDialog.show(mActivity.supportFragmentManager, "ReLockPasswordDialog")
            reLockPasswordDialog.setListener(object : ReLockPasswordDialog.OnReLockPasswordDialogListener {
                override fun onOkClicked(oldPassword: String, newPassword: String) {
                    // An empty field shows a prompt and keeps the dialog open.
                    if (oldPassword == "" || newPassword == "") {
                        ToastUtils.showShort(LangKit.getString("lock_close_input"))
                    } else if (oldPassword == AdminToolkit.defaultLockPasswd && newPassword == AdminToolkit.defaultLockPasswd) {
                        // 直接关闭 usb，boot，app，触摸 的锁
                        AdminToolkit.adminPasswd = ""
                        // With both fields equal to the default password, the admin password has
                        // just been cleared, and the locks are now turned off in storage, in the
                        // switches and in config slot 60, with no toast shown.
                        AdminToolkit.usbLock = false
                        AdminToolkit.appLock = false
                        AdminToolkit.bootLock = false

                        bind.switchUsb.isChecked = false
                        bind.switchBoot.isChecked = false
                        bind.switchApp.isChecked = false
                        bind.switchBoot.isChecked = false
                        bind.switchTouch.isChecked = false
                        TvFunctionManager.getInstance().setOtherConfig(60, 0)

                        // Hidden because the app lock is now off.
                        bind.menuAppListLock.visibility = View.GONE

                        reLockPasswordDialog.dismiss()
                    } else {
                        // 验证密码
                        if (AdminToolkit.adminPasswd == oldPassword || oldPassword == AdminToolkit.defaultLockPasswd) {
                            AdminToolkit.adminPasswd = newPassword
                            reLockPasswordDialog.dismiss()
                            ToastUtils.showShort(LangKit.getString("lock_re_password_suc"))
                        } else {
                            ToastUtils.showShort(LangKit.getString("lock_password_err"))
                        }
                    }
                }

                // Cancel closes the dialog without changing anything.
                override fun onCancelClicked() {
                    reLockPasswordDialog.dismiss()
                }
            })
        }
    }

    /**
     * Does nothing; the observer is removed in onDestroyView instead.
     */
    override fun destroy() {

    }

    /**
     * Ignores every code and message.
     */
    override fun msg(code: Int, msg: String) {
    }
}
