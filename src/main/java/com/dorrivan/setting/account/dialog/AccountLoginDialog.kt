/*
 * Login dialog that lets a user sign in by name and password, by a web page in an embedded
 * WebView, by a scanned NFC tag or by fingerprint. onCreate fills in the localised texts,
 * registers the dialog with FingerprintKit and NfcKit, subscribes to AccountKit.loginResult and
 * loads the page. dismiss undoes all three registrations, so every shown dialog has to end through
 * dismiss. NFC and fingerprint reads are matched against the account passed in, and any true value
 * on loginResult closes the dialog. hookWebView fills the WebView provider by reflection before
 * the page is loaded.
 */
package com.dorrivan.setting.account.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.account.UWebView
import com.dorrivan.setting.account.data.AccountData
import com.dorrivan.setting.account.data.AccountDataInfo
import com.dorrivan.setting.account.utils.AccountKit
import com.dorrivan.setting.databinding.DialogAccountLoginBinding
import com.dorrivan.setting.user.utils.FingerprintKit
import com.dorrivan.setting.user.utils.IDataCallback
import com.dorrivan.setting.user.utils.ISimpleVerify
import com.dorrivan.setting.user.utils.NfcKit
import com.dorrivan.setting.user.utils.toHexByteString
import com.dorrivan.setting.utils.VersionKit

/**
 * The account whose NFC and fingerprint data the dialog checks; it may be null, and then the NFC
 * and fingerprint callbacks return without doing anything.
 */
class AccountLoginDialog(context: Context, themeResId: Int, private val account: AccountDataInfo?) : Dialog(context, themeResId), IDataCallback, ISimpleVerify {
    /**
     * Inflated lazily with the application context's inflater on first use, which is
     * setContentView in onCreate.
     */
    private val bind by lazy {
        DialogAccountLoginBinding.inflate(LayoutInflater.from(Utils.getApp()), null, false)
    }
    /**
     * Copied from the constructor's account in onCreate after the NFC and fingerprint
     * registrations, so a callback that arrives before that assignment sees null and is ignored.
     */
    var accountInfo: AccountDataInfo? = null
    var confirmClicks: ((String) -> Unit)? = null
    var cancelClicks: (() -> Unit)? = null
    private var listener: OnDismissListener? = null
    /**
     * The base address comes from the persist.account.portal.server system property, or a default
     * when it is unset, with a fixed page path appended; setUrl has to be called before show for
     * it to reach the first load in onCreate.
     */
    private var url = android.os.SystemProperties.get("persist.account.portal.server", "http://tv.portal.example") + "/#/tv/common/t_qrcode?lang=zh-EN"
    /**
     * Closes the dialog once a true value is published; false values are ignored.
     */
    private val loginResult = Observer{ login: Boolean ->
        if (login) {
            dismiss()
        }
    }

    fun getUrl(): String {
        return url
    }

    fun setUrl(url: String) {
        this.url = url
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        FingerprintKit.registerAuto(this)
        NfcKit.register(this)
        if (AccountKit.hideFinger) {
            bind.ivFinger.visibility = View.GONE
        }
        if (VersionKit.noNfc) {
            bind.ivNfc.visibility = View.GONE
        }
        bind.tvTitle.text = LangKit.getString("account_login")
        bind.tvName.text = LangKit.getString("account_login_name")
        bind.tvPassword.text = LangKit.getString("account_login_password")
        bind.etInputName.hint = LangKit.getString("nfc_bind_account_hint_input_name")
        bind.etInputPassword.hint = LangKit.getString("nfc_bind_account_hint_input_password")
        bind.tvScanLogin.text = LangKit.getString("account_login_scan")
        bind.tvConfirm.text = LangKit.getString("user_confirm")
        bind.tvCancel.text = LangKit.getString("user_cancel")
        accountInfo = account

        // observeForever hands over the current value straight away, so resetting it to false
        // first stops a leftover true from closing the dialog as soon as it opens; dismiss removes
        // this observer again.
        AccountKit.loginResult.value = false
        AccountKit.loginResult.observeForever(loginResult)

        // The result is ignored; a failed hook is only logged.
        hookWebView()
        bind.webView.setWebViewScale(1)
        bind.webView.loadAddressUrl(url)

        // Pre-fills the name and picks the bound or unbound icon depending on whether the account
        // holds NFC or fingerprint data.
        accountInfo?.apply {
            bind.etInputName.setText(accountInfo!!.accountName)
            //修改绑定状态显示
            if (accountInfo!!.nfcInfo != null) {
                bind.ivNfc.setImageResource(R.mipmap.ic_nfc_bind_yes)
            } else {
                bind.ivNfc.setImageResource(R.mipmap.ic_nfc_bind_no)
            }

            if (accountInfo!!.fingerprintInfo != null ) {
                bind.ivFinger.setImageResource(R.mipmap.ic_finger_bind_yes)
            } else {
                bind.ivFinger.setImageResource(R.mipmap.ic_finger_bind_no)
            }
        }


        //扫码反向登录已屏蔽
        bind.ivLogin.setOnClickListener {
        }
        bind.tvConfirm.setOnClickListener {

            // The name is checked before the password, so when both are empty only the name prompt
            // is shown.
            if(bind.etInputName.text.toString() == "") {
                ToastUtils.showShort(LangKit.getString("nfc_bind_account_hint_input_name"))
            } else {
                if(bind.etInputPassword.text.toString() == "") {
                    ToastUtils.showShort(LangKit.getString("nfc_bind_account_hint_input_password"))
                } else {
                    // The dialog closes right after the request starts; the outcome can reach this
                    // dialog only through loginResult, and dismiss removes that observer.
                    AccountKit.getTeacherLogin(bind.etInputName.text.toString(),bind.etInputPassword.text.toString())
                    dismiss()
                }
            }
        }
        // The cancel callback runs first, then dismiss also notifies the dismiss listener.
        bind.tvCancel.setOnClickListener {
            cancelClicks?.invoke()
            dismiss()
        }

        bind.ivPwdIcon.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                bind.etInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            } else {
                bind.etInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance())
            }
            //切换后将可以将光标置于末尾
            bind.etInputPassword.setSelection(bind.etInputPassword.text.toString().length)
        }

        // Both keyboard icons flip the same isKeyboardVisible flag, so taps alternate between show
        // and hide whichever field's icon was tapped last.
        bind.icKeyboard1.setOnClickListener {
            if (isKeyboardVisible) {
                KeyboardUtils.hideSoftInput(bind.etInputName)
            } else {
                KeyboardUtils.showSoftInput(bind.etInputName)
            }
            isKeyboardVisible = !isKeyboardVisible
        }

        bind.icKeyboard2.setOnClickListener {
            if (isKeyboardVisible) {
                KeyboardUtils.hideSoftInput(bind.etInputPassword)
            } else {
                KeyboardUtils.showSoftInput(bind.etInputPassword)
            }
            isKeyboardVisible = !isKeyboardVisible
        }
    }

    /**
     * Records what the icons last asked for, not the real keyboard state; it starts false, so the
     * first tap shows the keyboard.
     */
    private var isKeyboardVisible = false
    /**
     * Runs on the UI thread so callers on any thread can close the dialog. It then notifies the
     * listener and undoes the fingerprint, NFC and loginResult registrations made in onCreate.
     */
    override fun dismiss() {
        ThreadUtils.runOnUiThread {
            super.dismiss()
            listener?.onDismissClick()
            FingerprintKit.unregisterAuto(this)
            NfcKit.unregister(this)
            AccountKit.loginResult.removeObserver(loginResult)
        }

    }

    fun cancelClick(onClick: () -> Unit) {
        cancelClicks = onClick
    }

    fun confirmClick(onClick: (String) -> Unit) {
        confirmClicks = onClick
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        this.listener = listener
    }

    interface OnDismissListener {
        fun onDismissClick()
    }

    /**
     * NFC hook: the read value is compared with accountInfo's stored NFC id. On a match that
     * account becomes current and the dialog closes; otherwise nothing happens.
     */
    override fun callback(date: String) {
        accountInfo.apply {
            if (accountInfo == null) {
                return
            }
            if (accountInfo!!.nfcInfo != null && date == accountInfo!!.nfcInfo!!.id) {
                AccountData.setCurAccount(accountInfo!!.accountName)
                dismiss()
                return
            }
        }
    }

    /**
     * Fingerprint hook: id must equal the stored fingerprint id after toHexByteString(2), and code
     * is not used. A match makes the account current and closes the dialog.
     */
    override fun fingerAutoCall(id: String, code: String) {
        accountInfo.apply {
            if (accountInfo == null) {
                return
            }
            if (accountInfo!!.fingerprintInfo != null && id == accountInfo!!.fingerprintInfo!!.id.toHexByteString(2)) {
                AccountData.setCurAccount(accountInfo!!.accountName)
                dismiss()
                return
            }
        }
    }

    /**
     * Fills WebViewFactory's static sProviderInstance when it is still null. Returns true if the
     * field was already set or if every step ran without throwing, even when the created provider
     * is null. Returns false only when a reflective step throws, and that error is logged.
     */
    fun hookWebView(): Boolean {
        //1.获取系统的android.webkit.WebViewFactory
        val factoryClass: Class<*>
        try {
            factoryClass = Class.forName("android.webkit.WebViewFactory")
            //2.sProviderInstance 这个值 是否为空 不为空 直接返回
            val sProviderInstanceField = factoryClass.getDeclaredField("sProviderInstance")
            sProviderInstanceField.isAccessible = true
            var sProviderInstance = sProviderInstanceField.get(null)
            if (sProviderInstance != null) {
                LogUtils.i("sProviderInstance isn't null")
                return true
            }


            // Uses whichever of getProviderClass or getFactoryClass the platform declares; if
            // neither exists, the second NoSuchMethodException goes to the outer catch.
            val getProviderClassMethod = try {
                factoryClass.getDeclaredMethod("getProviderClass")
            } catch (e: NoSuchMethodException) {
                factoryClass.getDeclaredMethod("getFactoryClass")
            }
            getProviderClassMethod.isAccessible = true

            //4.接着要获取WebViewDelegate对象，这个类有一个空的构造函数
            val delegateClass = Class.forName("android.webkit.WebViewDelegate")
            val delegateConstructor = delegateClass.getDeclaredConstructor()
            delegateConstructor.isAccessible = true


            //5.从WebViewFactory获取创建Provider的方法{@link WebViewFactory#CHROMIUM_WEBVIEW_FACTORY_METHOD}
            val createProviderMethodField = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD")
            createProviderMethodField.isAccessible = true
            // Falls back to the name create when the static field holds null.
            val createProviderMethodName = createProviderMethodField[null]?.toString() ?: "create"
            //3.通过如上代码获取到 Class 类 创建一个工厂对象
            val factoryProviderClass = getProviderClassMethod.invoke(null)
            val createProviderMethod = (factoryProviderClass as Class<*>).getDeclaredMethod(createProviderMethodName, delegateClass)
            createProviderMethod.isAccessible = true

            //6.最终 还是要调用WebViewFactoryProvider.create(new WebViewDelegate())获取（hook）的sProviderInstance对象
            sProviderInstance = createProviderMethod.invoke(null, delegateConstructor.newInstance())

            //创建成功之后直接设置到WebViewFactory
            if (sProviderInstance != null) {
                // For a static field, Field.set ignores its first argument, so the value is stored
                // on WebViewFactory itself.
                sProviderInstanceField.set("sProviderInstance", sProviderInstance)
                LogUtils.i("Hook success!")
            } else {
                LogUtils.i("Hook failed!")
            }
            return true
        } catch (e: Throwable) {
            LogUtils.w(e)
        }
        return false
    }

    /**
     * Turns on JavaScript and DOM storage, turns off the cache and clears cache and history. It
     * then scales the view to the screen and exposes a bridge object named Android before loading
     * url.
     */
    private fun loadContent(webView: WebView) {
        //对webview对象进行相关配置
        val webSettings = webView.settings
        webSettings.setJavaScriptEnabled(true) //支持JAVASCRIPT
        webSettings.javaScriptCanOpenWindowsAutomatically = true //是否允许Js弹窗
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.setAllowFileAccess(true)
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webSettings.setJavaScriptEnabled(true)
        webSettings.setUseWideViewPort(false)
        webSettings.setLoadWithOverviewMode(false)
        webView.webViewClient = UWebView.ExamWebViewClient()

        //清空 缓存 + 历史记录
        webView.clearCache(true)
        webView.clearHistory()

        //自适应手机屏幕分辨率
        webView.setInitialScale(getDesignPx(56))
        // onSuccess makes the given user current and posts true to loginResult, whose observer
        // then closes the dialog; postValue may be called from any thread. onFailure only logs.
        webView.addJavascriptInterface(object {
            fun onSuccess(username: String) {
              LogUtils.a("登录成功: $username")
              AccountData.setCurAccount(username)
              AccountKit.loginResult.postValue(true)
            }
            //登录失败的回调
            fun onFailure(error: String) {
                LogUtils.a("登录失败: $error")
            }
        }, "Android")  // 将 JavaScript 接口命名为 "Android"
        loadAddressUrl(url)
    }

    /**
     * Loads the page, then queues a script that reloads it.
     */
    fun loadAddressUrl(url: String) {
        bind.webView.loadUrl(url)
        bind.webView.loadUrl("javascript:window.location.reload(true)")
    }

    /**
     * Opens a LoginQrDialog on the application context; the overlay window type lets it show
     * without an activity window. Its dismiss listener does nothing.
     */
    fun showLoginQrDialog(nfcAccount: AccountDataInfo?) {
        val dialog = LoginQrDialog(Utils.getApp(), R.style.FloatingDialog, nfcAccount)
        val window = dialog.window
        if (window != null) {
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        }
        val params = dialog.window!!.attributes
        dialog.window!!.attributes = params

        dialog.setOnDismissListener(object : LoginQrDialog.OnDismissListener {
            override fun onDismissClick() {
            }
        })
        dialog.show()
    }

    /**
     * Scales a size designed for a 3840-pixel-wide screen to the real screen width. On a
     * 1920-pixel screen, 56 becomes 56 × 0.5 = 28, and any fraction is truncated.
     */
    fun getDesignPx(designPx: Int): Int {
        return (designPx * (Resources.getSystem().displayMetrics.widthPixels / 3840f)).toInt()
    }

    companion object {
        const val TAG = "AccountLoginDialog"
    }
}
