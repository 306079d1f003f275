/*
 * Makes MutableLiveData deliver each value set through setValue at most once. setValue raises a
 * shared flag, and each observer wrapper passes the value on only if it atomically clears that
 * flag first.
 */
package com.dorrivan.setting.account.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    // 内部状态标志，表示是否有待处理的事件
    private val pending = AtomicBoolean(false)

    // 重写observe方法，使得只有一个观察者会收到事件
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several observers, the first wrapper to clear the flag gets the value and the rest
        // skip it.
        super.observe(owner, Observer { t ->
            // 如果标志为真，重置为假，并调用观察者的回调
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    // 重写setValue方法，设置新值时标记事件为待处理
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
