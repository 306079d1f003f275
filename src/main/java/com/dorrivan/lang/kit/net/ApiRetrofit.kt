/*
 * Builds one shared Retrofit client when the object is first used, and exposes the AppApi service
 * made from it. The base URL is read once from a system property, with a fallback default.
 * Interceptors run in the order they were added, so the signing interceptor changes each request
 * before the body-level logger sees it, and the logs show the signed URL.
 */
package com.dorrivan.lang.kit.net

import com.dorrivan.lang.kit.net.api.AppApi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiRetrofit {
    private var basesUrl = android.os.SystemProperties.get("persist.lang.api.server", "https://api.vendor.example/")
    private const val timeOut: Long = 30
    /**
     * This must be declared before appApi, because buildApi reads retrofit during initialisation.
     */
    private val retrofit: Retrofit = buildRetrofit(basesUrl)
    var appApi: AppApi = buildApi(AppApi::class.java)
    private fun buildRetrofit(url: String): Retrofit {
        //创建OkHttpClient
        val builder = OkHttpClient.Builder()
            .connectTimeout(timeOut, TimeUnit.SECONDS)
            .readTimeout(timeOut, TimeUnit.SECONDS)
            .writeTimeout(timeOut * 2, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
        //签名Interceptor
        builder.addInterceptor(BasicInterceptor())
        //日志Interceptor
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        builder.addInterceptor(loggingInterceptor)

        //创建Retrofit
        return Retrofit.Builder()
            .client(builder.build())
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun <T> buildApi(clz: Class<T>): T {
        return retrofit.create(clz)
    }
}
