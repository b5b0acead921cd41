/*
 * Each static method sends one fixed event name to the shared Analytics instance: one for login
 * and three for payment outcomes. None takes arguments.
 */
package com.cl.test.util;

import analytics.Analytics;

/**
 * 登录与支付结果的统计上报
 */
public class StatisticsUtil {
    public static void reportLoginSuccess() {
        Analytics.getInstance().trackEvent("login_success");
    }

    public static void reportWxPay() {
        Analytics.getInstance().trackEvent("wxpay_success");
    }

    public static void reportAliPay() {
        Analytics.getInstance().trackEvent("alipay_success");
    }

    public static void reportAliPaySigned() {
        Analytics.getInstance().trackEvent("alipay_sign_success");
    }
}
