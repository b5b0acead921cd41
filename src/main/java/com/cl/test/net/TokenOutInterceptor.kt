/*
 * Reads each response body into a string and rebuilds the response with an equivalent body, so
 * later readers can still consume it.
 */
package com.cl.test.net

import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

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
            gson.fromJson(string, ApiResponse::class.java)?.status
            response = response.newBuilder()
                .body(newBody)
                .build()
        }
        return response
    }
}
