/*
 * Mutable request holder for three strings that plain accessors store and return unchanged. Fields
 * stay null until set, and none is validated here.
 */
package com.cl.test.bean;

public class CheckVipRequest {
    private String packageName;
    private String sign;
    private String user_id;

    public String getPackageName() {
        return packageName;
    }

    public String getSign() {
        return sign;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
