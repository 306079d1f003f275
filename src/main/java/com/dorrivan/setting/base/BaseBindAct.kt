/*
 * Supplies BaseAct's content view by inflating the ViewBinding given as the second type argument
 * and keeping it in bind.
 */
package com.dorrivan.setting.base

import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ReflectUtils
import java.lang.reflect.ParameterizedType

abstract class BaseBindAct<VM : BaseVM, VB : ViewBinding> : BaseAct<VM>() {

    lateinit var bind: VB

    override fun getView(): Any {
        return javaClass.genericSuperclass!!.let {
            bind = ReflectUtils.reflect((it as ParameterizedType).actualTypeArguments[1] as Class<*>)
                .method("inflate", layoutInflater).get()
            return bind.root

        }
    }

}
