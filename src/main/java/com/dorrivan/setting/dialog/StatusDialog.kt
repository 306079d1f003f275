/*
 * Shows a small dialog that displays one of three states (loading, success or failure) by making
 * one of three views visible. The status property can be set before or after the view exists: the
 * setter redraws only once binding is initialized, and setView draws the stored value when it
 * inflates the layout. showStatusDialog creates the dialog, lets the caller configure it, then
 * adds it under TAG.
 */
package com.dorrivan.setting.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.dorrivan.setting.base.dialog.BaseFragmentDialog
import com.dorrivan.setting.databinding.DialogStatusBinding

class StatusDialog : BaseFragmentDialog() {

    companion object {
        const val TAG = "StatusDialog"
        fun newInstance(): StatusDialog {
            return StatusDialog()
        }
    }

    enum class Status {
        LOADING,
        SUCCESS,
        FAILURE
    }

    private lateinit var binding: DialogStatusBinding

    // 初始状态
    var status: Status = Status.LOADING
        set(value) {
            field = value
            if (::binding.isInitialized) {
                updateStatusView()
            }
        }

    override fun setView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogStatusBinding.inflate(inflater, container, false)
        updateStatusView()
        return binding.root
    }

    private var isDialogShowing: Boolean = false

    private fun updateStatusView() {
        // Hiding all three first keeps exactly one indicator visible, whatever the previous status
        // was.
        binding.pbLoading.visibility = View.GONE
        binding.ivSuccess.visibility = View.GONE
        binding.ivFailure.visibility = View.GONE

        when (status) {
            Status.LOADING -> binding.pbLoading.visibility = View.VISIBLE
            Status.SUCCESS -> binding.ivSuccess.visibility = View.VISIBLE
            Status.FAILURE -> binding.ivFailure.visibility = View.VISIBLE
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // activity is null before the dialog is attached, so both checks pass for a new instance
        // and only a finishing or destroyed host stops the show.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        if (!isVisible) {
            val ft = manager.beginTransaction()
            // If a fragment already uses this tag, the transaction is still committed but adds
            // nothing, so a second dialog under the same tag is not stacked.
            if (null == manager.findFragmentByTag(tag)) {
                ft.add(this, tag)
            }
            ft.commitAllowingStateLoss()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }
}

fun showStatusDialog(fragmentManager: FragmentManager, dsl: (StatusDialog) -> Unit) {
    val dialog = StatusDialog.newInstance()
    dsl(dialog)
    dialog.show(fragmentManager, StatusDialog.TAG)
}
