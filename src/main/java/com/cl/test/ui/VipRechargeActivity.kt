/*
 * Runs a VIP purchase screen that loads price plans, lets the user pick a plan and a payment
 * channel, then places an order, verifies it and closes with a result. Control moves in a chain:
 * apiVipListData fills vipListData, the pay button calls apiCheckUserVip, the checkVipData
 * observer calls wepayOrder or alipayOrder, the order observer opens the payment SDK, a success
 * status triggers a result query, and the result observer reports and finishes with RESULT_OK. The
 * handlers share mPayWayType (the channels the server allows), mPayWay (the current channel), the
 * selected index and price, and vipInfo, which the click handlers expect to be loaded already. A
 * user who leaves without being VIP gets a retention dialog that can restart payment on the first
 * plan.
 */
package com.cl.test.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cl.test.Constants
import com.cl.test.bean.PayConfigBean
import com.cl.test.bean.VipInfo
import com.cl.test.databinding.ActivityVipRechargeBinding
import com.cl.test.ext.init
import com.cl.test.ui.adapter.RechargeAdapter
import com.cl.test.ui.viewmodel.VipModel
import com.cl.test.util.FormatUtils
import com.cl.test.util.GsonUtil
import com.cl.test.util.PreferenceUtils
import com.cl.test.util.ResourceUtils
import com.cl.test.util.SpanUtils
import com.cl.test.util.StatisticsUtil
import com.google.gson.reflect.TypeToken
import com.elvofen.mvvm.ext.util.setOnclick
import com.elvofen.mvvm.util.putExtras
import com.shxs.bjkc.R
import dagger.hilt.android.AndroidEntryPoint
import app.wxapi.WxApiManager
import dialog.RetainDialog
import toast.ToastUtil
import alipay.AlipayManager
import analytics.Analytics

/**
 * 购买VIP
 **/
@AndroidEntryPoint
class VipRechargeActivity : Hilt_VipRechargeActivity<ActivityVipRechargeBinding>() {

    private val mViewModel: VipModel by viewModels()

    /**
     * Plan bean passed to wepayOrder or alipayOrder; it is set on load, on item taps and from the
     * retention flow.
     */
    private var mSelectPrice: PayConfigBean? = null

    // 支付方式 0-微信支付  1-支付宝
    private var mPayWay = 1

    // 支付类型 0-支付宝和微信 1-仅支付宝 2-仅微信
    private var mPayWayType = 0
    /**
     * Last loaded configuration, holding both the alipay_conf and wxpay_conf lists; the channel
     * switch buttons read it with !!, so they need the list observer to have run first, and the
     * retention flow does nothing until it has.
     */
    private var vipInfo: VipInfo? = null

    // 判断是否已经是vip
    private var mIsVip = false

    // 保存点击选中项的index
    private var mSelectPriceIndex = 0

    // 从挽留弹窗进来的标识
    private var isPayFromRetain = false

    /**
     * One adapter shows whichever channel's plan list is current; its items are the same bean
     * objects held in vipInfo, so changing selected on a bean changes what the list draws.
     */
    private val mRechargeAdapter: RechargeAdapter by lazy {
        RechargeAdapter()
    }

    // 挽留弹窗价格 （永久会员）
    private var mForeverPrice: PayConfigBean? = null

    // 挽留弹窗价格 （永久会员）index
    private var mForeverIndex = -1

    override fun initView(savedInstanceState: Bundle?) {
        initClick()

        initRvList()

        // 初始化协议
        initPrivacy()

        // 查询接口
        mViewModel.apiVipListData()

        // pay_type decides the channels. Example: ["alipay","wechat"] gives type 0 with Alipay
        // preselected, ["wechat"] gives type 2 with mPayWay 0, and any other size or value sets no
        // list, although vipInfo is still stored.
        mViewModel.vipListData.observe(this) {
            //设置各种价格信息
            if (it.pay_type == null) return@observe
            val payType = it.pay_type
            if (payType.isNullOrEmpty()) return@observe
            // The index is reset to 0 on every load, but the selected flags on the beans are left
            // as the server sent them.
            mSelectPriceIndex = 0
            if (it.pay_type.size == 2) {
                // 显示支付宝
                mPayWayType = 0
                mPayWay = 1
                // Takes the first plan as the default, so the chosen list must hold at least one
                // entry.
                mSelectPrice = it.alipay_conf[0]
                mRechargeAdapter.setPayWay(mPayWay)
                mRechargeAdapter.submitList(it.alipay_conf)
                // Only the first plan with a non-null retention is kept for the retention dialog;
                // if no plan has one, mForeverPrice stays as it was.
                for (index in 0 until it.alipay_conf.size) {
                    // 永久会员的信息
                    if (it.alipay_conf[index].retention != null) {
                        setForeverInfo(it.alipay_conf[index], index)
                        break
                    }
                }
            } else if (it.pay_type.size == 1) {
                if (TextUtils.equals(it.pay_type[0], "alipay")) {
                    mPayWayType = 1
                    mPayWay = 1
                    mSelectPrice = it.alipay_conf[0]
                    mRechargeAdapter.setPayWay(mPayWay)
                    mRechargeAdapter.submitList(it.alipay_conf)
                    for (index in 0 until it.alipay_conf.size) {
                        // 永久会员的信息
                        if (it.alipay_conf[index].retention != null) {
                            setForeverInfo(it.alipay_conf[index], index)
                            break
                        }
                    }
                } else if (TextUtils.equals(it.pay_type[0], "wechat")) {
                    mPayWayType = 2
                    mPayWay = 0
                    mSelectPrice = it.wxpay_conf[0]
                    mRechargeAdapter.setPayWay(mPayWay)
                    mRechargeAdapter.submitList(it.wxpay_conf)
                    for (index in 0 until it.wxpay_conf.size) {
                        // 永久会员的信息
                        if (it.wxpay_conf[index].retention != null) {
                            setForeverInfo(it.wxpay_conf[index], index)
                            break
                        }
                    }
                }
            }
            // 刷新协议信息
            initPrivacy()
            // vipInfo is stored only after the adapter is filled, so the click handlers read the
            // same lists the adapter shows.
            vipInfo = it

        }

        // 点击支付时校验是否已经VIP
        mViewModel.checkVipData.observe(this) {
            // Updates the global flag as well as mIsVip; once mIsVip is true, back and the back
            // icon close the screen without the retention dialog.
            Constants.IS_VIP = it.isIs_vip
            mIsVip = it.isIs_vip
            // A permanent VIP gets only a toast, and no order is created.
            if (it.isForeverVip) {
                val info = ResourceUtils.getStringResource(R.string.already_forever_vip)
                ToastUtil.show(info)
                return@observe
            }

            // 根据支付方式走相应流程
            when (mPayWayType) {
                0 -> {
                    // 全部展示的case
                    if (mPayWay == 0 && mSelectPriceIndex != 0) {
                        mViewModel.wepayOrder(mSelectPrice)
                    } else {
                        mViewModel.alipayOrder(mSelectPrice)
                    }
                }
                1 -> mViewModel.alipayOrder(mSelectPrice)
                2 -> mViewModel.wepayOrder(mSelectPrice)
            }
        }

        //微信下单
        mViewModel.wxPayOrderBean.observe(this) { bean ->
            WxApiManager.getInstance().pay(
                GsonUtil.fromJson(
                    GsonUtil.toJson(bean),
                    object :
                        TypeToken<Map<String, String?>?>() {})
            ) {
                // The bean is turned into a string map through a JSON round trip before the SDK
                // call. Only "success" leads to a server query with order_num, "user_cancel" shows
                // a toast, and any other status is ignored.
                if (TextUtils.equals(it.status, "success") && bean != null) {
                    mViewModel.wepayResult(bean.order_num)
                } else if (TextUtils.equals(it.status, "user_cancel")) {
                    //支付取消
                    val info = ResourceUtils.getStringResource(R.string.pay_cancel)
                    ToastUtil.show(info)
                }
            }
        }

        //微信支付结果
        mViewModel.wxPayResultBean.observe(this) {
            //SUCCESS—支付成功
            if (TextUtils.equals(it.trade_state, "SUCCESS")) {
                // Only the trade_state "SUCCESS" counts as paid; any other state leaves the screen
                // open with no message.
                StatisticsUtil.reportWxPay()
                reportBecomeVip()
                showPaySuccess()
            }
        }

        //支付宝下单
        mViewModel.aliPayOrderBean.observe(this) { orderBean ->
            AlipayManager.getInstance().pay(this, orderBean.body) {
                // A successful SDK status leads to a server query that uses the order number, app
                // id and signing number; the query result comes back through aliPayResultBean.
                if (TextUtils.equals(it.status, "success") && orderBean != null) {
                    // 查询
                    mViewModel.alipayResult(
                        orderBean.order_num,
                        orderBean.buy_app_id,
                        orderBean.sign_num,
                    )
                } else if (TextUtils.equals(it.status, "user_cancel")) {
                    //支付取消
                    val info = ResourceUtils.getStringResource(R.string.pay_cancel)
                    ToastUtil.show(info)
                }
            }
        }

        //支付宝支付结果
        mViewModel.aliPayResultBean.observe(this) {
            // Only "TRADE_SUCCESS" finishes the purchase; a non-empty sign_num is counted as a
            // signed (recurring) payment and is reported apart from a one-off payment.
            if (TextUtils.equals(
                    it.trade_status,
                    "TRADE_SUCCESS"
                )
            ) {
                // 按是否有签约号分别统计
                if (!TextUtils.isEmpty(it.sign_num)) {
                    StatisticsUtil.reportAliPaySigned()
                } else {
                    StatisticsUtil.reportAliPay()
                }
                // Reporting has to happen before showPaySuccess, because that call finishes the
                // activity.
                reportBecomeVip()

                showPaySuccess()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initClick() {
        setOnclick(mDatabind.ivBack) {
            if (mIsVip) {
                finish()
            } else {
                showRetainDialog()
            }
        }
        setOnclick(mDatabind.llWxPay) {
            mPayWay = 0
            mRechargeAdapter.setPayWay(mPayWay)
            // Copies the current position onto the other channel's list so the same slot stays
            // selected. Example: index 2 chosen, then switching to WeChat sets
            // wxpay_conf[2].selected to 1 and all other entries to 0.
            vipInfo?.wxpay_conf!!.forEachIndexed { index, payConfBean ->
                if (index == mSelectPriceIndex) {
                    payConfBean.selected = 1
                }else {
                    payConfBean.selected = 0
                }
            }
            mRechargeAdapter.submitList(vipInfo?.wxpay_conf)
            updateCheckPayWayView(mPayWay)
            // The agreement text depends on the channel, so it is rebuilt on every switch.
            initPrivacy()
        }
        setOnclick(mDatabind.llAliPay) {
            mPayWay = 1
            mRechargeAdapter.setPayWay(mPayWay)
            vipInfo?.alipay_conf!!.forEachIndexed { index, payConfBean ->
                if (index == mSelectPriceIndex) {
                    payConfBean.selected = 1
                }else {
                    payConfBean.selected = 0
                }
            }
            mRechargeAdapter.submitList(vipInfo?.alipay_conf)
            updateCheckPayWayView(mPayWay)
            initPrivacy()
        }
        // Marks only the tapped bean as selected, then shows the channel rows only for a non-first
        // plan when both channels are allowed; the first plan always hides them.
        mRechargeAdapter.setOnItemClickListener { adapter, view, position ->
            mSelectPriceIndex = position
            val item = adapter.getItem(position)
            mSelectPrice = item
            for (i in adapter.items) {
                i.selected = 0
            }
            item?.selected = 1
            // The flags were changed in place on beans the adapter already holds, so a full rebind
            // is requested to redraw them.
            adapter.notifyDataSetChanged()
            if (position != 0) {
                if (mPayWayType == 0) {
                    mDatabind.llWxPay.visibility = View.VISIBLE
                    mDatabind.llAliPay.visibility = View.VISIBLE
                } else if (mPayWay == 1) {
                    mDatabind.llWxPay.visibility = View.INVISIBLE
                    mDatabind.llAliPay.visibility = View.INVISIBLE
                }
            } else {
                mDatabind.llWxPay.visibility = View.INVISIBLE
                mDatabind.llAliPay.visibility = View.INVISIBLE
            }
        }
        setOnclick(mDatabind.tvPay) {
            // Cleared here so that a payment started from this button is reported with is_retain
            // false.
            isPayFromRetain = false
            val token = PreferenceUtils.getString(
                "LOGIN_ACCESS_TOKEN", ""
            )
            // Login is required only when Constants.needForceLogin() is true and no token is
            // stored; otherwise the VIP check starts the order chain.
            if (Constants.needForceLogin() && TextUtils.isEmpty(token)) {
                // 跳转至登录页面
                startActivity(Intent(this, WxLoginActivity::class.java).putExtras())
                return@setOnclick
            }

            mViewModel.apiCheckUserVip()
        }
    }

    private fun initRvList() {
        mDatabind.rvList.init(
            LinearLayoutManager(
                this, RecyclerView.HORIZONTAL,
                false
            ), mRechargeAdapter
        )
        mDatabind.tvBanner.startScroll(Constants.VIP_BANNER_CONTENT.toList(), 2000L)
    }

    /**
     * Chooses the agreement text by channel: WeChat shows one linked title and Alipay shows two,
     * the service agreement and the auto-renewal agreement.
     */
    private fun initPrivacy() {
        if (mPayWay == 0) {
            initWxPrivacy()
        } else {
            initAliPrivacy()
        }
    }

    private fun initWxPrivacy() {
        val privacyOne = ResourceUtils.getStringResource(R.string.vip_service_protocol)
        var oKText = FormatUtils.formatResource(
            R.string.vip_open_protocol_tip_one,
            privacyOne
        )
        val keyColor = ResourceUtils.getColorValue(R.color.subject)
        // The clickable span runs from the first "《" up to and including the first "》", so the
        // whole bracketed title responds to taps.
        var builder = SpanUtils.setClickableSpan(
            oKText, keyColor,
            false,
            oKText.indexOf("《"),
            oKText.indexOf("》") + 1
        ) { _, position ->
            if (position == 0) {
                WebActivity.start(
                    this,
                    "https://www.company.example/app/tools/movehouse/vip_agreement.html",
                    ResourceUtils.getStringResource(R.string.vip_service_protocol)
                )
            }
        }
        // A highlight colour of 0 removes the tap highlight, and LinkMovementMethod is what lets
        // the ClickableSpan receive taps.
        mDatabind.tvProtocal.highlightColor = 0
        mDatabind.tvProtocal.movementMethod = LinkMovementMethod.getInstance()
        mDatabind.tvProtocal.text = builder
    }

    private fun initAliPrivacy() {
        val privacyOne = ResourceUtils.getStringResource(R.string.vip_service_protocol)
        val privacyTwo = ResourceUtils.getStringResource(R.string.vip_xufei_protocol)
        val oKText = FormatUtils.formatResource(
            R.string.vip_open_protocol_tip,
            privacyOne, privacyTwo
        )
        val keyColor = ResourceUtils.getColorValue(R.color.subject)
        // The first and last bracket pairs mark the two titles. Example: for "…《A》and《B》", span 0
        // covers 《A》 and span 1 covers 《B》.
        var builder = SpanUtils.setClickableSpans(
            oKText,
            keyColor,
            false,
            intArrayOf(
                oKText.indexOf("《"),
                oKText.lastIndexOf("《")
            ),
            intArrayOf(
                oKText.indexOf("》") + 1,
                oKText.lastIndexOf("》") + 1
            )
        ) { _, position ->
            val result: Pair<String, String>
            // Position 0 opens the service agreement, and any other position opens the
            // auto-renewal agreement page.
            if (position == 0) {
                result = Pair<String, String>(
                    ResourceUtils.getStringResource(R.string.vip_service_protocol),
                    "https://www.company.example/app/tools/movehouse/vip_agreement.html"
                )
            } else {
                result = Pair<String, String>(
                    ResourceUtils.getStringResource(R.string.vip_xufei_protocol),
                    "https://www.company.example/app/tools/movehouse/auto_pay.html"
                )
            }
            WebActivity.start(this, result.second, result.first)
        }
        mDatabind.tvProtocal.highlightColor = Color.TRANSPARENT
        mDatabind.tvProtocal.movementMethod = LinkMovementMethod.getInstance()
        mDatabind.tvProtocal.text = builder
    }

    /**
     * Works the same way as the back icon: a non-VIP user sees the retention dialog instead of
     * leaving.
     */
    override fun onBackPressed() {
        if (mIsVip) {
            super.onBackPressed()
        } else {
            showRetainDialog()
        }
    }

    // 开通VIP上报
    private fun reportBecomeVip() {
        // Reads the plan from the adapter's current list at mSelectPriceIndex, so the reported
        // code and money come from the list on screen; the !! calls need that position to exist.
        val code: String = mRechargeAdapter.getItem(mSelectPriceIndex)!!.code
        val money: String = mRechargeAdapter.getItem(mSelectPriceIndex)!!.money

        val params = HashMap<String, Any>()
        params["source_page"] = "vip"
        // Tells apart purchases started from the retention dialog from those started with the pay
        // button.
        params["is_retain"] = isPayFromRetain
        params["code"] = code
        params["money"] = money

        Analytics.getInstance().trackEvent("become_vip", params)
    }

    //弹出挽留弹窗
    private fun showRetainDialog() {
        // Switches the channel to Alipay before the dialog opens, so a later tap on tv_open in
        // updateListFromRetain uses alipay_conf; where the server allows only WeChat it stays
        // WeChat, the channel the order is placed with.
        if (mPayWayType != 2) mPayWay = 1
        val dialog = RetainDialog(this@VipRechargeActivity, mForeverPrice)
        dialog.setOnActionClickListener { dialog, view ->
            when (view.id) {
                R.id.iv_close, R.id.tv_later -> {
                    // Closing or postponing ends the screen with RESULT_CANCELED, whereas a
                    // completed payment returns RESULT_OK.
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
                R.id.tv_open -> {
                    dialog.dismiss()
                    isPayFromRetain = true
                    updateListFromRetain()
                }
            }
        }
        dialog.show()
    }

    // 从挽留弹窗直接进入支付
    private fun updateListFromRetain() {
        // Selects the first plan of the current channel, records it as the retention plan, hides
        // the channel rows and calls apiCheckUserVip right away, so the payment starts without
        // another tap on the pay button. Before the plans have loaded there is no plan to pay.
        if (vipInfo == null) return
        mRechargeAdapter.setPayWay(this.mPayWay)
        if (mPayWay == 0) {
            vipInfo?.wxpay_conf!!.forEachIndexed { index, payConfBean ->
                if (index == 0) {
                    payConfBean.selected = 1
                    mSelectPriceIndex = index
                    mSelectPrice = payConfBean
                    setForeverInfo(payConfBean, index)
                    // This return only skips to the next entry; the loop still clears selected on
                    // every later entry.
                    return@forEachIndexed
                }
                payConfBean.selected = 0
            }
        } else {
            vipInfo?.alipay_conf!!.forEachIndexed { index, payConfBean ->
                if (index == 0) {
                    payConfBean.selected = 1
                    mSelectPriceIndex = index
                    mSelectPrice = payConfBean
                    setForeverInfo(payConfBean, index)
                    return@forEachIndexed
                }
                payConfBean.selected = 0
            }
        }
        mRechargeAdapter.submitList(if (mPayWay == 0) vipInfo?.wxpay_conf else vipInfo?.alipay_conf)
        // Sets the check icons to match mPayWay, which was switched to Alipay when the dialog
        // opened unless only WeChat is allowed.
        updateCheckPayWayView(this.mPayWay)
        mDatabind.llWxPay.visibility = View.INVISIBLE
        mDatabind.llAliPay.visibility = View.INVISIBLE
        mViewModel.apiCheckUserVip()
        initPrivacy()
    }

    //根据支付方式更新选择状态
    private fun updateCheckPayWayView(payWay: Int) {
        // A payWay of 0 checks WeChat, and any other value checks Alipay.
        if (payWay == 0) {
            mDatabind.ivCheckWx.setImageResource(R.mipmap.ic_pay_checked)
            mDatabind.ivCheckAli.setImageResource(R.mipmap.ic_pay_uncheck)
        } else {
            mDatabind.ivCheckWx.setImageResource(R.mipmap.ic_pay_uncheck)
            mDatabind.ivCheckAli.setImageResource(R.mipmap.ic_pay_checked)
        }

    }

    /**
     * Stores the plan given to RetainDialog together with its index; the retention flow overwrites
     * this with the first plan.
     */
    private fun setForeverInfo(price: PayConfigBean, index: Int) {
        mForeverPrice = price
        mForeverIndex = index
    }

    private fun showPaySuccess() {
        ToastUtil.showRes(R.string.pay_success)
        // Sets the result before calling finish so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

}
