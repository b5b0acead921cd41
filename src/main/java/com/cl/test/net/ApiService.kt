/*
 * Declares the backend calls as suspend functions, each returning an ApiResponse that wraps a
 * typed payload, so callers read status, message and data the same way for every endpoint. Most
 * calls are POSTs that carry one request object as the body. checkVersion also sends the package
 * name, channel and package list as query parameters. getUserInfo sends no body.
 * getEntryAndExitData is the only GET. Each payment provider has a pair of calls: one creates an
 * order and one reports a successful payment.
 */
package com.cl.test.net

import com.cl.test.bean.AlipayOrderInfo
import com.cl.test.bean.AlipayOrderRequest
import com.cl.test.bean.AlipayResultInfo
import com.cl.test.bean.AlipayResultRequest
import com.cl.test.bean.CheckVipBean
import com.cl.test.bean.CheckVipRequest
import com.cl.test.bean.Data
import com.cl.test.bean.PushRequest
import com.cl.test.bean.UserBean
import com.cl.test.bean.UserInfo
import com.cl.test.bean.UserRegRequest
import com.cl.test.bean.VersionInfo
import com.cl.test.bean.VersionRequest
import com.cl.test.bean.VipInfo
import com.cl.test.bean.VipInfoRequest
import com.cl.test.bean.WechatLoginRequest
import com.cl.test.bean.WepayOrderInfo
import com.cl.test.bean.WepayOrderRequest
import com.cl.test.bean.WepayResultInfo
import com.cl.test.bean.WepayResultRequest
import com.cl.test.bean.WxLoginBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths have no leading slash, so each one is relative to whatever base URL the client is built
 * with. Calls that return ApiResponse<Any> leave the payload untyped, so callers should rely only
 * on the status and message. Because the functions suspend, they must be called from a coroutine.
 */
interface ApiService {

    /***** 注册接口 *****/
    @POST("api/movehouse/v1/user/visitor")
    suspend fun userReg(@Body request: UserRegRequest): ApiResponse<UserBean>


    /***** 微信登录接口 *****/
    @POST("api/movehouse/v1/user/wxlogin")
    suspend fun requestWechatLogin(@Body request: WechatLoginRequest): ApiResponse<WxLoginBean>

    /***** 推送上传接口 *****/
    @POST("api/movehouse/v1/user/exchangeUser")
    suspend fun pushToClient(@Body request: PushRequest): ApiResponse<Any>

    /***** 检查版本接口 *****/
    @POST("api/movehouse/v1/user/checkversion")
    suspend fun checkVersion(
        @Query("PackageName") packageName: String,
        @Query("channel") channel: String,
        @Query("packageList") packageList:String,
        @Body request: VersionRequest
    ): ApiResponse<VersionInfo>

    /***** 查询当前用户信息接口 *****/
    @POST("api/movehouse/v1/user/getUserInfo")
    suspend fun getUserInfo(
    ): ApiResponse<UserInfo>

    /***** 查询用户是否VIP *****/
    @POST("api/movehouse/v1/user/checkUserVip")
    suspend fun apiCheckUserVip(@Body request: CheckVipRequest):ApiResponse<CheckVipBean>

    /***** 查询VIP支付页信息 | 查询vip相关信息 *****/
    @POST("api/movehouse/v1/pay/getConfig")
    suspend fun apiVipListData(@Body request: VipInfoRequest):ApiResponse<VipInfo>

    /***** 微信支付创建订单 *****/
    @POST("api/movehouse/v1/wxpay/createorder")
    suspend fun wepayOrder(@Body request: WepayOrderRequest): ApiResponse<WepayOrderInfo>
    /***** 微信支付成功回调 *****/
    @POST("api/movehouse/v1/wxpay/paysucess")
    suspend fun wepayResult(@Body request: WepayResultRequest): ApiResponse<WepayResultInfo>

    /***** 支付宝支付创建订单 *****/
    @POST("api/movehouse/v1/alipay/createorder")
    suspend fun alipayOrder(@Body request: AlipayOrderRequest): ApiResponse<AlipayOrderInfo>
    /***** 支付宝支付成功回调 *****/
    @POST("api/movehouse/v1/alipay/paysucess")
    suspend fun alipayResult(@Body request: AlipayResultRequest): ApiResponse<AlipayResultInfo>


    /***** 入口和出口配置接口 *****/
    @GET("article/list/0/json")
     suspend fun getEntryAndExitData() : ApiResponse<Data>
}
