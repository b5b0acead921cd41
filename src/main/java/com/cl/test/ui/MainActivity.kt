/*
 * Hosts the app's main screen: a three-page ViewPager2 switched only from the bottom navigation, a
 * throttled full-screen ad, and a countdown payment banner that leads into a WeChat or Alipay
 * purchase. The purchase runs as a chain of LiveData observers. An event message shows the banner
 * and starts its timer. Tapping the banner opens OrderPayDialog, and its open button either sends
 * the user to login or calls apiCheckUserVip. The VIP result then creates an order on the channel
 * chosen by mIsWx, and the order starts the payment SDK. A successful payment is confirmed with
 * the server, then reported and toasted. State is shared through Constants: IS_VIP,
 * PAY_CONFIG_BEAN, PAY_ORDER_REMAIN_TIME and APP_SHOW_FULL_AD_TIME.
 */
package com.cl.test.ui

import ad.AdManager
import alipay.AlipayManager
import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import cn.jpush.android.api.JPushInterface
import com.cl.test.Constants
import com.cl.test.databinding.ActivityMainBinding
import com.cl.test.ui.adapter.MainTabAdapter
import com.cl.test.ui.fragment.HomeFileFragment
import com.cl.test.ui.fragment.HomeFragment
import com.cl.test.ui.fragment.MineFragment
import com.cl.test.ui.viewmodel.MineViewModel
import com.cl.test.ui.viewmodel.VipModel
import com.cl.test.util.DateUtil
import com.cl.test.util.EventMessage
import com.cl.test.util.GsonUtil
import com.cl.test.util.PreferenceUtils
import com.cl.test.util.ResourceUtils
import com.cl.test.util.StatisticsUtil
import com.google.gson.reflect.TypeToken
import com.elvofen.mvvm.ext.util.setOnclick
import com.elvofen.mvvm.util.putExtras
import com.shxs.bjkc.R
import dialog.OrderPayDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.p2p.WifiDirectManager
import toast.ToastUtil
import app.wxapi.WxApiManager

class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

    private val mViewModel by viewModels<VipModel>()
    private val mMineViewModel by viewModels<MineViewModel>()
    /**
     * Time in milliseconds when the last full-screen ad was shown; 0 means no ad has been shown
     * yet, which makes the next ad request always go through.
     */
    private var lastTime = 0L
    private lateinit var fragmentAdapter: MainTabAdapter
    /**
     * Index of the page now shown, so that selecting the current tab again does not request an ad.
     */
    private var lastIndex = 0
    private var exitTime: Long = 0//保存点击返回键的时间
    private var mCountDownTimer: CountDownTimer? = null
    private var mIsVip = false
    /**
     * Chooses the payment channel: true for WeChat, false for Alipay. It is set by event types 2
     * and 3 and read when an order is created and when the dialog is built.
     */
    private var mIsWx = false

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        //ViewPager2+Fragment
        fragmentAdapter = MainTabAdapter(this).apply {
            addFragment(HomeFragment())
            addFragment(HomeFileFragment())
            addFragment(MineFragment())
        }
        mDatabind.mainVp.run {
            adapter = fragmentAdapter
            // With swiping disabled, pages change only through the bottom navigation, where the ad
            // throttling runs.
            isUserInputEnabled = false
        }

        mDatabind.mainBnv.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menu_home -> {
                    if (lastIndex != 0) loadFullScreenAd()
                    lastIndex = 0
                    mDatabind.mainVp.setCurrentItem(0, false)
                }

                R.id.menu_file -> {
                    if (lastIndex != 1) loadFullScreenAd()
                    lastIndex = 1
                    mDatabind.mainVp.setCurrentItem(1, false)
                }

                R.id.menu_mine -> {
                    if (lastIndex != 2) loadFullScreenAd()
                    lastIndex = 2
                    mDatabind.mainVp.setCurrentItem(2, false)
                }
            }
            // Returning true lets the navigation mark the tapped item as selected.
            true
        }

        WifiDirectManager.getInstance().init(this)
        PreferenceUtils.putValue("RegistrationID", JPushInterface.getRegistrationID(this))
        initClick()
        initData()
        // On the first call lastTime is 0, so this startup ad is always shown.
        loadFullScreenAd()
    }

    private fun initClick() {
        setOnclick(mDatabind.ivClose) {
            gonePayBanner()
        }
        setOnclick(mDatabind.clPayBanner) {
            showRetainDialog()
        }
    }

    private fun initData() {
        // Step after apiCheckUserVip: a forever VIP only gets a toast, and anyone else gets an
        // order created on the current channel.
        mViewModel.checkVipData.observe(this) {
            Constants.IS_VIP = it.isIs_vip
            mIsVip = it.isIs_vip
            if (it.isForeverVip) {
                ToastUtil.show(ResourceUtils.getStringResource(R.string.already_forever_vip))
            } else {
                when (mIsWx) {
                    true -> mViewModel.wepayOrder(Constants.PAY_CONFIG_BEAN)
                    else -> mViewModel.alipayOrder(Constants.PAY_CONFIG_BEAN)
                }
            }
        }
        mViewModel.wxPayOrderBean.observe(this) {
            // The order bean is converted to JSON and back to turn it into the string map that
            // WxApiManager.pay takes.
            WxApiManager.getInstance().pay(GsonUtil.fromJson(GsonUtil.toJson(it),
                object : TypeToken<Map<String, String>>() {}
            )) { result ->
                when {
                    // Only a success status leads to a server-side result query with the order
                    // number; statuses other than success and user_cancel give no feedback.
                    TextUtils.equals(result.getStatus(), "success") && it != null ->
                        mViewModel.wepayResult(orderNum = it.order_num)
                    TextUtils.equals(result.getStatus(), "user_cancel") -> ToastUtil.show(
                        ResourceUtils.getStringResource(R.string.pay_cancel))
                }
            }
        }
        mViewModel.wxPayResultBean.observe(this) {
            if (TextUtils.equals(it.trade_state, "SUCCESS")) {
                StatisticsUtil.reportWxPay()
                reportBecomeVip()
                showPaySuccess()
            }
        }
        mViewModel.aliPayOrderBean.observe(this) {
            AlipayManager.getInstance()
                .pay(this, it.body) { result ->
                    when {
                        TextUtils.equals(result.getStatus(), "success") && it != null ->
                            mViewModel.alipayResult(
                                orderNum = it.order_num,
                                buyAppId = it.buy_app_id,
                                signNum = it.sign_num
                            )
                        TextUtils.equals(result.getStatus(), "user_cancel") -> ToastUtil.show(
                            ResourceUtils.getStringResource(R.string.pay_cancel))
                    }
                }
        }
        // A non-empty sign_num sends the success to the signing statistic instead of the plain
        // Alipay one.
        mViewModel.aliPayResultBean.observe(this) {
            if (TextUtils.equals(it.trade_status, "TRADE_SUCCESS")) {
                if (!TextUtils.isEmpty(it.sign_num)) {
                    StatisticsUtil.reportAliPaySigned()
                } else {
                    StatisticsUtil.reportAliPay()
                }
                reportBecomeVip()
                showPaySuccess()
            }
        }
    }

    private fun loadFullScreenAd() {
        // Whole seconds since the last ad; for example, 7400 ms gives 7.
        val tmpTime = (System.currentTimeMillis() - lastTime) / 1000
        // An ad shows when at least 5 seconds have passed and fewer than 6 ads have been counted,
        // or on the very first call, which ignores the count. With the counter already at 6, only
        // that first call shows an ad.
        if ((tmpTime >= 5 && Constants.APP_SHOW_FULL_AD_TIME < 6) || lastTime == 0L) {
            lastTime = System.currentTimeMillis()
            AdManager.getInstance().showFullScreenAd(this)
            Constants.APP_SHOW_FULL_AD_TIME++
        }
    }

    override fun onBackPressed() {
        // exitTime starts at 0, so the first press always shows the toast. A second press within
        // 2000 ms exits.
        if (System.currentTimeMillis() - exitTime > 2000) {//如果两次按键时间间隔大于2000毫秒，则不退出
            ToastUtil.show("再按一次退出程序")
            exitTime = System.currentTimeMillis()//更新exitTime
        } else {
            super.onBackPressed()
            // The process is ended after the normal back handling.
            System.exit(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled so that onTick no longer writes to the views after destroy.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveMsg(message: EventMessage?) {
        // A null message is ignored. Any other type leaves mIsWx unchanged but still shows the
        // banner.
        message?.let {
            when (it.getCode()) {
                2 -> mIsWx = true
                3 -> mIsWx = false
            }
            mDatabind.clPayBanner.visibility = View.VISIBLE
            // The running timer is cancelled first, so only one countdown ever updates the banner.
            mCountDownTimer?.cancel()
            mCountDownTimer = null
            // A remainder under 3 s starts a new 600000 ms (10 minute) period. For example, 1500
            // becomes 600000, while 250000 resumes as is.
            if (Constants.PAY_ORDER_REMAIN_TIME < 3000L) {
                Constants.PAY_ORDER_REMAIN_TIME = 600000L
            }
            mCountDownTimer =
                object : CountDownTimer(Constants.PAY_ORDER_REMAIN_TIME, 1000L) {

                    override fun onTick(millisUntilFinished: Long) {
                        val time = DateUtil.formatCountDown(millisUntilFinished)
                        mDatabind.tvTime1.text = time[1]
                        mDatabind.tvTime2.text = time[2]
                        // The remainder is written back so that the next message continues from
                        // here rather than restarting.
                        Constants.PAY_ORDER_REMAIN_TIME = millisUntilFinished
                    }

                    override fun onFinish() {
                        gonePayBanner()
                    }
                }
            mCountDownTimer?.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // The banner is hidden on every resume when there is no access token or the user is
        // already VIP; the countdown keeps running.
        if (TextUtils.isEmpty(
                PreferenceUtils.getString(
                "LOGIN_ACCESS_TOKEN", "")) || Constants.IS_VIP) {
            gonePayBanner()
        }
        mMineViewModel.userReg()
    }

    /**
     * 上报成为vip事件
     */
    private fun reportBecomeVip() {
        // The `!!` throws if no pay config is set. This method is reached only after an order
        // built from that config has succeeded.
        val code = Constants.PAY_CONFIG_BEAN!!.code
        val money = Constants.PAY_CONFIG_BEAN!!.money
        val eventMap = HashMap<String, Any>()
        eventMap["source_page"] = "home"
        // Every report sent from here is marked as coming from the retain flow on the home page.
        eventMap["is_retain"] = true
        eventMap["code"] = code
        eventMap["money"] = money
        Analytics.getInstance().trackEvent("become_vip", eventMap)
    }

    /**
     * 支付成功
     */
    private fun showPaySuccess() {
        ToastUtil.showRes(R.string.pay_success)
    }

    /**
     * The dialog receives mIsWx so that it opens on the channel chosen by the last event.
     */
    private fun showRetainDialog() {
        OrderPayDialog(
            this,
            Constants.PAY_CONFIG_BEAN,
            mIsWx
        ).apply {
            setOnActionClickListener { dialog, view ->
                when (view.id) {
                    R.id.tv_open -> {
                        dialog.dismiss()
                        val accessToken = PreferenceUtils.getString("LOGIN_ACCESS_TOKEN", "")
                        // Login is forced only when needForceLogin holds and there is no token;
                        // otherwise the VIP check starts the observer chain in initData.
                        if (Constants.needForceLogin() && TextUtils.isEmpty(accessToken)) {
                            startActivity(Intent(this@MainActivity, WxLoginActivity::class.java).putExtras())
                        } else {
                            mViewModel.apiCheckUserVip()
                        }
                    }
                }
            }
        }.show()
    }

    fun gonePayBanner() {
        mDatabind.clPayBanner.visibility = View.GONE
    }
}
