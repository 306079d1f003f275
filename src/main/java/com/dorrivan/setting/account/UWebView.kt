/*
 * A WebView that configures itself 100 ms after construction: it turns on JavaScript and storage,
 * loads without cache, and clears cache and history. When accountPage is set, it also exposes an
 * "Android" bridge whose onSuccess records the account and posts true to AccountKit.loginResult.
 * It also opens an overlay QR login dialog on every finger lift. Because setup is deferred,
 * accountPage must be changed within that delay to take effect. setWebViewScale chooses either a
 * fixed zoom scaled from a 3840-px-wide design or wide-viewport fitting.
 */
package com.dorrivan.setting.account

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.setting.R
import com.dorrivan.setting.account.data.AccountData
import com.dorrivan.setting.account.data.AccountDataInfo
import com.dorrivan.setting.account.dialog.LoginQrDialog
import com.dorrivan.setting.account.utils.AccountKit

/**
 * The superclass is built on the application context from Utils.getApp(); the context argument is
 * never used.
 */
@SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
@RequiresApi(Build.VERSION_CODES.O)
class UWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(Utils.getApp(), attrs) {

    // Cleared right after inflation, before initWebView runs, where the page is not from the account
    // server (the Wi-Fi portal page): such a page gets neither the "Android" login bridge nor the QR
    // login dialog.
    var accountPage = true

    init {
        // Deferring to the main looper gives the creator time to change accountPage. A failure
        // during setup relaunches the whole app rather than leaving a half-configured view.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                initWebView()
                // The first-use flag is written only after initWebView returns without throwing.
                SPUtils.getInstance().put("app_first_use", "false")
            } catch (e: Exception) {
                AppUtils.relaunchApp()
            }
        }, 100)
    }

    fun initWebView() {
        with(settings) {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            defaultTextEncodingName = "UTF-8"
            // Together with the clearCache and clearHistory calls below, this makes each load
            // fetch from the network.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

        webViewClient = ExamWebViewClient()

        clearCache(true)
        clearHistory()

        // 添加JavaScript接口
        if (accountPage) addJavascriptInterface(object {


            @JavascriptInterface
            fun onSuccess(username: String) {
                LogUtils.a("登录成功: $username")
                // The account is stored before true is posted, so observers of loginResult already
                // see it; postValue is used because bridge calls arrive off the main thread.
                AccountData.setCurAccount(username)
                // 处理登录成功逻辑
                AccountKit.loginResult.postValue(true)
            }

            @JavascriptInterface
            fun onFailure(error: String) {
                LogUtils.a("登录失败: $error")
            }
        }, "Android")

        // 账号页面上抬起手指时弹出扫码登录对话框，不消费触摸事件
        setOnTouchListener { v, event ->
            if (accountPage && event.action == MotionEvent.ACTION_UP) {
                showLoginQrDialog(null)
            }
            false
        }
    }

    fun loadAddressUrl(url: String) {
        loadUrl(url)
        // After the load is queued, a javascript: URL asks the page to reload itself with
        // reload(true).
        loadUrl("javascript:window.location.reload(true)")
    }

    fun clear() {
        clearCache(true)
        clearHistory()

    }

    fun setWebViewScale(scale: Int) {
        val settings = this.settings
        when (scale) {
            1 -> {

                settings.useWideViewPort = false
                settings.loadWithOverviewMode = false
                // setInitialScale takes a percentage; on a 1920-px-wide screen this is 56 × 0.5 =
                // 28%.
                setInitialScale(getDesignPx(56))
            }
            2 -> {
                settings.useWideViewPort = false
                settings.loadWithOverviewMode = false
                setInitialScale(getDesignPx(150))
            }
            else -> {
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
            }
        }
    }

    class ExamWebViewClient : WebViewClient() {
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.e("tt", "web shouldOverrideUrlLoading url = $url ")
           // Returning false lets the WebView load every URL itself; the override only logs it.
           return false
        }
    }

    fun showLoginQrDialog(nfcAccount: AccountDataInfo?) {
        val dialog = LoginQrDialog(Utils.getApp(), R.style.FloatingDialog, nfcAccount)

        // An application-context dialog needs the overlay window type, which requires the overlay
        // permission.
        dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        val params = dialog.window!!.attributes
        dialog.window!!.attributes = params
        dialog.setOnDismissListener(object : LoginQrDialog.OnDismissListener {
            override fun onDismissClick() {
            }
        })
        dialog.show()
    }

    // 按 3840 宽度的设计稿换算为当前屏幕像素
    fun getDesignPx(source: Int): Int {
        // The float ratio keeps the fraction, and toInt truncates: 150 on a 1080-px screen gives
        // 42.1875, so 42.
        return (source * (Resources.getSystem().displayMetrics.widthPixels / 3840f)).toInt()
    }
}
