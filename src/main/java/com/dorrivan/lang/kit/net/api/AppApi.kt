/*
 * Retrofit GET for the language config by version; tag, mac and ts default, at each call, to the
 * package name, device MAC and current millis, answered as a BaseResponse of JSON.
 */
package com.dorrivan.lang.kit.net.api

import com.blankj.utilcode.util.AppUtils
import com.google.gson.JsonObject
import com.dorrivan.lang.kit.net.model.BaseResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface AppApi {
    @GET("client/get_language_config")
    fun queryLangUpdate(
        @Query("version") version: Int,
        @Query("tag") tag: String = AppUtils.getAppPackageName(),
        @Query("mac") mac:String = NetUtil.getMacAddress(),
        @Query("ts") ts:String = System.currentTimeMillis().toString(),
    ):Call<BaseResponse<JsonObject>>

}
