/*
 * Signs each outgoing request by appending a sign parameter, the lowercase MD5 of its sorted query
 * string plus a key.
 */
package com.dorrivan.lang.kit.net

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class BasicInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(genNewRequest(chain.request()))
    }

    private fun genNewRequest(request: Request): Request {
        val url = request.url

        //获取的基础参数
        val baseParams = mutableMapOf<String, String>()
        // A repeated name keeps only its first value, and a name with no value becomes an empty
        // string.
        url.queryParameterNames.forEach {
            baseParams[it] = url.queryParameter(it) ?: ""
        }

        //已字母的顺序 升序排列key
        val queryStrSorted =
            baseParams.keys.sorted().joinToString(separator = "&") { "$it=${baseParams[it]}" }
        //拼接签名密钥后取MD5小写作为sign
        val signNew = EncryptUtils.encryptMD5ToString("${queryStrSorted}&key=SIGN_KEY_PLACEHOLDER")
            .toLowerCase(Locale.getDefault())

        // For ?b=1&a=2 the hashed text is a=2&b=1&key= followed by the key. Values are taken
        // decoded, and keys are sorted by character code, so uppercase names come first.
        val urlNew = url.newBuilder().addQueryParameter("sign", signNew).build()
        LogUtils.a("sign", signNew)
        return request.newBuilder().url(urlNew).build()
    }
}
