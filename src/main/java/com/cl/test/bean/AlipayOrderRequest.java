/*
 * Mutable request holder for six string fields with plain accessors. Each setter stores its value
 * as given, with no checks, and any field not set stays null.
 */
package com.cl.test.bean;

public class AlipayOrderRequest {
    private String channel;
    private String code;
    /**
     * money is kept as text, so no parsing, rounding or range check happens here; the caller must
     * supply it already formatted.
     */
    private String money;
    private String pricetype;
    private String sign;
    private String user_id;

    public String getChannel() {
        return channel;
    }

    public String getCode() {
        return code;
    }

    public String getMoney() {
        return money;
    }

    public String getPricetype() {
        return pricetype;
    }

    public String getSign() {
        return sign;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}
