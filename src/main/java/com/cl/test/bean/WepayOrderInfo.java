/*
 * A WeChat Pay order: its number and the payment request fields. The field names are the keys
 * WxApiManager.pay reads after the bean is turned into a string map through JSON.
 */
package com.cl.test.bean;

public class WepayOrderInfo {
    private String order_num;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String packageValue;
    private String timeStamp;
    private String sign;

    public String getOrder_num() {
        return order_num;
    }
}
