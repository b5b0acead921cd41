/*
 * Runs the app's account and update network calls and publishes their results through LiveData for
 * the UI to observe. Each public method hands the shared request helper a block that builds a
 * request bean and calls ApiService, plus a lambda that receives the result. The helper wires them
 * together. State passes between calls through PreferenceUtils: login and registration store the
 * user id, token, name and avatar, and apiCheckUserVip later reads that stored id.
 * requestWechatLogin chains into loadUserInfo once it succeeds.
 */
package com.cl.test.ui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.cl.test.Constants
import com.cl.test.bean.CheckVipBean
import com.cl.test.bean.CheckVipRequest
import com.cl.test.bean.PushRequest
import com.cl.test.bean.UserBean
import com.cl.test.bean.UserInfo
import com.cl.test.bean.UserRegRequest
import com.cl.test.bean.VersionInfo
import com.cl.test.bean.VersionRequest
import com.cl.test.bean.WechatLoginRequest
import com.cl.test.bean.WxLoginBean
import com.cl.test.net.ApiService
import com.cl.test.util.AndroidIdUtil
import com.cl.test.util.AppContextHolder
import com.cl.test.util.OaidHelper
import com.cl.test.util.PreferenceUtils
import com.cl.test.util.StatisticsUtil
import com.elvofen.mvvm.base.viewmodel.BaseViewModel
import com.elvofen.mvvm.ext.request
import toast.ToastUtil
import channel.ChannelUtil
import java.util.UUID

class MineViewModel(private val apiService: ApiService) : BaseViewModel() {

    val versionData = MutableLiveData<VersionInfo>()
    val loginData = MutableLiveData<WxLoginBean>()
    private val userData = MutableLiveData<UserInfo>()

    private val checkVipBean = MutableLiveData<CheckVipBean>()
    /**
     * Returns the same instance as the private checkVipBean, so observers see every value that
     * apiCheckUserVip posts.
     */
    val checkVipData :MutableLiveData<CheckVipBean>
        get() = checkVipBean

    /**
     * Exposes userData, which both loadUserInfo and userReg write to.
     */
    val userInfo :MutableLiveData<UserInfo>
        get() = userData
    /**
     * 校验更新
     */
    fun checkVersion() {
        request(
            {
                val request = VersionRequest()
                request.packageName = AppContextHolder.getPackageName()
                request.version = AppContextHolder.getAppVersion()
                val packageName = AppContextHolder.getPackageName()
                val channel = ChannelUtil.getInstance().getChannel()
                // Passes the package name, the channel and a fixed comma-separated list of package
                // names as arguments alongside the request body.
                apiService.checkVersion(packageName,channel,"com.ss.android.lark.kami,com.huawei.works,com.iknow.client,com.sie.mp",request)
            },
            {
                versionData.value = it
            },
            {},
            true
        )
    }

    /**
     * 获取用户信息
     */
    fun loadUserInfo() {
        request(
            { apiService.getUserInfo() },
            {
                // Caches name, avatar and id in preferences as well as LiveData; the stored
                // LOGIN_USER_UID is what apiCheckUserVip and requestWechatLogin read back later.
                userData.value = it
                PreferenceUtils.putValue("LOGIN_USER_NAME",it.nickname)
                PreferenceUtils.putValue("LOGIN_USER_AVATAR", it.avatar)
                PreferenceUtils.putValue("LOGIN_USER_UID", it.id.toString())

            },
            {
            },
            true
        )
    }

    /**
     * 推送信息到v客户端
     */
    fun pushToClient(oldAndroidId: String, registrationId: String, deviceName :String) {
        request(
            {
                val request = PushRequest()
                // Pairs the current device's Android ID with the old one the caller supplies, so
                // both IDs reach the server in one request.
                request.new_android_id = AndroidIdUtil.getAndroidId()
                request.old_android_id = oldAndroidId
                request.registration_id = registrationId
                request.msg = deviceName
                apiService.pushToClient(request)
            },
            {
            },
            {},
            true
        )
    }

    /**
     * 微信登录接口
     */
    fun requestWechatLogin(code: String) {
        request(
            {
                val request = WechatLoginRequest()
                request.wx_code = code
                request.channel = ChannelUtil.getInstance().getChannel()
                request.packageName = AppContextHolder.getPackageName()
                request.oaid = OaidHelper.getInstance().getOaid()
                request.androdid = AndroidIdUtil.getAndroidId()
                // Sends an empty string when no user id has been stored yet, for example before
                // any login or registration.
                request.user_id = PreferenceUtils.getString("LOGIN_USER_UID", "")
                // A fresh random UUID is generated every time this block runs, so no two requests
                // carry the same sign.
                request.sign = UUID.randomUUID().toString()
                apiService.requestWechatLogin(request)
            },
            {
                loginData.value = it
                // The token is saved before loadUserInfo starts, so it is already in preferences
                // when the profile fetch begins.
                PreferenceUtils.putValue("LOGIN_ACCESS_TOKEN",it.access_token)
                ToastUtil.show("登录成功")
                StatisticsUtil.reportLoginSuccess()
                loadUserInfo()
            },
            {
                ToastUtil.show("登录失败")
            },
            true
        )
    }

    /**
     * 未登录用户注册接口
     */
    fun userReg() {
        // Skips anonymous registration entirely when forced login is required, so the user id
        // comes only from requestWechatLogin.
        if(Constants.needForceLogin()){
            return
        }
        request(
            {
                val request = UserRegRequest()
                request.channel = ChannelUtil.getInstance().getChannel()
                request.packageName = AppContextHolder.getPackageName()
                request.oaid = OaidHelper.getInstance().getOaid()
                request.androdid = AndroidIdUtil.getAndroidId()
                apiService.userReg(request)
            },
            {
                // Writes the same three preference keys as loadUserInfo, so a registered but not
                // logged-in user still gets a stored uid for VIP checks.
                userData.value = it.user_info
                PreferenceUtils.putValue("LOGIN_USER_NAME",it.user_info.nickname)
                PreferenceUtils.putValue("LOGIN_USER_AVATAR", it.user_info.avatar)
                PreferenceUtils.putValue("LOGIN_USER_UID", it.user_info.id.toString())
            },
            {},
            true
        )
    }

    /**
     * 校验用户vip信息
     */
    fun apiCheckUserVip() {
        val user_id = PreferenceUtils.getString("LOGIN_USER_UID", "")
        // With no stored uid, the method publishes a local non-VIP result and makes no network
        // call. Constants.IS_VIP is set in this branch too, so it always matches the last posted
        // value.
        if(TextUtils.isEmpty(user_id)){
            val checkVipBean = CheckVipBean()
            checkVipBean.isIs_vip = false
            this.checkVipBean.value = checkVipBean
            Constants.IS_VIP = checkVipBean.isIs_vip
            return
        }
        // The request is built outside the block, so the uid and sign are fixed when the method is
        // called, not when the block runs.
        val request = CheckVipRequest()
        request.user_id = user_id
        request.packageName = AppContextHolder.getPackageName()
        request.sign = UUID.randomUUID().toString()
        request(
            {
                apiService.apiCheckUserVip(
                    request
                )
            },
            {
                checkVipBean.value = it
                // Mirrors the server's VIP flag into the global Constants.IS_VIP so code without
                // access to this ViewModel can read it.
                Constants.IS_VIP = it.isIs_vip
            },
            {
            },
            true
        )
    }
}
