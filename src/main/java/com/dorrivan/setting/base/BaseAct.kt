/*
 * Base activity that ties together a ViewModel, the content view and a list of fragment page
 * names. onCreate finds the ViewModel class from the subclass's generic argument and registers it
 * as a lifecycle observer. It then sets the content from getView(), restores or seeds
 * mFragmentPageNameList, calls init and forwards each msgInfo value to msg. replaceFragment and
 * popBaseBackStack keep the name list in step with fragment transactions by posting their list
 * updates to the main looper. onSaveInstanceState stores the list so it survives recreation.
 */
package com.dorrivan.setting.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.BarUtils
import com.dorrivan.setting.R
import java.lang.reflect.ParameterizedType

/**
 * 基础Activity
 */
abstract class BaseAct<VM : BaseVM> : AppCompatActivity() {

    private lateinit var viewModel: VM
    /**
     * This is only read in onCreate, so a subclass must override it before onCreate runs, for
     * example by overriding the property itself.
     */
    open var needTransparent: Boolean = true

    /**
     * fragment名称列表
     */
    lateinit var mFragmentPageNameList: ArrayList<String>

    /**
     * Posts with a 0 ms delay run after the current main-thread message, so the list updates come
     * after the asynchronous commit() or popBackStack() has been executed.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private var currFragment: Fragment? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Takes type argument 0 of the direct generic superclass. For class X : BaseAct<MyVM>()
        // this gives MyVM, and through BaseBindAct<MyVM, B> index 0 is still the ViewModel.
        viewModel = ViewModelProvider(this)[javaClass.genericSuperclass!!.let {
            (it as ParameterizedType).actualTypeArguments[0] as Class<VM>
        }]
        lifecycle.addObserver(viewModel)
        getView().apply {
            // getView() may return a View or a layout resource id; any other type leaves the
            // content unset.
            when (this) {
                is View -> {
                    setContentView(this)
                }
                is Int -> {
                    setContentView(this)
                }
            }
            addLife(lifecycle)
            if (needTransparent) {
                BarUtils.transparentStatusBar(this@BaseAct)
            }
        }
        // 点击隐藏软键盘
        findViewById<View>(android.R.id.content)!!.setOnClickListener {
            hideSoftKeyboard()
        }
        // A recreated activity gets back the list saved in onSaveInstanceState; a fresh one starts
        // with the root entry "MainActivity", the same entry clearFragmentNameList resets to.
        if (savedInstanceState != null) {
            mFragmentPageNameList =
                savedInstanceState.getStringArrayList("mFragmentPageNameList")!!
        } else {
            mFragmentPageNameList = ArrayList()
            mFragmentPageNameList.add("MainActivity")
        }
        // init runs after the list exists, so it may call replaceFragment.
        init(savedInstanceState)

        viewModel.msgInfo.observe(this) {
            msg (it.code,it.msg)
        }

    }

    abstract fun msg (code:Int,msg:String)

    abstract fun destroyView()

    /**
     * Return a View or a layout resource id.
     */
    abstract fun getView(): Any

    open fun addLife(lifecycle: Lifecycle) {}

    open fun onLightModeChange() {}

    abstract fun init(savedInstanceState: Bundle?)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList("mFragmentPageNameList", mFragmentPageNameList)
    }

    open fun close(view: View) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyView()
    }

    /**
     * Example: without backStack the list becomes ["MainActivity", name], and with backStack the
     * name is appended to the list. The name is read from R.id.right_content whatever layoutId is.
     */
    fun replaceFragment(layoutId: Int, fragment: Fragment?, backStack: Boolean) {
        fragment?.run {
            supportFragmentManager.beginTransaction().replace(layoutId, this).run {
                if (backStack) {
                    addToBackStack(null)
                }
                commit()
            }
        }
        mHandler.postDelayed({
            if (!backStack) {
                clearFragmentNameList()
            }
            addFragmentNameList() // 将name放置在列表中
        }, 0L)
    }

    /**
     * The cast throws if the container is empty or holds a fragment that is not a BaseBindFrag.
     */
    fun findCurrentFragment(layoutId: Int): BaseBindFrag<*, *> {
        return supportFragmentManager.findFragmentById(layoutId) as BaseBindFrag<*, *>
    }

    /**
     * 加载的页面名字 添加到集合中
     */
    protected fun addFragmentNameList() {
        // Only a BaseBindFrag in R.id.right_content adds a name; otherwise the list is left
        // unchanged.
        supportFragmentManager.findFragmentById(R.id.right_content).apply {
            if (this is BaseBindFrag<*, *>) {
                mFragmentPageNameList.add(this.getFragmentName())
            }
        }
    }

    fun clearFragmentNameList() {
        mFragmentPageNameList.clear()
        mFragmentPageNameList.add("MainActivity")
    }

    /**
     * 集合数据删除
     */
    protected fun deleteFragmentNameListTopOne() {
        // The check stops removeAt from throwing when the list is empty.
        if (mFragmentPageNameList.isNotEmpty()) {
            mFragmentPageNameList.removeAt(mFragmentPageNameList.size - 1)
        }
    }

    /**
     * 隐藏键盘
     */
    protected fun hideSoftKeyboard() {
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Pops one entry and drops the last name once the pop has run. With an empty back stack it
     * falls back to onBackPressed and leaves the list as it is.
     */
    fun popBaseBackStack() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            mHandler.postDelayed({
                deleteFragmentNameListTopOne()
            }, 0L)
        } else {
            onBackPressed()
        }
    }

}
