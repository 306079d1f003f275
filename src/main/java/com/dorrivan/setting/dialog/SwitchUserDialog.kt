/*
 * Confirms switching to or deleting one Android user. The UserInfo is stored in the fragment
 * arguments and read back on each access. The user taps one of two choices, which
 * onTextViewClicked marks as selected. The OK button then reports that choice to the registered
 * listener, as type 1 for switch or 2 for delete, and dismisses. The listener lives only in a
 * field, so it must be set again on any recreated instance.
 */
package com.dorrivan.setting.dialog

import android.content.DialogInterface
import android.content.pm.UserInfo
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogSwitchUserBinding

class SwitchUserDialog() : DialogFragment() {
    // The user travels in the arguments, so the framework can recreate the dialog without it.
    constructor(userInfo: UserInfo) : this() {
        arguments = Bundle().apply { putParcelable(ARG_USER_INFO, userInfo) }
    }

    /**
     * Throws if the no-argument constructor was used without arguments or if the key is missing.
     */
    private val userInfo: UserInfo get() = requireArguments().getParcelable(ARG_USER_INFO)!!
    private lateinit var bind: DialogSwitchUserBinding
    private var selectedTextView: TextView? = null
    private var listener: OnListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = DialogSwitchUserBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(bind) {

            tvDelUser.text = LangKit.getString("user_del")
            tvSwitchUser.text = LangKit.getString("user_switch")
            btnOk.text = LangKit.getString("user_confirm")
            btnCancel.text = LangKit.getString("user_cancel")

            tvUsername.text = userInfo.name

            tvSwitchUser.setOnClickListener(::onTextViewClicked)
            tvDelUser.setOnClickListener(::onTextViewClicked)

            // An app uid divided by 100000 gives its Android user id; for example, 1010123 gives
            // 10. Only user 0 keeps the delete option.
            if (Process.myUid() / 100000 != 0) {
                tvDelUser.visibility = View.GONE //如果不是Owner，禁止删除用户
            }
            btnCancel.setOnClickListener { dismiss() }
            btnOk.setOnClickListener {
                // With nothing selected, OK does nothing and the dialog stays open.
                if (selectedTextView == null) return@setOnClickListener
                when (selectedTextView?.id) {
                    R.id.tv_switch_user -> {
                        try {
                            this@SwitchUserDialog.listener?.onConfirm(1, userInfo)
                            dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            dismiss()
                        }
                    }

                    R.id.tv_del_user -> {
                        try {
                            this@SwitchUserDialog.listener?.onConfirm(2, userInfo)
                            dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            dismiss()
                        }
                    }

                    else -> dismiss()
                }
            }

        }
    }

    private fun onTextViewClicked(view: View) {
        // Resets the previous choice's background before highlighting the new one, so only one
        // option looks selected. Tapping the same option again leaves it highlighted.
        selectedTextView?.setBackgroundResource(R.drawable.switch_user_normal)
        selectedTextView = view as TextView
        selectedTextView?.setBackgroundResource(R.drawable.switch_user_focus)
    }

    fun setOnListener(listener: OnListener) {
        this.listener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    interface OnListener {
        fun onConfirm(type: Int, userInfo: UserInfo)
    }

    companion object {
        const val TAG = "UserSwitchDialog"
        private const val ARG_USER_INFO = "userInfo"
    }
}
