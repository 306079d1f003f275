/*
 * Adapts Retrofit callbacks for a BaseResponse wrapper into onSuccess and onFail hooks keyed on
 * the wrapper's code, where 1 means success. A success code with null data calls the no-argument
 * onSuccess, and with data it calls onSuccess(data). Any other code reaches onFail with the server
 * message. Non-2xx responses, empty bodies and exceptions thrown by the hooks all become
 * onFail(-1000, ...), and onFinish runs after every outcome.
 */
package com.dorrivan.setting.net

import com.dorrivan.setting.net.model.BaseResponse
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 请求结果抽象类
 */
abstract class AbsCall<T> : Callback<BaseResponse<T>> {

    /**
     * 请求成功的方法
     */
    @Throws(JSONException::class)
    abstract fun onSuccess(data: T)

    /**
     * 请求成功的方法
     */
    open fun onSuccess() {

    }

    /**
     * 请求失败的方法
     */
    abstract fun onFail(code: Int, msg: String)


    /**
     * 请求结束
     */
    open fun onFinish() {

    }

    /**
     * Transport errors reach onFail with the same code -1000 as bad HTTP responses. onFinish is
     * called afterwards on this path too.
     */
    override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
        t.printStackTrace()
        onFail(-1000,  "网络连接异常")
        onFinish()
    }

    override fun onResponse(
        call: Call<BaseResponse<T>>,
        response: Response<BaseResponse<T>>
    ) {
        try {
            // The early return still passes through the finally block, so onFinish is called on
            // this path too.
            if (!response.isSuccessful || response.body() == null) {
                onFail(-1000,  "网络连接异常")
                return
            } else {
                val code = response.body()!!.code
                val msg = response.body()!!.msg ?: ""
                if (code == 1 && response.body()?.data == null) {
                    onSuccess()
                    return
                }
                if (code == 1 && response.body()?.data != null) {
                    onSuccess(response.body()!!.data!!)

                } else if (response.body()!!.code != 1) {
                    onFail(code, msg)
                }
            }
        } catch (e: Exception) {
            // Also catches exceptions thrown by the hooks themselves, e.g. a JSONException from
            // onSuccess(data), and reports them as the same -1000 failure.
            e.printStackTrace()
            onFail(-1000,  "网络连接异常")
        } finally {
            onFinish()
        }

    }
}
