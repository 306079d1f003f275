package com.dorrivan.setting.net.api

import com.dorrivan.setting.net.model.BaseResponse
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 设置应用的后台接口. 设备以 mac 识别, 每个请求带毫秒时间戳与其 MD5 签名(token / sign)
 */
interface AppApi {

    //账号绑定 NFC 卡或指纹
    @FormUrlEncoded
    @POST("client/bind_nfc")
    fun bindNfc(
        @Field("mac") mac: String,
        @Field("card_id") cardId: String?,
        @Field("account") account: String,
        @Field("password") password: String?,
        @Field("finger_info") fingerInfo: String?,
        @Field("timestamp") timestamp: String,
        @Field("token") token: String,
    ): Call<JsonObject>

    //解除账号与 NFC 卡或指纹的绑定
    @FormUrlEncoded
    @POST("client/unbind_nfc")
    fun unbindNfc(
        @Field("mac") mac: String,
        @Field("card_id") cardId: String?,
        @Field("account") account: String,
        @Field("password") password: String?,
        @Field("finger_info") fingerInfo: String?,
        @Field("timestamp") timestamp: String,
        @Field("token") token: String,
    ): Call<JsonObject>

    //本设备已绑定的账号列表
    @GET("client/nfc_list")
    fun queryNfcList(
        @Query("mac") mac: String,
        @Query("timestamp") timestamp: String,
        @Query("token") token: String,
    ): Call<JsonObject>

    //教师账号登录
    @FormUrlEncoded
    @POST("client/teacher_login")
    fun queryTeacherLogin(
        @Field("username") username: String,
        @Field("password") password: String,
    ): Call<JsonObject>

    //可通话学生列表
    @GET("client/calling_student_list")
    fun queryCallingStudentList(
        @Query("mac") mac: String,
        @Query("timestamp") timestamp: String,
        @Query("sign") sign: String,
    ): Call<JsonObject>

    //设置可通话学生
    @FormUrlEncoded
    @POST("client/config_student")
    fun queryConfigStudent(
        @Field("mac") mac: String,
        @Field("timestamp") timestamp: String,
        @Field("sign") sign: String,
        @Field("stu_name") stuName: String,
        @Field("stu_no") stuNo: String,
        @Field("sex") sex: String,
        @Field("remark") remark: String,
    ): Call<JsonObject>

    //删除可通话学生
    @FormUrlEncoded
    @POST("client/delete_student")
    fun queryDeleteStudent(
        @Field("mac") mac: String,
        @Field("timestamp") timestamp: String,
        @Field("sign") sign: String,
        @Field("stu_no") stuNo: String,
    ): Call<JsonObject>

    //家长申请列表
    @GET("client/parent_apply_list")
    fun queryParentApplyList(
        @Query("mac") mac: String,
        @Query("timestamp") timestamp: String,
        @Query("sign") sign: String,
        @Query("lang") lang: String,
    ): Call<BaseResponse<Any>>

    //处理家长申请
    @FormUrlEncoded
    @POST("client/parent_apply_status")
    fun queryParentApplyStatus(
        @Field("id") id: String,
        @Field("status") status: String,
        @Field("mac") mac: String,
        @Field("timestamp") timestamp: String,
        @Field("sign") sign: String,
        @Field("lang") lang: String,
    ): Call<JsonObject>
}
