/*
 * Requests VIP plans, VIP status and payment orders and results for two payment providers, and
 * posts each server response into its own LiveData for the UI to observe. Every method follows the
 * same path: build a request object from the stored login uid, channel, package name or device
 * IDs, attach a new random UUID as sign, then hand the API call to request. Only the success
 * callback writes a LiveData, so a failed call leaves the previous value in place. The order
 * methods also write Constants.PAY_CONFIG_BEAN, and the status check writes Constants.IS_VIP.
 */
package com.cl.test.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cl.test.Constants
import com.cl.test.bean.AlipayOrderInfo
import com.cl.test.bean.AlipayOrderRequest
import com.cl.test.bean.AlipayResultInfo
import com.cl.test.bean.AlipayResultRequest
import com.cl.test.bean.CheckVipBean
import com.cl.test.bean.CheckVipRequest
import com.cl.test.bean.PayConfigBean
import com.cl.test.bean.VipInfo
import com.cl.test.bean.VipInfoRequest
import com.cl.test.bean.WepayOrderInfo
import com.cl.test.bean.WepayOrderRequest
import com.cl.test.bean.WepayResultInfo
import com.cl.test.bean.WepayResultRequest
import com.cl.test.net.ApiService
import com.cl.test.util.AndroidIdUtil
import com.cl.test.util.AppContextHolder
import com.cl.test.util.DeviceUtils
import com.cl.test.util.OaidHelper
import com.cl.test.util.PreferenceUtils
import com.elvofen.mvvm.base.viewmodel.BaseViewModel
import com.elvofen.mvvm.ext.request
import channel.ChannelUtil
import java.util.UUID

/**
 * 会员相关的ViewModel，包含会员信息获取、支付订单等功能
 *
 * @property apiService 用于执行网络请求的API服务接口
 */
class VipModel(private val apiService: ApiService) : BaseViewModel() {

    // 会员信息列表的LiveData，用于存储并观察会员信息变化
    val vipListData = MutableLiveData<VipInfo>()

    // 会员检查信息的LiveData，用于存储用户会员状态检查结果
    val checkVipData = MutableLiveData<CheckVipBean>()

    // 微信支付订单创建结果的LiveData
    val wxPayOrderBean = MutableLiveData<WepayOrderInfo>()

    // 微信支付结果查询的LiveData
    val wxPayResultBean = MutableLiveData<WepayResultInfo>()

    // 支付宝支付订单创建结果的LiveData
    val aliPayOrderBean = MutableLiveData<AlipayOrderInfo>()

    // 支付宝支付结果查询的LiveData
    val aliPayResultBean = MutableLiveData<AlipayResultInfo>()

    /**
     * 创建支付宝支付订单
     *
     * @param bean 支付配置信息，包含支付代码和金额等
     *
     * 此方法会将支付配置信息存储到常量中，并构造支付宝订单请求参数，
     * 然后发送请求到服务器，将返回的订单信息存储到aliPayOrderBean中。
     */
    fun alipayOrder(bean: PayConfigBean?) {
        // 保存产品信息
        Constants.PAY_CONFIG_BEAN = bean
        // Constants.PAY_CONFIG_BEAN is already overwritten before the request is sent, so it
        // changes even if the order call fails. A null bean is still sent, with a null code and
        // money.
        val request = AlipayOrderRequest()
        // 用户id
        request.user_id = PreferenceUtils.getString("LOGIN_USER_UID", "")
        // 渠道
        request.channel = ChannelUtil.getInstance().getChannel()
        // 下列是产品信息
        // 价格类型
        request.pricetype = "1"
        // 需要购买的产品code
        request.code = bean?.code
        // 需要购买的产品价格
        request.money = bean?.money
        // A new UUID is made on each call, so no two requests carry the same sign.
        request.sign = UUID.randomUUID().toString()
        // The error lambda is empty, so a failure leaves aliPayOrderBean unchanged and observers
        // are not called.
        request({ apiService.alipayOrder(request) }, {
            // 将订单信息保存
            aliPayOrderBean.value = it
        }, {
        }, true)

    }

    /**
     * 查询支付宝支付结果
     *
     * @param orderNum 订单号
     * @param buyAppId 买家APP ID
     * @param signNum  签名数字
     *
     * 此方法会构造支付宝支付结果查询请求参数，
     * 向服务器发送查询请求，并将结果存储到aliPayResultBean中。
     * 注意：返回的结果bean会补充sign_num字段
     */
    fun alipayResult(orderNum: String, buyAppId: String, signNum: String) {
        val request = AlipayResultRequest()
        // 用户id
        request.user_id = PreferenceUtils.getString("LOGIN_USER_UID", "")
        // 买家的订单编号，订单号
        request.order_num = orderNum
        // 买家绑定的APPID
        request.buy_app_id = buyAppId
        request.sign = UUID.randomUUID().toString()
        // sign_num is not part of the request; it comes only from the caller's signNum argument.
        request({ apiService.alipayResult(request) }, {
            // 将签名数字保存到结果中
            it.sign_num = signNum
            // sign_num is set before the value is posted, so observers always receive the result
            // with signNum already attached.
            aliPayResultBean.value = it
        }, {}, true)
    }

    /**
     * 检查用户会员状态
     *
     * 此方法会构造用户会员检查请求参数，
     * 向服务器发送检查请求，并将结果存储到checkVipData中，
     * 同时更新Constants.IS_VIP。
     */
    fun apiCheckUserVip() {
        val request = CheckVipRequest()
        request.user_id = PreferenceUtils.getString("LOGIN_USER_UID", "")
        request.packageName = AppContextHolder.getPackageName()
        request.sign = UUID.randomUUID().toString()
        // LiveData.setValue notifies active observers at once, before the next line runs. An
        // observer that reads Constants.IS_VIP in its callback therefore still sees the old value.
        request({ apiService.apiCheckUserVip(request) }, {
            checkVipData.value = it
            // The status is kept in Constants.IS_VIP so that it can be read without observing
            // checkVipData.
            Constants.IS_VIP = it.isIs_vip
        }, {}, true)
    }

    /**
     * 获取会员套餐信息
     *
     * 此方法会构造获取vip套餐请求参数，
     * 向服务器发送获取套餐请求，并将结果存储到vipListData中。
     */
    fun apiVipListData() {
        // Unlike the other requests, this one carries no user ID. It is built only from the
        // Android ID, OAID, package name and device model.
        val request = VipInfoRequest()
        request.androdid = AndroidIdUtil.getAndroidId()
        request.oaid = OaidHelper.getInstance().getOaid()
        request.packageName = AppContextHolder.getPackageName()
        request.model = DeviceUtils.getDeviceModel()
        request.sign = UUID.randomUUID().toString()
        request({ apiService.apiVipListData(request) }, {
            vipListData.value = it
        }, {}, true)
    }

    /**
     * 创建微信支付订单
     *
     * @param bean 支付配置信息，包含支付代码和金额等
     *
     * 此方法会将支付配置信息存储到常量中，并构造微信支付订单请求参数，
     * 然后发送请求到服务器，将返回的订单信息存储到wxPayOrderBean中。
     */
    fun wepayOrder(bean: PayConfigBean?) {
        // 保存产品信息
        Constants.PAY_CONFIG_BEAN = bean
        // The same shared field is used for both providers, so whichever order method ran last
        // decides Constants.PAY_CONFIG_BEAN.
        val request = WepayOrderRequest()
        // 用户id
        request.user_id = PreferenceUtils.getString("LOGIN_USER_UID", "")
        // 渠道
        request.channel = ChannelUtil.getInstance().getChannel()
        // 下列是产品信息
        // 价格类型
        request.pricetype = "1"
        // 需要购买的产品code
        request.code = bean?.code
        // 需要购买的产品价格
        request.money = bean?.money
        request.sign = UUID.randomUUID().toString()
        // The order response is stored in wxPayOrderBean only on success; on failure the earlier
        // order info stays in place.
        request({ apiService.wepayOrder(request) }, {
            // 将订单信息保存
            wxPayOrderBean.value = it
        }, {
        }, true)

    }

    /**
     * 查询微信支付结果
     *
     * @param orderNum 订单号
     *
     * 此方法会构造微信支付结果查询请求参数，
     * 向服务器发送查询请求，并将结果存储到wxPayResultBean中。
     */
    fun wepayResult(orderNum: String) {
        // Unlike alipayResult, this query sends only the user ID and order number, and it adds no
        // signNum to the response.
        val request = WepayResultRequest()
        // 用户id
        request.user_id = PreferenceUtils.getString("LOGIN_USER_UID", "")
        // 买家的订单编号，订单号
        request.order_num = orderNum
        request.sign = UUID.randomUUID().toString()
        request({ apiService.wepayResult(request) }, {
            // The result is posted exactly as the server returned it.
            wxPayResultBean.value = it
        }, {}, true)
    }

}
