package com.dorrivan.setting.about

import android.os.Bundle
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentAboutLawUserBinding

/**
 * Shows the user agreement page in a WebView. AboutTab hooks WebView before opening it, since
 * this app runs as the system uid.
 */
class AboutLawUserTab : BaseBindFrag<EmptyVM, FragmentAboutLawUserBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        setFragmentName(javaClass.simpleName)
        bind.tvHeadline.text = LangKit.getString("about_agreement")
        bind.back.setOnClickListener {
            mActivity.popBackStack()
        }
        // The page is packaged in the app's assets, so it loads without a network connection.
        bind.wvAgree.loadUrl(AGREEMENT_URL)
    }

    override fun refreshData() {
    }

    override fun msg(code: Int, msg: String) {
    }

    override fun destroy() {
    }

    companion object {
        private const val AGREEMENT_URL = "file:///android_asset/user_agreement.html"
    }
}
