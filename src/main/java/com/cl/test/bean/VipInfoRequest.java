/*
 * Mutable request holder for six strings, all stored and returned unchanged by plain accessors.
 */
package com.cl.test.bean;

import com.google.gson.annotations.SerializedName;

public class VipInfoRequest {

    private String androdid;
    private String oaid;
    /**
     * Gson reads and writes this field under the key package, because that word cannot be a Java
     * field name. The getter and setter still use the name packageName.
     */
    @SerializedName("package")
    private String packageName;
    /**
     * model has no annotation, so Gson uses the field name itself as its key.
     */
    private String model;
    private String sign;
    private String user_id;

    public String getAndrodid() {
        return androdid;
    }

    public String getModel() {
        return model;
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

    public void setAndrodid(String androdid) {
        this.androdid = androdid;
    }

    public void setModel(String model) {
        this.model = model;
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
}
