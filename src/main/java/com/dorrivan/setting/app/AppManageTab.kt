/*
 * Shows a list of AppInfo entries from the shared AppLoadManager, with a loading label until
 * results arrive. init sets the texts, starts loading and wires adapter taps to open one reused
 * AppInfoTab whose arguments carry the tapped package name. The load callback posts each result
 * list to the main thread, where refreshAppList hides the label and replaces the adapter's data.
 */
package com.dorrivan.setting.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.app.adapter.AppManagerAdapter
import com.dorrivan.setting.app.data.AppInfo
import com.dorrivan.setting.app.utils.AppLoadManager
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentAppManageBinding

class AppManageTab: BaseBindFrag<EmptyVM, FragmentAppManageBinding>() {

    /**
     * Key under which the tapped package name is put into AppInfoTab's arguments; the receiving
     * tab must read the same key.
     */
    val PACKAGE_NAME = "packageName"
    private val appManageAdapter = AppManagerAdapter()
    /**
     * A single instance serves every tap; its arguments Bundle is replaced on each click before it
     * is added again.
     */
    private val appInfoTab = AppInfoTab()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Created on the first loadAppList call and then kept, so the callback is registered only once
     * per tab.
     */
    private var appLoadManager: AppLoadManager? = null

    override fun init(savedInstanceState: Bundle?) {
        setFragmentName(this::class.java.simpleName)
        bind.tvHeadline.text = LangKit.getString("header_title_app")
        bind.tvLoad.text = LangKit.getString("app_loading")
        // Loading starts before the adapter is attached, but results come back through
        // handler.post, so they are applied only after init returns.
        loadAppList()
        bind.list.adapter = appManageAdapter
        appManageAdapter.listener = object : AppManagerAdapter.AppManagerListener{
            override fun onItemClick(appInfo: AppInfo) {
                val bundle = Bundle()
                bundle.putString(PACKAGE_NAME, appInfo.packageName)
                appInfoTab.arguments = bundle
                mActivity.addFragmentWithStack(appInfoTab)
            }
        }
    }

    private fun showLoadAnimation() {
        bind.tvLoad.visibility = View.VISIBLE
    }

    private fun hideLoadAnimation() {
        bind.tvLoad.visibility = View.GONE
    }

    private fun loadAppList() {
        if (appLoadManager == null) {
            appLoadManager = AppLoadManager.getInstance(requireContext())
            appLoadManager!!.setAppLoadCallback(appLoadCallback)
        }
        // The label appears only while the list is empty, so a reload over rows already shown
        // keeps them visible without the label.
        if (appManageAdapter.itemCount == 0) {
            showLoadAnimation()
        }
        appLoadManager!!.startLoadAppList()
    }

    // Results arrive off the main thread; hand them over to the UI thread.
    private val appLoadCallback = AppLoadManager.IAppLoadCallback { appInfoList ->
        handler.post {
            refreshAppList(appInfoList)
        }
    }

    private fun refreshAppList(appInfoList: List<AppInfo>) {
        hideLoadAnimation()
        appManageAdapter.setData(appInfoList)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun refreshData() {

    }

    override fun msg(code: Int, msg: String) {

    }

    override fun destroy() {
    }

}
