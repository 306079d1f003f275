/*
 * Shows a dialog with a title and a message, with its confirm and cancel controls hidden.
 * showTestDialog creates it, lets the caller set mTitle and mMessage, then adds it under a fixed
 * tag. The texts are read only when setView inflates the layout, so changes made after that are
 * not shown.
 */
package com.dorrivan.setting.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dorrivan.setting.base.dialog.BaseFragmentDialog
import com.dorrivan.setting.databinding.DialogTestBinding

class TestDialog : BaseFragmentDialog() {
    companion object {
        fun newInstance(): TestDialog {
            return TestDialog()
        }
    }

    var mMessage: String? = null
    var mTitle: String? = null
    private var isDialogShowing: Boolean = false

    override fun setView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogTestBinding.inflate(inflater, container, false)
        binding.tvTitle.text = mTitle
        binding.tvSubtitle.text = mMessage

        binding.tvConfirm.visibility = View.GONE
        binding.tvCancel.visibility = View.GONE
        // 返回inflate后的根视图
        return binding.root
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        // The flag is set before the commit and is not cleared in this code, so each instance adds
        // itself at most once through this method.
        if (!isDialogShowing) {
            isDialogShowing = true
            val ft: FragmentTransaction = manager.beginTransaction()
            if (null == manager.findFragmentByTag(tag)) {
                ft.add(this, tag)
            }
            ft.commitAllowingStateLoss()
        }
    }
}

fun showTestDialog(fragmentManager: FragmentManager, dsl: (TestDialog) -> Unit) {
    val dialog = TestDialog.newInstance()
    dsl(dialog)
    dialog.show(fragmentManager, "TestDialog")
}
