/*
 * Lets the user enter a name and passes it to the system UserManager as the current user's name.
 * Pressing OK with an empty field shows a toast and leaves the dialog open; otherwise the name is
 * set and the dialog dismisses. Every dismissal, whether from OK, Cancel or any other route, is
 * reported to the OnDismissListener if one was set.
 */
package com.dorrivan.setting.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.UserManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogUserDataBinding

class UserDataDialog : DialogFragment() {

    companion object {
        const val TAG = "UserDataDialog"
    }

    private lateinit var bind: DialogUserDataBinding

    private var listener: OnDismissListener? = null

    /**
     * Looked up from the application context when the dialog object is constructed, so it does not
     * depend on the fragment being attached.
     */
    private val userManager = Utils.getApp().getSystemService(Context.USER_SERVICE) as UserManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = DialogUserDataBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bind.tvTitle.text = LangKit.getString("user_change_name")
        bind.btnOk.text = LangKit.getString("user_confirm")
        bind.btnCancel.text = LangKit.getString("user_cancel")
        bind.etUser.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE){
                KeyboardUtils.hideSoftInput(bind.etUser)
                true
            } else {
                false
            }
        }
        bind.btnCancel.setOnClickListener {
            dismiss()
        }
        bind.btnOk.setOnClickListener {
            if (bind.etUser.text.isEmpty()){
                ToastUtils.showShort(LangKit.getString("user_no_entered_name"))
                return@setOnClickListener
            }
            // Any exception from setUserName is only printed. The dialog still dismisses and the
            // listener still fires, so the caller cannot tell whether the name changed.
            try {
                userManager.setUserName(bind.etUser.text.toString())
            }catch (e : Exception){
                e.printStackTrace()
            }
            dismiss()
        }
    }

    fun setOnDismissListener(listener : OnDismissListener){
        this.listener = listener
    }

    /**
     * The base handling runs first, and the listener is called once per dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissClick()
    }

    interface OnDismissListener{
        fun onDismissClick()
    }
}
