package com.dorrivan.setting.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorrivan.setting.R

/**
 * 基础弹框: 无标题的 Dialog 样式, 内容由子类的 setView() 提供
 */
abstract class BaseFragmentDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle only takes effect before the dialog is built, and onCreate comes before that.
        super.onCreate(savedInstanceState)
        // Subclasses that call setStyle again after super.onCreate replace this default.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The subclass supplies the whole content; returning null leaves the dialog empty.
        return setView(inflater, container, savedInstanceState)
    }

    abstract fun setView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
}
