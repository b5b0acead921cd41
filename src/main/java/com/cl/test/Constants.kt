/*
 * Keeps process-wide state in a companion object that nothing saves, so it starts over on each
 * launch. The two remaining-time fields are @JvmField so Java code reads and writes them as plain
 * static fields, and needForceLogin reads the force_login resource again on each call.
 */
package com.cl.test

import com.cl.test.bean.PayConfigBean
import com.cl.test.util.ResourceUtils
import com.shxs.bjkc.R

class Constants {
    companion object {
        /** 当前用户是否为VIP（最近一次VIP查询的结果） */
        var IS_VIP = false

        /** 最近一次下单所选的套餐 */
        var PAY_CONFIG_BEAN: PayConfigBean? = null

        /** 本次启动已展示全屏广告的次数 */
        var APP_SHOW_FULL_AD_TIME = 0

        /** 支付挽留倒计时剩余毫秒（首页横幅与 OrderPayDialog 共用） */
        @JvmField
        var PAY_ORDER_REMAIN_TIME = 0L

        /** VIP页挽留弹窗倒计时剩余毫秒 */
        @JvmField
        var RETAIN_REMAIN_TIME = 0L

        /** VIP页顶部滚动播放的开通动态 */
        val VIP_BANNER_CONTENT = arrayOf(
            "用户138****5621 刚刚开通了会员",
            "用户186****0937 刚刚开通了会员",
            "用户159****2408 刚刚开通了会员"
        )

        /** 是否必须先微信登录才能开通VIP（应用配置 force_login） */
        fun needForceLogin(): Boolean = ResourceUtils.getResources().getBoolean(R.bool.force_login)
    }
}
