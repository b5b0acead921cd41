/*
 * Two launchers on viewModelScope, so their work is cancelled when the view model is cleared.
 * request unwraps a BaseResponse, turns a failure code or any thrown error into AppException, and
 * brackets the call with loading signals. launch runs a plain function on the IO dispatcher and
 * returns its result to the main thread.
 */
package com.elvofen.mvvm.ext

import androidx.lifecycle.viewModelScope
import com.elvofen.mvvm.base.viewmodel.BaseViewModel
import com.elvofen.mvvm.network.AppException
import com.elvofen.mvvm.network.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 网络请求：成功时把数据交给 success（主线程），失败或服务器返回错误码时把 AppException 交给 error
 * @param isShowDialog 请求期间是否通知界面显示加载框
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
) {
    viewModelScope.launch {
        if (isShowDialog) loadingChange.showDialog.value = loadingMessage
        try {
            val response = block()
            if (!response.isSuccess()) {
                // For example, a response with isSuccess false and code 500 reaches error as
                // AppException(500, its message), and success is not called.
                throw AppException(response.getResponseCode(), response.getResponseMsg())
            }
            // Because success runs inside try, an exception it throws is also delivered to error.
            success(response.getResponseData())
        } catch (e: Throwable) {
            // Catching Throwable also catches coroutine cancellation, which reaches error wrapped
            // with code -1.
            error(e as? AppException ?: AppException(e))
        } finally {
            if (isShowDialog) loadingChange.dismissDialog.value = false
        }
    }
}

/**
 * 在后台线程执行 block，结果交给主线程的 success，异常交给 error
 */
fun <T> BaseViewModel.launch(
    block: () -> T,
    success: (T) -> Unit,
    error: (Throwable) -> Unit = {}
) {
    viewModelScope.launch {
        runCatching { withContext(Dispatchers.IO) { block() } }
            .onSuccess { success(it) }
            .onFailure { error(it) }
    }
}
