/*
 * Activity that shows a Wi-Fi portal page in a web view, taking the URL from the system property
 * persist.wifi.portal.page and falling back to a default address. The exit button closes the
 * screen.
 */
package com.dorrivan.setting

import android.os.Bundle
import android.view.View
import com.dorrivan.setting.base.BaseBindAct
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.ActWifiPortalBinding

class WifiPortalAct : BaseBindAct<EmptyVM, ActWifiPortalBinding>(), View.OnClickListener {
    override fun destroyView() {
    }

    override fun msg(code: Int, msg: String) {
    }

    /*智能门户网络 URL*/
    var url = android.os.SystemProperties.get("persist.wifi.portal.page", "http://www.bing.com/")

    /**
     * url is read when the activity is constructed, so it is already set when init loads it.
     */
    override fun init(savedInstanceState: Bundle?) {
        bind.ivExit.setOnClickListener(this)
        bind.webView.accountPage = false
        bind.webView.setWebViewScale(3)
        bind.webView.loadAddressUrl(url)
    }

    override fun onClick(v: View?) {
        // Only the exit button is handled, and any other view is ignored.
        when (v) {
            bind.ivExit -> {
                finish()
            }
        }
    }
}
