/*
 * The WeChat login reply: the access token later sent as the Bearer header.
 */
package com.cl.test.bean;

public class WxLoginBean {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
