/*
 * Turns Retrofit callbacks for BaseResponse replies into success, failure and finish hooks for
 * subclasses. A transport failure, a non-2xx status, a null body or a thrown exception all report
 * code -1000. A body code of 1 counts as success, and any other code goes to onFail with its
 * message, or an empty string if it has none.
 */
package com.dorrivan.lang.kit.net

import com.dorrivan.lang.kit.net.model.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class AbsCall<T> : Callback<BaseResponse<T>> {
    abstract fun onSuccess(data: T)
    open fun onSuccess() {}
    abstract fun onFail(code: Int, msg: String)
    open fun onFinish() {}

    override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
        t.printStackTrace()
        onFail(-1000, "网络连接异常")
        onFinish()
    }

    override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
        // An exception thrown by a subclass's onSuccess is caught here too, so the same reply then
        // also reaches onFail.
        try {
            if (response.isSuccessful && response.body() != null) {
                response.body()?.let { body ->
                    val code = body.code
                    val msg = body.msg ?: ""
                    // Code 1 with null data goes to the no-argument onSuccess, which does nothing
                    // unless overridden.
                    if (code == 1 && response.body()?.data == null) {
                        onSuccess()
                        return
                    }
                    if (code == 1 && response.body()?.data != null) {
                        onSuccess(response.body()?.data!!)
                        return
                    }
                    if (body.code != 1) {
                        onFail(code, msg)
                        return
                    }
                }
            } else {
                onFail(-1000, "网络连接异常")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            onFail(-1000, "网络连接异常")
        } finally {
            // Because this is in finally, onFinish runs after every branch, including the early
            // returns and the catch.
            onFinish()
        }
    }
}
