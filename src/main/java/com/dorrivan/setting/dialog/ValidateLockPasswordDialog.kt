/*
 * Collects a numeric password through an on-screen keypad built into the dialog layout, with the
 * system soft keyboard suppressed. The keypad panel appears when the field is tapped or gains
 * focus, and it hides again on its own OK key. Digit and delete keys edit the field only while it
 * has focus. The dialog's OK and Cancel buttons just report to the host's listener, passing the
 * typed text on OK, and leave closing the dialog to the host. Any dismissal clears the field.
 */
package com.dorrivan.setting.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogLockValpasswordBinding

class ValidateLockPasswordDialog : DialogFragment(),View.OnClickListener{
    companion object{
        const val TAG = "ValidateLockPasswordDialog"
    }
    /********************UI相关*****************/
    private lateinit var bind: DialogLockValpasswordBinding
    //监听
    var listener:OnValidateLockPasswordDialogListener?=null
    //软键盘是否正在显示
    private var isVisibleKeyboard:Boolean = false
    //键盘控件
    private val keyIds = listOf(R.id.key_1,R.id.key_2,R.id.key_3,R.id.key_4,R.id.key_5,R.id.key_6,R.id.key_7,R.id.key_8
    ,R.id.key_9,R.id.key_del,R.id.key_0,R.id.key_ok)

    /*******************生命周期*****************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = DialogLockValpasswordBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.tvTitle.text = LangKit.getString("lock_close_title")
        bind.tvHint.text = LangKit.getString("lock_close_input")
        bind.btnOk.text = LangKit.getString("lock_ok")
        bind.btnCancel.text = LangKit.getString("lock_cancel")
        bind.btnOk.setOnClickListener(this)
        bind.btnCancel.setOnClickListener(this)
        bind.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance())
        bind.etPassword.setText("")
        // Must come after setOnClickListener, which makes the view clickable again; OK starts
        // disabled because the field starts empty.
        bind.btnOk.isClickable = false
        //添加文本改变监听
        bind.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            //文字改变之后
            override fun afterTextChanged(s: Editable) {
                //根据文本长度来决定确定按钮是否可点击
                val length = s.length
                // Typing one digit enables OK; deleting that last digit disables it again.
                if (length > 0) {
                    bind.btnOk.isClickable = true
                } else {
                    bind.btnOk.isClickable = false
                }
            }
        })


        //键盘
        initKey()
    }

    override fun onClick(v: View?) {
        when(v){
            bind.btnOk ->{
                // The dialog neither checks the password nor dismisses itself; the listener
                // decides both.
                listener?.onOkClicked(bind.etPassword.text.toString())
            }
            bind.btnCancel ->{
                listener?.onCancelClicked()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the typed password so it does not linger if the same fragment is shown again.
        bind.etPassword.setText("")
    }
    /********************软键盘******************/
    //软键盘相关
    private fun initKey() {
        //获取焦点时不弹出系统软键盘
        bind.etPassword.setShowSoftInputOnFocus(false)
        // The keypad starts hidden and is shown only by the field's click or focus listeners
        // below.
        bind.key.visibility = View.GONE

        //显示隐藏键盘
        bind.etPassword.setOnClickListener {
            // The flag mirrors the keypad visibility, so repeated taps do nothing once it is
            // shown.
            if (!isVisibleKeyboard) {
                bind.key.visibility = View.VISIBLE
                isVisibleKeyboard = true
            }
        }

        //视图焦点改变监听
        bind.etPassword.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                bind.key.visibility = View.VISIBLE
                isVisibleKeyboard = true
            }
        }
        //为所有的键设置监听
        for (id in keyIds) {
            // Each of the twelve ids must exist in the layout; a missing one makes the non-null
            // assertion throw during setup.
            val key = bind.root.findViewById<View>(id)!!
            key.setOnClickListener {
                when (id) {
                    R.id.key_0 -> putChar("0")
                    R.id.key_1 -> putChar("1")
                    R.id.key_2 -> putChar("2")
                    R.id.key_3 -> putChar("3")
                    R.id.key_4 -> putChar("4")
                    R.id.key_5 -> putChar("5")
                    R.id.key_6 -> putChar("6")
                    R.id.key_7 -> putChar("7")
                    R.id.key_8 -> putChar("8")
                    R.id.key_9 -> putChar("9")
                    R.id.key_del -> del()
                    R.id.key_ok -> {
                        // Hides the keypad without submitting; only the dialog's own OK button
                        // hands the text to the listener.
                        if (isVisibleKeyboard) {
                            bind.key.visibility = View.GONE
                            isVisibleKeyboard = false
                        }
                    }
                }
            }
        }
    }

    //添加字符
    private fun putChar(s: String) {
        //仅在输入框有焦点时添加
        if (bind.etPassword.isFocused) {
            // append always adds at the end of the text, wherever the cursor sits.
            bind.etPassword.append(s)
        }
    }

    //删除字符
    private fun del() {
        if (bind.etPassword.isFocused) {
            val text = bind.etPassword.text
            if (!TextUtils.isEmpty(text.toString())) {
                val selectionStart = bind.etPassword.selectionStart
                //光标在最前面时没有可删除的字符
                if (selectionStart > 0) {
                    // Removes the character just before the cursor: with text 123 and cursor
                    // position 2, delete(1, 2) leaves 13.
                    text.delete(selectionStart - 1, selectionStart)
                }
            }
        }
    }

    /*********************回调接口**********************/
    interface OnValidateLockPasswordDialogListener{
        fun onCancelClicked()
        fun onOkClicked(password:String)
    }

}
