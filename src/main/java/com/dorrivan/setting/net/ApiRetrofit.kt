/*
 * Holds one process-wide Retrofit client and the AppApi built from it. The base URL is read once
 * from a system property when the object initialises, with a default if the property is unset.
 * appApi is created in init after retrofit, because property initialisers and init blocks run in
 * declaration order.
 */
package com.dorrivan.setting.net

import com.dorrivan.setting.net.api.AppApi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiRetrofit {
    /**
     * 超时时间 s为单位
     */
    private val timeOut: Long = 30

    /**
     * Retrofit requires a base URL that ends in a slash, so any property value must keep that
     * form.
     */
    private var basesUrl: String = android.os.SystemProperties.get("persist.setting.api.server", "https://api.vendor.example/")

    private var retrofit = buildRetrofit(basesUrl)

    private fun buildRetrofit(baseUrl: String): Retrofit {

        val build = OkHttpClient.Builder()
            .connectTimeout(timeOut, TimeUnit.SECONDS)
            .readTimeout(timeOut, TimeUnit.SECONDS)
            .writeTimeout(timeOut * 2, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
        val loggingInterceptor = HttpLoggingInterceptor()
        // BODY level logs the full request and response bodies of every call.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        build.addInterceptor(loggingInterceptor)
        return Retrofit.Builder()
            .client(build.build())
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun <T> buildApi(clz: Class<T>): T {
        return retrofit.create(clz)
    }

    lateinit var appApi: AppApi

    init {
        appApi = buildApi(AppApi::class.java)
    }
}
