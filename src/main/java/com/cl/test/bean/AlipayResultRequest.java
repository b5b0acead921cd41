/*
 * Mutable request holder for four strings with accessors that store and return values unchanged.
 * buy_app_id and order_num carry the same names and the same String type as in AlipayOrderInfo,
 * and nothing here validates them.
 */
package com.cl.test.bean;

public class AlipayResultRequest {
    private String buy_app_id;
    private String order_num;
    private String sign;
    private String user_id;

    public String getBuy_app_id() {
        return buy_app_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getSign() {
        return sign;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setBuy_app_id(String buy_app_id) {
        this.buy_app_id = buy_app_id;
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
