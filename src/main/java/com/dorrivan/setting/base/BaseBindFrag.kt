/*
 * setView calls inflate(LayoutInflater) reflectively on the second type argument, stores the
 * binding in bind and returns its root, the View that BaseFrag.onCreateView uses.
 */
package com.dorrivan.setting.base

import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ReflectUtils
import com.dorrivan.setting.MainActivity
import java.lang.reflect.ParameterizedType

abstract class BaseBindFrag<VM : BaseVM, VB : ViewBinding> : BaseFrag<VM>() {

    lateinit var bind: VB

    override fun setView(): Any {
        return javaClass.genericSuperclass!!.let {
            bind = ReflectUtils.reflect((it as ParameterizedType).actualTypeArguments[1] as Class<*>)
                .method("inflate", layoutInflater).get()
            return bind.root
        }
    }

    /**
     * Casts the host activity to MainActivity on every access.
     */
    val mActivity get() = activity as MainActivity

    override fun onTabSelect() {

    }

}
