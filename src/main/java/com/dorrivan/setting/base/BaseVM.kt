/*
 * ViewModel base whose Msg values BaseAct and BaseFrag forward to msg.
 */
package com.dorrivan.setting.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ActivityUtils

abstract class BaseVM : ViewModel(), DefaultLifecycleObserver {

    val msgInfo: MutableLiveData<Msg> = MutableLiveData()

    /**
     * Casts the current top activity to BaseAct on each read.
     */
    val act get() = ActivityUtils.getTopActivity() as BaseAct<*>

}
