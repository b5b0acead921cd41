/*
 * Subclasses map their server's envelope to the success flag, data, code and message that request
 * reads.
 */
package com.elvofen.mvvm.network

/**
 * 服务器返回数据的基类，由具体的返回实体说明何为成功
 */
abstract class BaseResponse<out T> {

    abstract fun isSuccess(): Boolean

    abstract fun getResponseData(): T

    abstract fun getResponseCode(): Int

    abstract fun getResponseMsg(): String
}
