/*
 * Wraps each server reply's status, message and data for BaseResponse; only status 0 or 200 counts
 * as success.
 */
package com.cl.test.net

import com.elvofen.mvvm.network.BaseResponse

/**
 * 通用返回实体类
 * 根据接口返回的状态码自行判断 成功与失败 抛出异常等
 * */
data class ApiResponse<out T>(
    val status: Int,
    val message: String,
    val data: T,
) : BaseResponse<T>() {

    override fun getResponseCode() = status

    override fun getResponseData() = data

    override fun getResponseMsg() = message

    override fun isSuccess() = status == 0 || status == 200
}
