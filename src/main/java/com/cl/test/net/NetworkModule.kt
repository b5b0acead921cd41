/*
 * Builds the app's ApiService: OkHttp with the header/sign and response interceptors, Gson, and
 * the base URL from the app's settings (res/values/config.xml, api_base_url).
 */
package com.cl.test.net

import com.cl.test.util.ResourceUtils
import com.shxs.bjkc.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object NetworkModule {

    fun provideApiService(): ApiService {
        val client = OkHttpClient.Builder()
            .addInterceptor(MyHeadInterceptor())
            .addInterceptor(TokenOutInterceptor())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(ResourceUtils.getStringResource(R.string.api_base_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
