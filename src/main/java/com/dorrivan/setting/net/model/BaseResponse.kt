package com.dorrivan.setting.net.model

import java.io.Serializable

/**
 * API返回的基本数据结构: code 为 1 表示成功
 */
data class BaseResponse<T>(
    val code: Int,//状态码
    val data: T,//最终数据结构的对象
    val msg: String? = "",//没有错误信息为 空字符串
) : Serializable
