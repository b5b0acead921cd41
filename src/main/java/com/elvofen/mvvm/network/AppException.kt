/*
 * Failure passed to request's error callback; errorMsg falls back to fixed text, and wrapped
 * throwables carry code -1.
 */
package com.elvofen.mvvm.network

/**
 * 请求失败：服务器返回的错误码与信息，或请求中抛出的异常
 */
class AppException(val errCode: Int, error: String?, val errorLog: String? = error, throwable: Throwable? = null) :
    Exception(error, throwable) {

    val errorMsg: String = error ?: "请求失败"

    constructor(throwable: Throwable) : this(-1, throwable.message, throwable.toString(), throwable)
}
