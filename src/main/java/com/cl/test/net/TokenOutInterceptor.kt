/*
 * Reads each response body into a string and rebuilds the response with an equivalent body, so
 * later readers can still consume it.
 */
package com.cl.test.net

import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import timber.log.Timber

/***** 读取响应状态码，并重建响应体 *****/
class TokenOutInterceptor : Interceptor {

    val gson: Gson by lazy { Gson() }

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        // Bodies without a content type are passed through untouched.
        if (response.body != null && response.body!!.contentType() != null) {
            val mediaType = response.body!!.contentType()
            // 读取后原响应体已被消费，需要用读到的内容重建
            val string = response.body!!.string()
            val newBody = ResponseBody.create(mediaType, string)
            try {
                gson.fromJson(string, ApiResponse::class.java)?.status
            } catch (e: JsonParseException) {
                // Not a JSON object, such as an HTML error page: the body is passed on for the caller.
                Timber.e(e)
            }
            response = response.newBuilder()
                .body(newBody)
                .build()
        }
        return response
    }
}
