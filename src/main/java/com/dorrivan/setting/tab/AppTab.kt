/*
 * Settings tab with a single App Management row. Tapping the row pushes a new AppManageTab through
 * the activity's addFragmentWithStack. The other lifecycle hooks are empty.
 */
package com.dorrivan.setting.tab

import android.os.Bundle
import android.view.View
import com.dorrivan.setting.app.AppManageTab
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentAppBinding

class AppTab : BaseBindFrag<EmptyVM, FragmentAppBinding>(), View.OnClickListener {
    override fun init(savedInstanceState: Bundle?) {
        // Sets the name through the property directly, where ApTab calls setFragmentName.
        fragmentName = javaClass.simpleName
        bind.menuAppManage.setOnClickListener(this)
    }

    override fun destroy() {
    }

    override fun refreshData() {
    }

    override fun msg(code: Int, msg: String) {
    }

    override fun onClick(v: View?) {
        when(v) {
            bind.menuAppManage -> {
                // A fresh AppManageTab is created on every tap.
                mActivity.addFragmentWithStack(AppManageTab())
            }
            else -> {}
        }
    }
}
