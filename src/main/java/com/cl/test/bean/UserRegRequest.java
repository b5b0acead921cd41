/*
 * Mutable request holder for four strings that are stored as given and stay null until set.
 */
package com.cl.test.bean;

public class UserRegRequest {

    private String androdid;
    private String channel;
    private String oaid;
    /**
     * Unlike in VersionInfo and VipInfoRequest, this field carries no SerializedName annotation,
     * so Gson would use the key packageName rather than package.
     */
    private String packageName;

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
}
