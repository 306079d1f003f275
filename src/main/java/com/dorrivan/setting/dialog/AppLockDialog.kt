/*
 * Dialog fragment that lists apps through an AppLockAdapter, under a localized title and localized
 * button text. The adapter is created with the fragment and attached to the list once the view
 * exists. OK and Cancel both just dismiss the dialog.
 */
package com.dorrivan.setting.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.adapter.AppLockAdapter
import com.dorrivan.setting.databinding.DialogAppLockBinding

class AppLockDialog : DialogFragment(), View.OnClickListener {
    companion object {
        const val TAG = "AppLockDialog"
    }

    /**
     * Created once per fragment instance, so every view the fragment builds reuses the same
     * adapter.
     */
    private val appLockAdapter = AppLockAdapter()

    var listener: OnAppLockDialogListener? = null
    private lateinit var bind: DialogAppLockBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        bind = DialogAppLockBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.tvTitle.text = LangKit.getString("lock_select_app")
        bind.btnOk.text = LangKit.getString("lock_ok")
        bind.btnCancel.text = LangKit.getString("lock_cancel")

        bind.btnOk.setOnClickListener(this)
        bind.btnCancel.setOnClickListener(this)

        // Attached after inflation because the list view exists only from onCreateView on.
        bind.listAppLock.adapter = appLockAdapter
    }

    override fun onClick(v: View?) {
        // Both buttons close the dialog the same way and report nothing back.
        when (v) {
            bind.btnOk -> {
                dismiss()
            }
            bind.btnCancel -> {
                dismiss()
            }
        }
    }

    interface OnAppLockDialogListener {
        fun onOkClicked()
        fun onCancelClicked()
    }
}
