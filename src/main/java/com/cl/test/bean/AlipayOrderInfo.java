/*
 * Mutable data holder with four string fields, each with a plain getter and setter and no
 * validation. Every field stays null until its setter is called, and values are returned exactly
 * as stored.
 */
package com.cl.test.bean;

public class AlipayOrderInfo {
    private String body;
    private String buy_app_id;
    private String order_num;
    private String sign_num;

    public String getBody() {
        return body;
    }

    public String getBuy_app_id() {
        return buy_app_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getSign_num() {
        return sign_num;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBuy_app_id(String buy_app_id) {
        this.buy_app_id = buy_app_id;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setSign_num(String sign_num) {
        this.sign_num = sign_num;
    }
}
