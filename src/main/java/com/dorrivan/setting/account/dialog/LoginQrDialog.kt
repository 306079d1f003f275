/*
 * Shows a dialog that loads a QR login page in a web view and closes itself once a login succeeds.
 * onCreate sets the shared AccountKit.loginResult to false, then observes it forever, and the
 * observer dismisses the dialog when the value turns true. dismiss runs on the UI thread, closes
 * the dialog, notifies the optional OnDismissListener and removes the observer, so the observation
 * ends only once the dialog is dismissed.
 */
package com.dorrivan.setting.account.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.setting.account.data.AccountDataInfo
import com.dorrivan.setting.account.utils.AccountKit
import com.dorrivan.setting.databinding.DialogLoginQrBinding

class LoginQrDialog(context: Context, themeResId: Int, private val account:AccountDataInfo?) : Dialog(context, themeResId) {

    companion object {
        const val TAG = "AccountLoginQrDialog"
    }
    private val bind by lazy {
        DialogLoginQrBinding.inflate(LayoutInflater.from(Utils.getApp()), null, false)
    }

    /**
     * The base address comes from a system property, with the given default when the property is
     * unset; the page path and language query are appended to whichever base is used.
     */
    var url = android.os.SystemProperties.get("persist.account.qrlogin.server", "http://tv.qrlogin.example") + "/#/tv/common/t_qrcode?lang=zh-EN"

    var accountInfo:AccountDataInfo? = null
    var confirmClicks:((url:String)->Unit)? = null
    var cancelClicks:(()->Unit)? = null

    private var listener: OnDismissListener? = null

    interface OnDismissListener {
        fun onDismissClick()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        accountInfo = account

        // Reset before observing, because observeForever delivers the current value at once, and a
        // true left from an earlier login would close this dialog immediately.
        AccountKit.loginResult.value = false
        AccountKit.loginResult.observeForever(loginResult)

        bind.webView.setWebViewScale(2)
        bind.webView.loadAddressUrl(url)
        

    }

    private val loginResult = object : Observer<Boolean>{
        override fun onChanged(t: Boolean) {
            if(t){
                dismiss()

            }
        }

    }


    override fun dismiss() {
        // Posting to the UI thread lets dismiss be called from any thread; removing the observer
        // here ends the forever subscription started in onCreate.
        ThreadUtils.runOnUiThread {
            super.dismiss()
            listener?.onDismissClick()
            AccountKit.loginResult.removeObserver(loginResult)
        }
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        this.listener = listener
    }
}
