/*
 * Shows the details of one installed app and lets the user uninstall it, force stop it, clear its
 * data or cache, open its system settings page or launch it. The package name comes from saved
 * state, the fragment arguments, or the data URI of an Intent argument. The app's details are then
 * loaded into an AppInfo through AppUtils and used to fill the views. Each destructive action
 * first asks for confirmation in an AppConfirmDialog. Uninstall and clear results arrive on binder
 * callbacks, which post messages to a main-looper Handler so that toasts and view refreshes run on
 * the UI thread.
 */
package com.dorrivan.setting.app

import android.annotation.SuppressLint
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.content.pm.IPackageDataObserver
import android.content.pm.IPackageDeleteObserver
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.app.data.AppInfo
import com.dorrivan.setting.app.dialog.AppConfirmDialog
import com.dorrivan.setting.app.utils.AppUtils
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentAppInfoBinding

class AppInfoTab : BaseBindFrag<EmptyVM, FragmentAppInfoBinding>(), View.OnClickListener {
    /**
     * app信息
     */
    private lateinit var appInfo: AppInfo

    /**
     * 包名
     */
    private var packageName: String? = null

    /**
     * Key used both for the fragment arguments and for the saved instance state bundle.
     */
    val PACKAGE_NAME = "packageName"

    /**
     * Taken from the application context when the fragment is constructed, so these are usable
     * before the fragment is attached.
     */
    private val packageManager: PackageManager = Utils.getApp().packageManager
    private val devicePolicyManager = Utils.getApp().getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager

    /**
     * Values for Message.what exchanged between the binder callbacks and the handler.
     */
    companion object {
        val CLEAR_COMPLETE_MSG = 1001

        val SHOW_CONFIRM_DIALOG_MSG = 1002

        val SHOW_TOAST_MSG = 1005
    }

    /**
     * Bound to the main looper so that messages posted from binder threads are handled on the UI
     * thread.
     */
    val handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val messageId = msg.what
            if (messageId == CLEAR_COMPLETE_MSG) {
                clearComplete()
            } else if (messageId == SHOW_TOAST_MSG) {
                // obj is the localized uninstall result text set in packageDeleted, and it is
                // shown as a toast.
                if (msg.obj.equals("1")) {
                    ToastUtils.showShort("${msg.obj}")
                } else {
                    ToastUtils.showShort("${msg.obj}")
                }
            }
        }
    }

    /**
     * Called by the system after a clear-data or clear-cache request, and only a successful result
     * for the package on screen triggers a refresh.
     */
    private val iPackageDataObserver: IPackageDataObserver = object : IPackageDataObserver.Stub() {
        override fun onRemoveCompleted(packageName: String, isSucceed: Boolean) {
            if (isSucceed && !TextUtils.isEmpty(packageName)) {
                if (packageName == appInfo.packageName) {
                    // Dropping any pending message before re-posting merges completions that
                    // arrive close together: two callbacks 200 ms apart produce one toast, 500 ms
                    // after the second.
                    handler.removeMessages(CLEAR_COMPLETE_MSG)
                    handler.sendEmptyMessageDelayed(CLEAR_COMPLETE_MSG, 500)
                }
            }
        }
    }

    /**
     * The order matters because refreshView reads appInfo, which refreshAppInfo assigns only once
     * initPackageName has set packageName.
     */
    override fun init(savedInstanceState: Bundle?) {
        setFragmentName(javaClass.simpleName)
        initPackageName(savedInstanceState)
        initLang()
        addListener()
        refreshAppInfo()
        refreshView()
    }

    private fun initLang() {
        bind.tvHeadline.text = LangKit.getString("app_details")
        bind.tvAppVersion.text = LangKit.getString("app_version")
        bind.tvAppPath.text = LangKit.getString("app_path")
        bind.tvAppSize.text = LangKit.getString("app_size")
        bind.tvClearData.text = LangKit.getString("app_clear_data")
        bind.tvClearCache.text = LangKit.getString("app_clear_cache")
        bind.tvPermission.text = LangKit.getString("app_permission")
        bind.tvUninstallApp.text = LangKit.getString("app_uninstall")
        bind.tvStopApp.text = LangKit.getString("app_stop")
        bind.tvUninstallF.text = LangKit.getString("app_uninstall_failed")
        bind.tvUninstallS.text = LangKit.getString("app_uninstall_success")
    }

    /**
     * Priority is saved state, then the "packageName" argument, then the "intent" argument's data
     * URI. For example, "package:com.example.app" yields its scheme-specific part,
     * "com.example.app". With a saved state present, the arguments are not consulted at all.
     */
    private fun initPackageName(savedInstanceState: Bundle?) {
        packageName = null
        if (savedInstanceState != null) {
            packageName = savedInstanceState.getString(PACKAGE_NAME)
        } else {
            val arguments = arguments
            if (arguments != null) {
                packageName = arguments.getString(PACKAGE_NAME)
                if (TextUtils.isEmpty(packageName)) {
                    val intent = arguments.getParcelable<Parcelable>("intent")
                    if (intent is Intent) {
                        val data = intent.data
                        if (data != null) {
                            packageName = data.schemeSpecificPart
                        }
                    }
                }
            }
        }
    }


    /**
     * All action views route to onClick, while back simply pops this fragment off the activity's
     * stack.
     */
    private fun addListener() {
        bind.tvUninstallApp.setOnClickListener(this)
        bind.tvStopApp.setOnClickListener(this)
        bind.menuAppVersion.setOnClickListener(this)
        bind.menuAppPath.setOnClickListener(this)
        bind.menuAppSize.setOnClickListener(this)
        bind.menuAppVersion.setOnClickListener(this)
        bind.menuClearData.setOnClickListener(this)
        bind.menuClearCache.setOnClickListener(this)
        bind.menuPermission.setOnClickListener(this)
        bind.tvAppName.setOnClickListener(this)

        bind.back.setOnClickListener {
            mActivity.popBackStack()
        }
    }

    /**
     * If packageName is empty, appInfo stays unassigned. The !! turns a null lookup result into a
     * NullPointerException.
     */
    private fun refreshAppInfo() {
        if (!TextUtils.isEmpty(packageName)) {
            appInfo = AppUtils.getAppInfoByPackageName(packageManager, devicePolicyManager, packageName)!!
        }
    }

    private fun refreshView() {
        bind.tvAppName.text = appInfo.appName
        // For example, version "1.2.0" with versionCode 12 shows as "1.2.0 (12)".
        bind.tvAppVersionValue.text = appInfo.version + " (" + appInfo.versionCode + ')'
        val icon: Drawable = appInfo.appIcon
        bind.ivAppIcon.setImageDrawable(icon)
        bind.tvAppPathValue.text = appInfo.appPath
        bind.tvAppSizeValue.text = appInfo.appSize
        // System apps cannot be uninstalled from here, and Stop is enabled only when AppInfo
        // reports the app as stoppable.
        bind.tvUninstallApp.isEnabled = !appInfo.isSystemApp
        bind.tvStopApp.isEnabled = appInfo.isCanStop
        refreshPackageSize()
    }

    /**
     * The labels read dataSize and cacheSize from appInfo right after the call, so they show
     * whatever getPackageSize has stored there by then.
     */
    private fun refreshPackageSize() {
        AppUtils.getPackageSize(mActivity, appInfo)
        bind.tvClearDataValue.text = appInfo.dataSize
        bind.tvClearCacheValue.text = appInfo.cacheSize
    }


    /**
     * Compares the clicked view against the bound views. Clicks on the version, path and size rows
     * match no branch and do nothing.
     */
    override fun onClick(v: View?) {
        if (v == bind.tvUninstallApp) {
            val fragmentManager: FragmentManager? = mActivity.getSupportFragmentManager()
            val newInstance = AppConfirmDialog.newInstance().apply {
                mTitle = LangKit.getString("app_uninstall")
                mMessage = LangKit.getString("app_uninstall_hint")
                mConfirm = LangKit.getString("app_confirm")
                mCancel = LangKit.getString("app_cancel")
                confirmClick {
                    // Flags 0 requests a plain uninstall. The observer runs on a binder thread
                    // once the system finishes.
                    packageManager.deletePackage(appInfo.packageName, object : IPackageDeleteObserver.Stub() {
                        override fun packageDeleted(packageName: String?, returnCode: Int) {
                            val msg = handler.obtainMessage(SHOW_TOAST_MSG)
                            // Only return code 1 counts as success, and any other code shows the
                            // failure text.
                            msg.obj = LangKit.getString(if (returnCode == 1) "app_uninstall_success" else "app_uninstall_failed")
                            this@AppInfoTab.mActivity.popBackStack()
                            // Replaces any toast message still queued, so only the latest result
                            // is shown.
                            handler.removeMessages(msg.what)
                            handler.sendMessage(msg)
                        }
                    }, 0)
                }
            }
            newInstance.show(fragmentManager!!, "AppConfirmDialog")
        } else if (v == bind.tvStopApp) {
            val fragmentManager: FragmentManager? = mActivity.getSupportFragmentManager()
            val newInstance = AppConfirmDialog.newInstance().apply {
                mTitle = LangKit.getString("app_stop")
                mMessage = LangKit.getString("app_stop_hint")
                mConfirm = LangKit.getString("app_confirm")
                mCancel = LangKit.getString("app_cancel")
                confirmClick {
                    stopApp()
                }
            }
            newInstance.show(fragmentManager!!, "AppConfirmDialog")
        } else if (v == bind.menuClearData) {
            val fragmentManager: FragmentManager? = mActivity.getSupportFragmentManager()
            val newInstance = AppConfirmDialog.newInstance().apply {
                mTitle = LangKit.getString("app_clear_data")
                mMessage = LangKit.getString("app_clear_data_hint")
                mConfirm = LangKit.getString("app_confirm")
                mCancel = LangKit.getString("app_cancel")
                confirmClick {
                    clearAppData()
                }
            }
            newInstance.show(fragmentManager!!, "AppConfirmDialog")
        } else if (v == bind.menuClearCache) {
            val fragmentManager: FragmentManager? = mActivity.getSupportFragmentManager()
            val newInstance = AppConfirmDialog.newInstance().apply {
                mTitle = LangKit.getString("app_clear_cache")
                mMessage = LangKit.getString("app_clear_cache_hint")
                mConfirm = LangKit.getString("app_confirm")
                mCancel = LangKit.getString("app_cancel")
                confirmClick {
                    clearAppCache()
                }
            }
            newInstance.show(fragmentManager!!, "AppConfirmDialog")
        } else if (v == bind.menuPermission) {
            // Opens the system app details screen for this package through a "package:" URI, where
            // permissions are managed.
            val localIntent = Intent()
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            localIntent.action = ACTION_APPLICATION_DETAILS_SETTINGS
            localIntent.data = Uri.fromParts("package", appInfo.packageName, null)
            ActivityUtils.startActivity(localIntent)
        } else if (v == bind.tvAppName) {
            // Launches the app itself when its name is tapped.
            com.blankj.utilcode.util.AppUtils.launchApp(appInfo.packageName)
        }
    }

    /**
     * After forcing the stop, the flag is cleared locally without querying the package again,
     * which disables the Stop button.
     */
    private fun stopApp() {
        AppUtils.forceStopPackage(mActivity, appInfo.packageName)
        appInfo.isCanStop = false
        refreshStopButton()
    }

    private fun refreshStopButton() {
        bind.tvStopApp.isEnabled = appInfo.isCanStop
    }

    /**
     * Both clear requests report back through iPackageDataObserver, which matches the callback
     * against appInfo.packageName.
     */
    private fun clearAppData() {
        AppUtils.clearData(mActivity, packageName, iPackageDataObserver)
    }

    private fun clearAppCache() {
        AppUtils.clearCache(packageName, iPackageDataObserver)
    }

    /**
     * Runs on the main thread through the handler, then re-reads the data and cache sizes so the
     * cleared values appear.
     */
    private fun clearComplete() {
        ToastUtils.showShort(LangKit.getString("app_clear_success"))
        refreshPackageSize()
    }

    /**
     * Lets initPackageName restore the same app after the fragment is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(PACKAGE_NAME, packageName)
    }

    /**
     * Empty overrides of the BaseBindFrag hooks, so this fragment reacts to none of them.
     */
    override fun refreshData() {}

    override fun msg(code: Int, msg: String) {}

    override fun destroy() {}
}
