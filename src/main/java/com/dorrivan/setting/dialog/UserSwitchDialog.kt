/*
 * Offers two actions on one given Android user inside a no-title dialog: switching to that user or
 * removing it. Tapping either action text only marks it as selected by swapping backgrounds.
 * Nothing runs until the OK button, which acts on whichever text was selected last. Any outcome
 * after a selection closes the dialog, and every dismissal is forwarded to the optional dismiss
 * listener.
 */
package com.dorrivan.setting.dialog

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.UserInfo
import android.os.Bundle
import android.os.Process
import android.os.UserManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogUserSwitchBinding
import com.dorrivan.setting.user.utils.UserUtils

/**
    user条目
 */
class UserSwitchDialog(private val userInfo:UserInfo) : DialogFragment() {

    companion object{
        const val TAG = "UserSwitchDialog"
    }
    /*************************ui相关********************/
    private lateinit var bind:DialogUserSwitchBinding
    //选中的文字
    private var selectedTextView:TextView? = null
    //用户管理服务
    private var userManager: UserManager = Utils.getApp().getSystemService(Context.USER_SERVICE) as UserManager
    //监听
    private var listener:OnDismissListener?=null
    /********************变量参数*********************/
    //activity管理者
    private val activityManager: ActivityManager = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = DialogUserSwitchBinding.inflate(inflater, container, false)
        return bind.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bind.tvDelUser.text = LangKit.getString("user_del")
        bind.tvSwitchUser.text = LangKit.getString("user_switch")
        bind.btnOk.text = LangKit.getString("user_confirm")
        bind.btnCancel.text = LangKit.getString("user_cancel")
        bind.tvUsername.text = userInfo.name
        bind.tvSwitchUser.setOnClickListener { textView ->
            onTextViewClicked(textView)
        }
        bind.tvDelUser.setOnClickListener { textView ->
            onTextViewClicked(textView)
        }
        //当前进程不属于系统用户（userId不为0）时，隐藏删除用户
        if(Process.myUid()/ 100000 != 0){
            // Android derives the user id as uid divided by the per-user range of 100000, so uid
            // 1010123 gives user 10 and the delete option is hidden; only a process running as
            // user 0 keeps it.
            bind.tvDelUser.visibility = View.GONE
        }
        bind.btnCancel.setOnClickListener { dismiss() }
        bind.btnOk.setOnClickListener {
            // With nothing selected, OK is ignored and the dialog stays open.
            if(selectedTextView?.id == null) return@setOnClickListener
            when(selectedTextView!!.id){
                R.id.tv_switch_user->{
                    try {
                        UserUtils.switchUser(userInfo.id)
                        dismiss()
                        return@setOnClickListener
                    } catch (e: Exception) {
                        // A failed switch only logs the trace and falls through to the final
                        // dismiss, so the dialog closes either way.
                        e.printStackTrace()
                    }
                }
                R.id.tv_del_user->{
                    try {
                        userManager.removeUser(userInfo.id)
                        dismiss()
                        return@setOnClickListener
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Reached when an action threw, or when the selected id matches neither branch.
            dismiss()
        }
    }

    private fun onTextViewClicked(textView:View){
        // Restores the previous choice to its normal background before highlighting the new one,
        // so at most one option looks selected; tapping the same option twice leaves it
        // highlighted.
        selectedTextView?.setBackgroundResource(R.drawable.switch_user_normal)
        // Only the two option views call this, and the cast throws for any view that is not a
        // TextView.
        selectedTextView = textView as TextView
        selectedTextView?.setBackgroundResource(R.drawable.switch_user_focus)
    }
    fun setOnDismissListener(listener:OnDismissListener){
        this.listener = listener
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, including Cancel, a successful action and a failed one.
        listener?.onDismissClick()
    }
    interface OnDismissListener{
        fun onDismissClick()
    }
}
