/*
 * Offers one factory-reset row that opens a confirmation dialog. The tab is the dialog's listener,
 * and confirming sends the platform master-clear broadcast to the android package before closing
 * the dialog. One dialog instance is created lazily and reused for every tap.
 */
package com.dorrivan.setting.tab

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentResetBinding
import com.dorrivan.setting.dialog.ResetDeviceDialog
import com.dorrivan.setting.view.SettingButtonView

class ResetTab : BaseBindFrag<EmptyVM, FragmentResetBinding>(), SettingButtonView.OnButtonClickListener,
    ResetDeviceDialog.OnResetDialogListener {

    /**
     * Created on first use and reused; its listener is set once in init, so later shows keep this
     * tab as the listener.
     */
    private val resetDialog: ResetDeviceDialog by lazy { ResetDeviceDialog() }
    override fun init(savedInstanceState: Bundle?) {
        fragmentName = this::class.java.simpleName
        bind.tvHeadline.text = LangKit.getString("header_title_reset")
        bind.btnResetDevice.setTitle( LangKit.getString("reset_device"))
        bind.btnResetDevice.setValue(LangKit.getString("reset_warning"))
        resetDialog.setOnResetDialogListener(this)
        bind.btnResetDevice.setOnButtonClickListener(this)
    }


    override fun refreshData() {

    }

    override fun destroy() {

    }

    override fun msg(code: Int, msg: String) {

    }

    override fun onClick(view: View, isTouch: Boolean) {
        if (view==bind.btnResetDevice){
            // If the fragment is detached, activity is null and nothing is shown.
            activity?.supportFragmentManager?.let {
                // The isAdded guard stops a second showNow on an instance that is already added,
                // which would fail.
                if (!resetDialog.isAdded) resetDialog.showNow(it, "ResetDeviceDialog")
            }
        }
    }

    override fun onOkClicked() {
        val intent = Intent(Intent.ACTION_MASTER_CLEAR)
        // setPackage limits delivery of the master-clear broadcast to the android system package.
        intent.setPackage("android")
        // With no activity, no broadcast is sent, but the dialog is still dismissed.
        activity?.sendBroadcast(intent)
        resetDialog.dismiss()
    }

    override fun onCancelClicked() {
        resetDialog.dismiss()
    }

}
