/*
 * Base fragment that builds its view from setView and then attaches a ViewModel. onCreateView
 * accepts a layout id or a ready View. onViewCreated then resolves the ViewModel class from
 * generic argument 0, registers it as a lifecycle observer, calls init and forwards msgInfo values
 * to msg. onResume calls refreshData on every resume. BaseAct reads the name of a BaseBindFrag in
 * R.id.right_content for its page list.
 */
package com.dorrivan.setting.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * 基础fragment
 */
abstract class BaseFrag<VM : BaseVM> : Fragment() {

    lateinit var viewModel: VM

    //标记fragment是否已初始化
    protected var mIsInit: Boolean = false

    //fragment的名字
    protected lateinit var mFragmentName: String

    //获取fragment的名字
    fun getFragmentName(): String {
        // mFragmentName is lateinit, so reading it before setFragmentName throws.
        return mFragmentName
    }

    //设置fragment的名字
    fun setFragmentName(name: String) {
        mFragmentName = name
    }

    // The same name as a property, for callers that write fragmentName = ...
    var fragmentName: String
        @JvmName("fragmentNameGet") get() = mFragmentName
        @JvmName("fragmentNameSet") set(name) = setFragmentName(name)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return when (val layout = setView()) {
            is Int -> {
                // The layout is inflated with no parent, so the layout params of the XML root are
                // not applied.
                LayoutInflater.from(context).inflate(layout, null)
            }
            is View -> {
                layout
            }
            else -> {
                // Any other return gives a fragment without a view, and onViewCreated is then not
                // called.
                null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to this fragment, not shared with the activity.
        viewModel = ViewModelProvider(this)[javaClass.genericSuperclass!!.let {
            (it as ParameterizedType).actualTypeArguments[0] as Class<VM>
        }]
        lifecycle.addObserver(viewModel)
        // init runs before the msgInfo observer is added.
        init(savedInstanceState)
        // The observer is tied to the view lifecycle and removed when the view is destroyed.
        viewModel.msgInfo.observe(viewLifecycleOwner) {
            msg (it.code,it.msg)
        }

    }

    abstract fun init(savedInstanceState: Bundle?)

    abstract fun msg (code:Int,msg:String)

    abstract fun onTabSelect()

    abstract fun refreshData()

    abstract fun destroy()

    abstract fun setView():Any

    override fun onDestroy() {
        super.onDestroy()
        destroy()
    }

    /**
     * 当前的fragment选中的状态
     */
    fun selTab() {
        // The view is null before onCreateView and after onDestroyView, so onTabSelect only runs
        // while a view exists.
        if (null != view) {
            onTabSelect()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshData()
        // The flag is set after refreshData, so mIsInit reads false during the first refreshData
        // call and true on later resumes.
        if (!mIsInit) {
            mIsInit = true
        }
    }

}
