/*
 * Mutable request holder for a WeChat login that carries identifiers, channel, packageName, sign,
 * user_id and wx_code, all strings with plain accessors.
 */
package com.cl.test.bean;

public class WechatLoginRequest {
    private String androdid;
    private String channel;
    private String oaid;
    /**
     * packageName has no SerializedName annotation here, so under Gson its key stays packageName.
     * VersionInfo and VipInfoRequest use the key package instead.
     */
    private String packageName;
    private String sign;
    private String user_id;
    /**
     * wx_code is stored as given, and nothing here checks that it is present before the request is
     * used.
     */
    private String wx_code;

    public String getAndrodid() {
        return androdid;
    }

    public String getChannel() {
        return channel;
    }

    public String getOaid() {
        return oaid;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSign() {
        return sign;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWx_code() {
        return wx_code;
    }

    public void setAndrodid(String androdid) {
        this.androdid = androdid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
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

    public void setWx_code(String wx_code) {
        this.wx_code = wx_code;
    }
}
