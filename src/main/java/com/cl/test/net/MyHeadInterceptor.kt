/*
 * Rewrites every outgoing request before it is sent. It adds a Bearer Authorization header built
 * from the stored login token, parses the JSON body into a map, adds a signature under the "sign"
 * key, and sends the rebuilt request with its own method and the signed body. If the body cannot be
 * read or parsed, or holds no fields, the original body is sent unchanged; a request without a body
 * (a GET) gets only the header.
 */
package com.cl.test.net

import android.text.TextUtils
import com.cl.test.util.GsonUtil
import com.cl.test.util.MapUtils
import com.cl.test.util.PreferenceUtils
import com.cl.test.util.SignUtils
import com.google.gson.reflect.TypeToken
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import timber.log.Timber
import java.util.HashMap

/***** 添加自己的 header 和签名信息 *****/
class MyHeadInterceptor : Interceptor {

    private val SIGN_KEY = "sign"

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        val url = oldRequest.url
        // 新的请求
        val builder: Request.Builder =
            oldRequest.newBuilder()
                .addHeader("Authorization", "Bearer " + PreferenceUtils.getString(
                    "LOGIN_ACCESS_TOKEN", ""))
        val urlBuilder = url.newBuilder()

        // A request without a body (a GET) has nothing to sign.
        val mRequestBody: RequestBody = oldRequest.body ?: return chain.proceed(builder.build())

        var mBuilder: Request.Builder = builder.url(urlBuilder.build())
        val body = getNewRequestBody(mRequestBody,url.toString())
        mBuilder = mBuilder.method(oldRequest.method, body)

        return chain.proceed(mBuilder.build())
    }

    /**
     * 将旧的RequestBody转换为字符串
     */
    private fun bodyToString(body: RequestBody?): String {
        try {
            val buffer = Buffer()
            if (body != null) body.writeTo(buffer) else return ""
            return buffer.readUtf8()
        } catch (e: Exception) {
            Timber.e(e)
        }
        return ""
    }

    /**
     * Returns a signed copy of the body, or the original body as a fallback. For example, {"a":1}
     * becomes {"a":1,"sign":<value>}, while "" or {} is returned unsigned because the map is
     * empty. Any parse failure is logged and also returns the original body.
     */
    private fun getNewRequestBody(body: RequestBody, url: String): RequestBody {
        try {
            var bodyStr = bodyToString(body)
            var params: MutableMap<String, Any?>? = null
            if (!TextUtils.isEmpty(bodyStr)) {
                val jsonObject = JSONObject(bodyStr)
                bodyStr = jsonObject.toString()
                params = GsonUtil.fromJson(bodyStr, object : TypeToken<MutableMap<String, Any?>>() {})
            }
            //若空，new 一个
            if (params == null) {
                params = HashMap<String, Any?>()
            }
            // With no fields there is nothing to sign, so the body is passed through.
            if (MapUtils.isEmpty(params)) {
                return body
            }
            //加签
            val sign: String = SignUtils.signParams(params)

            // The sign is computed before this key is added, so it covers only the original
            // fields. An incoming "sign" field is part of that input and is then overwritten.
            params[SIGN_KEY] = sign
            // 构造新的 body
            return GsonUtil.toJson(params).toRequestBody("application/json;charset=utf-8".toMediaType())
        } catch (e: Exception) {
            Timber.e(e)
        }
        return body
    }
}
