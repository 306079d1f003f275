/*
 * Hands callers the shared LocalBluetoothManager and sends Bluetooth library error reports to the
 * log. Fetching the manager passes an init callback that installs the error listener, and that
 * listener formats the message resource with the device name and logs it.
 */
package com.dorrivan.setting.bt.util

import android.content.Context
import com.android.library.bluetooth.BluetoothUtils
import com.android.library.bluetooth.LocalBluetoothManager
import com.blankj.utilcode.util.LogUtils

object Utils {
    private const val TAG = "BluetoothUtils"

    @JvmStatic
    fun showError(context: Context, name: String, messageResId: Int) {
        showError(context, name, messageResId, getLocalBtManager(context))
    }

    private fun showError(
        context: Context,
        name: String,
        messageResId: Int,
        manager: LocalBluetoothManager?
    ) {
        LogUtils.a("message:" + context.getString(messageResId, name))
    }

    private val mErrorListener: BluetoothUtils.ErrorListener =
        BluetoothUtils.ErrorListener { context, s, i -> showError(context!!, s!!, i) }
    private val mOnInitCallback: LocalBluetoothManager.BluetoothManagerCallback =
        LocalBluetoothManager.BluetoothManagerCallback { context, manager ->
            BluetoothUtils.setErrorListener(
                mErrorListener
            )
        }

    @JvmStatic
    fun getLocalBtManager(context: Context): LocalBluetoothManager? {
        return LocalBluetoothManager.getInstance(context, mOnInitCallback)
    }
}
