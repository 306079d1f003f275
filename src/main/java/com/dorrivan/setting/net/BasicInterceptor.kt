/*
 * Signs each outgoing request by adding a sign query parameter computed from its existing query
 * parameters.
 */
package com.dorrivan.setting.net

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class BasicInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = genNewRequest(chain.request())
        return chain.proceed(newRequest)
    }


    private fun genNewRequest(request: Request): Request {
        val parameters = request.url
        //计算 sign
        val paramStr = parameters.queryParameterNames.sorted().joinToString(separator = "&",
            transform = fun(it: String): String {
                return "$it=${parameters.queryParameter(it) ?: ""}"
            }
        ) + "&key=YOUR_SIGN_KEY"
        val sign = EncryptUtils.encryptMD5ToString(paramStr).lowercase(Locale.getDefault())

        // sign is appended after hashing, so it is never part of its own input.
        val newUrl = parameters.newBuilder().addQueryParameter("sign", sign).build()
        LogUtils.a("sign", sign)
        return request.newBuilder().url(newUrl).build()
    }

}
