/*
 * Holds sign_num and trade_status as strings with plain getters and setters; nothing here checks
 * or interprets the status value.
 */
package com.cl.test.bean;

public class AlipayResultInfo {
    private String sign_num;
    private String trade_status;

    public String getSign_num() {
        return sign_num;
    }

    public String getTrade_status() {
        return trade_status;
    }

    public void setSign_num(String sign_num) {
        this.sign_num = sign_num;
    }

    public void setTrade_status(String trade_status) {
        this.trade_status = trade_status;
    }
}
