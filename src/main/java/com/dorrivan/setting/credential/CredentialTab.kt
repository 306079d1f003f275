/*
 * Titles the four buttons from LangKit and sends all four clicks to one onClick that picks its
 * branch by view identity. User certificates open UserCredentialsTab inside this activity, and the
 * other three start system screens by intent.
 */
package com.dorrivan.setting.credential

import android.content.Intent
import android.os.Bundle
import android.security.KeyChain
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentCredentialBinding
import com.dorrivan.setting.view.SettingButtonView

/**
 * Credential storage: user certificates open in this app; trusted credentials, certificate install
 * and credential reset are handed to the system's own screens for them.
 */
class CredentialTab : BaseBindFrag<EmptyVM, FragmentCredentialBinding>(), SettingButtonView.OnButtonClickListener {

    override fun init(savedInstanceState: Bundle?) {
        setFragmentName(javaClass.simpleName)
        bind.tvHeadline.text = LangKit.getString("credentials_storage")
        bind.btnTrustedCredentials.setTitle(LangKit.getString("trusted_credentials"))
        bind.btnUserCertificate.setTitle(LangKit.getString("user_certificates"))
        bind.btnInstallCertificate.setTitle(LangKit.getString("install_certificate"))
        bind.btnCredentialsReset.setTitle(LangKit.getString("credentials_reset"))
        bind.btnTrustedCredentials.setOnButtonClickListener(this)
        bind.btnUserCertificate.setOnButtonClickListener(this)
        bind.btnInstallCertificate.setOnButtonClickListener(this)
        bind.btnCredentialsReset.setOnButtonClickListener(this)
    }

    /**
     * isTouch is not used, so the same action follows however the click came.
     */
    override fun onClick(view: View, isTouch: Boolean) {
        when (view) {
            // Added with the back stack, so pressing back returns to this page.
            bind.btnUserCertificate -> mActivity.addFragmentWithStack(UserCredentialsTab())
            // ActivityUtils.startActivity does nothing when no activity takes the intent.
            bind.btnTrustedCredentials -> ActivityUtils.startActivity(Intent("com.android.settings.TRUSTED_CREDENTIALS"))
            // KeyChain builds this intent, so no action string is spelled out here.
            bind.btnInstallCertificate -> ActivityUtils.startActivity(KeyChain.createInstallIntent())
            // A plain action intent, and when nothing handles it the rule noted above applies and
            // nothing opens.
            bind.btnCredentialsReset -> ActivityUtils.startActivity(Intent("com.android.credentials.RESET"))
        }
    }

    /**
     * There is nothing to refresh or release, because the buttons hold no state beyond the titles
     * set in init.
     */
    override fun refreshData() {
    }

    override fun destroy() {
    }

    override fun msg(code: Int, msg: String) {
    }
}
