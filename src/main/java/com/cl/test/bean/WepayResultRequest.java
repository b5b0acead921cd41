/*
 * Mutable request holder for order_num, sign and user_id, which stores values unchanged. Unlike
 * AlipayResultRequest, it has no buy_app_id field.
 */
package com.cl.test.bean;

public class WepayResultRequest {
    private String order_num;
    private String sign;
    private String user_id;

    public String getOrder_num() {
        return order_num;
    }

    public String getSign() {
        return sign;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
