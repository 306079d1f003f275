/*
 * Builds the About settings screen: init gives each SettingButtonView row a localized title and a
 * value read from the device, such as processor count, RAM and storage usage, the Android release,
 * a system property and the kernel version. It also loads an OEM logo off the main thread. USB
 * entries reach usbAdapter through the view model's listData, and a receiver that is live between
 * onResume and onPause asks the view model to flush two seconds after a USB device is attached or
 * detached. Clicks go through onClick, which opens the rename dialog, counts taps to reveal
 * developer options, or pushes a sub-screen.
 */
package com.dorrivan.setting.funtion.about

import android.app.ActivityManager
import android.app.usage.StorageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.os.storage.StorageManager
import android.text.format.Formatter
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.about.AboutLawUserTab
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.databinding.FragmentAboutBinding
import com.dorrivan.setting.dialog.ReNameDialog
import com.dorrivan.setting.funtion.about.adapter.UsbAdapter
import com.dorrivan.setting.funtion.about.utils.OemHelper
import com.dorrivan.setting.utils.BoardVersion
import com.dorrivan.setting.utils.CheckUtils
import com.dorrivan.setting.utils.DeviceNameManagerKit
import com.dorrivan.setting.utils.VersionKit
import com.dorrivan.setting.view.SettingButtonView
import com.dorrivan.setting.vm.AboutVm
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implementing OnButtonClickListener lets each row take this fragment as its listener, and onClick
 * tells the rows apart by comparing the clicked view with the bound views.
 */
class AboutTab : BaseBindFrag<AboutVm, FragmentAboutBinding>(), SettingButtonView.OnButtonClickListener {

    /**
     * Counts taps on the Android version row; onClick resets it to 0 once it reaches 6, so every
     * sixth tap shows developer options.
     */
    private var mClickTime = 0
    /**
     * Created lazily on first access, which happens in init when it becomes the list adapter,
     * before initObserve starts pushing data into it.
     */
    private val usbAdapter by lazy { UsbAdapter() }
    /**
     * Declared inner so onReceive can reach the enclosing fragment's viewModel.
     */
    inner class UsbBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                    // Attach and detach are handled the same way: wait 2000 ms on the main
                    // dispatcher, then flush.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(2000)
                        viewModel.flush()
                    }
                }
                UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(2000)
                        viewModel.flush()
                    }
                }
            }
        }
    }

    // 广播接收器实例
    private val usbBroadcastReceiver = UsbBroadcastReceiver()

    override fun init(savedInstanceState: Bundle?) {
        fragmentName = this.javaClass.simpleName
        CheckUtils.hookWebView()
        bind.apply {
            tvHeadline.text = LangKit.getString("header_title_about")
            btnDeviceName.title = LangKit.getString("device_name")
            btnDeviceName.setOnButtonClickListener(this@AboutTab)
            btnDeviceName.setValue(DeviceNameManagerKit.getDeviceName())
            btnDeviceModel.title = LangKit.getString("about_model")
            // The model label is picked in order. is3576 wins. Otherwise BOARD is checked
            // case-insensitively for the v2.0 substring and then the v1.3 substring, and after
            // that the board version enum decides. For example, is3576 false with BOARD
            // "XS-RK3576-V1.3" gives "3576 Series.v1.3". Any other enum value leaves the value
            // unset.
            if (VersionKit.is3576) {
                btnDeviceModel.setValue("3576 Series")
            } else {
                if (VersionKit.BOARD.contains("xs-rk3576-v2.0", true)) {
                    btnDeviceModel.setValue("3576 Series.v2.0")
                } else if (VersionKit.BOARD.contains("xs-rk3576-v1.3", true)) {
                    btnDeviceModel.setValue("3576 Series.v1.3")
                } else when (VersionKit.getBoardVersion_2()) {
                    BoardVersion.V2_0 -> btnDeviceModel.setValue("3588 Series.x2")
                    BoardVersion.V3_0 -> btnDeviceModel.setValue("3588 Series.x3")
                    else -> {}
                }
            }
            btnAboutCpu.title = LangKit.getString("about_cpu")
            btnAboutGpu.title = LangKit.getString("about_gpu")
            btnAboutMemory.title = LangKit.getString("about_memory")
            btnAboutStorage.title = LangKit.getString("about_storage")
            btnAboutAndroidVersion.title = LangKit.getString("about_android_version")
            btnAboutSoftwareVersion.title = LangKit.getString("about_software_version")
            btnDeveloperOptions.title = LangKit.getString("about_developer")
            btnAboutKernelVersion.title = LangKit.getString("about_kernel_version")
            btnAboutUserLaw.title = LangKit.getString("about_agreement")

            list.adapter = usbAdapter
            // Uses the processors available to the VM, so a count of 8 shows "8 Core".
            btnAboutCpu.setValue("${Runtime.getRuntime().availableProcessors()} Core")
            btnAboutGpu.setValue("8 Core")
            btnAboutMemory.setValue(getRamMemory())
            btnAboutStorage.setValue(getStorageSpace())
            btnAboutAndroidVersion.setValue(android.os.Build.VERSION.RELEASE)
            // Shows an empty value when getSystemProperty fails.
            btnAboutSoftwareVersion.setValue(getSystemProperty("info.str.version"))
            btnAboutKernelVersion.setValue(getKernelVersion())
            btnDeviceActivation.setOnButtonClickListener(this@AboutTab)
            btnAboutAndroidVersion.setOnButtonClickListener(this@AboutTab)
            btnDeveloperOptions.setOnButtonClickListener(this@AboutTab)
            btnAboutUserLaw.setOnButtonClickListener(this@AboutTab)
        }
        // Called after the adapter is attached, so the first emission already has a list to fill.
        initObserve()
        bind.btnSeries.run {
            // The title and value are set only when the layout shows the row; a hidden row is left
            // unchanged.
            if (visibility == View.VISIBLE) {
                bind.btnSeries.title = LangKit.getString("about_series")
                bind.btnSeries.setValue("LT86")
            }
        }
        bind.btnBrand.run {
            if (visibility == View.VISIBLE) {
                bind.btnBrand.title = LangKit.getString("about_branch")
                // The URL lookup runs on the Default dispatcher. If it throws IOException, the
                // error is logged and the load still goes ahead with the initial value.
                lifecycleScope.launch(Dispatchers.Default) {
                    var oemLogoUrl = ""
                    try {
                        oemLogoUrl = OemHelper.getOemLogoUrl()
                    } catch (e: IOException) {
                        LogUtils.e(e)
                    }
                    val imageView = bind.btnBrand.getLogoView()
                    LogUtils.d("logo: $oemLogoUrl")
                    // Glide's into must be called on the main thread. This child launch belongs to
                    // lifecycleScope, so it is cancelled along with it.
                    launch(Dispatchers.Main) {
                        Glide.with(imageView)
                            .load(oemLogoUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView)
                    }
                }
            }
        }
    }

    /**
     * Joins every line of /proc/version with no separator, then returns the first non-whitespace
     * run after "version" and whitespace. For example, "Linux version 5.10.160 (builder@host) ..."
     * gives "5.10.160". It returns an empty string when nothing matches.
     */
    private fun getKernelVersion(): String {
        var procVersionStr: String? = ""
        val fis: FileInputStream? = try {
            FileInputStream("/proc/version")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        }
        val isr = InputStreamReader(fis)
        val br = BufferedReader(isr, 8 * 1024)
        try {
            var str: String?
            while ((br.readLine().also { str = it }) != null) {
                procVersionStr += str
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                br.close()
                fis!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // Only the first match counts, so a later "version" word in the compiler text is ignored.
        val regex = Regex("version\\s+([^\\s]+)")
        if (procVersionStr != null) {
            regex.find(procVersionStr)?.groupValues?.get(1)?.let {
                return it
            }
        }
        return ""
    }

    private fun initObserve() {
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.listData.observe(viewLifecycleOwner) { t ->
            usbAdapter.setData(t)
        }
    }

    override fun onResume() {
        super.onResume()

        // 注册广播接收器
        val filter = IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        }

        // Registering in onResume and unregistering in onPause keeps each unregister paired with
        // an earlier register. Unregistering a receiver that is not registered throws
        // IllegalArgumentException. RECEIVER_EXPORTED lets broadcasts from outside the app, such
        // as the system's USB events, arrive.
        requireContext().registerReceiver(
            usbBroadcastReceiver,
            filter,
            Context.RECEIVER_EXPORTED
        )
    }

    override fun onPause() {
        super.onPause()

        // 取消注册广播接收器
        requireContext().unregisterReceiver(usbBroadcastReceiver)
    }

    /**
     * Uses the same flush that USB events trigger.
     */
    override fun refreshData() {
        viewModel.flush()
    }

    /**
     * Formats used/total, where used = totalMem - availMem. For example, total 8,000,000,000 bytes
     * and available 3,000,000,000 give roughly "5.00 GB/8.00 GB".
     */
    private fun getRamMemory(): String {
        val activityManager: ActivityManager =
            Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val total = memoryInfo.totalMem
        val available = memoryInfo.availMem
        val used = total - available
        return "${Formatter.formatFileSize(Utils.getApp(), used)}/${
            Formatter.formatFileSize(
                Utils.getApp(),
                total
            )
        }"
    }

    /**
     * Reports used/total for the default internal storage volume. Free bytes are read before total
     * bytes; if either call throws, the message is logged and any value not yet read stays 0.
     */
    private fun getStorageSpace(): String {
        val storageManager: StorageManager =
            Utils.getApp().getSystemService(StorageManager::class.java)!!
        val storageStatsManager: StorageStatsManager =
            Utils.getApp().getSystemService(StorageStatsManager::class.java)!!
        var size = 0L
        var left = 0L
        try {
            left = storageStatsManager.getFreeBytes(StorageManager.UUID_DEFAULT)
            size = storageStatsManager.getTotalBytes(StorageManager.UUID_DEFAULT)
        } catch (e: Exception) {
            LogUtils.a("内存读取失败", e.localizedMessage)
        }
        return "${Formatter.formatFileSize(Utils.getApp(), size - left)}/${
            Formatter.formatFileSize(
                Utils.getApp(),
                size
            )
        }"
    }

    /**
     * Calls android.os.SystemProperties.get(key, null) through reflection. Any exception, whether
     * a missing class or method, a failed invoke or a failed cast of the result to a non-null
     * String, returns an empty string.
     */
    private fun getSystemProperty(key: String): String {
        return try {
            val clz = Class.forName("android.os.SystemProperties")
            val method = clz.getMethod("get", String::class.java, String::class.java)
            method.invoke(null, key, null) as String
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * When picks the first row whose view equals v; a view with no branch is ignored.
     */
    override fun onClick(v: View, isTouch: Boolean) {
        when (v) {
            bind.btnDeviceName -> {
                showReNameDialog()
            }

            bind.btnAboutAndroidVersion -> {
                mClickTime += 1
                // Six taps make developer options visible, and the counter starts again from zero.
                if (mClickTime >= 6) {
                    bind.btnDeveloperOptions.visibility = View.VISIBLE
                    mClickTime = 0
                }
            }

            bind.btnDeveloperOptions -> {
                mActivity.addFragmentWithStack(DeveloperOptionsTab())
            }

            bind.btnAboutUserLaw -> {
                mActivity.addFragmentWithStack(AboutLawUserTab())
            }
        }
    }

    /**
     * Any ReNameDialog found by its tag is removed in the same transaction the new dialog is shown
     * with, so only one is on screen. show commits that transaction under the same tag.
     */
    private fun showReNameDialog() {
        val ft = mActivity.supportFragmentManager.beginTransaction()
        val prevFragment = mActivity.supportFragmentManager.findFragmentByTag("ReNameDialog")
        if (prevFragment != null) {
            ft.remove(prevFragment)
        }
        // Putting the transaction on the back stack means Back closes the dialog by reversing it.
        ft.addToBackStack(null)
        val dialog = ReNameDialog()
        dialog.setOnReNameDialogListener(object : ReNameDialog.OnReNameDialogListener {
            override fun onOkClicked(name: String) {
                // The row is updated and the name saved through DeviceNameManagerKit before the
                // dialog closes; cancel only dismisses.
                bind.btnDeviceName.setValue(name)
                DeviceNameManagerKit.setDeviceName(name)
                dialog.dismiss()
            }

            override fun onCancelClicked() {
                dialog.dismiss()
            }
        })
        dialog.show(ft, "ReNameDialog")
    }

    override fun destroy() {

    }

    override fun msg(
        code: Int,
        msg: String
    ) {

    }

}
