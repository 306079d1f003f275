/*
 * Plain confirm/cancel Dialog with a fixed localized prompt and labels. Callers set the two
 * optional lambdas. A button click invokes its lambda with this dialog and the clicked view, then
 * dismisses the dialog.
 */
package com.dorrivan.setting.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogCommonBinding

class CommonDialog(
    context: Context,
    themeResId: Int = R.style.FloatingDialog,
) : Dialog(context, themeResId), View.OnClickListener {
    /**
     * Inflated on first access, which happens in onCreate; onClick then compares against the same
     * views.
     */
    private val bind by lazy {
        DialogCommonBinding.inflate(layoutInflater)
    }
    var onConfirmButtonClickListener: ((dialog: Dialog, view: View?) -> Unit)? = null
    var onCancelButtonClickListener: ((dialog: Dialog, view: View?) -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)
        // Touching outside or pressing back closes the dialog without invoking either lambda.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        bind.tvTitle.text = LangKit.getString("equipment_camera_horizontal_flip_tips")
        bind.tvConfirm.text = LangKit.getString("reboot")
        bind.tvCancel.text = LangKit.getString("cancel")

        bind.tvCancel.setOnClickListener(this)
        bind.tvConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            bind.tvCancel -> {
                // The lambda runs before dismiss, so it still sees the dialog showing.
                onCancelButtonClickListener?.invoke(this, v)
                dismiss()
            }
            bind.tvConfirm -> {
                onConfirmButtonClickListener?.invoke(this, v)
                dismiss()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
    }
}
