/*
 * Groups pay offers into two lists of PayConfigBean, one for alipay_conf and one for wxpay_conf,
 * together with a list of pay_type strings and a type string.
 */
package com.cl.test.bean;

import java.util.List;

public class VipInfo {
    private List<PayConfigBean> alipay_conf;
    private List<String> pay_type;
    private String type;
    private List<PayConfigBean> wxpay_conf;

    /**
     * The getters return the stored lists themselves, so a caller that modifies a list changes
     * this object. Each list is null until its setter is called.
     */
    public List<PayConfigBean> getAlipay_conf() {
        return alipay_conf;
    }

    public List<String> getPay_type() {
        return pay_type;
    }

    public String getType() {
        return type;
    }

    public List<PayConfigBean> getWxpay_conf() {
        return wxpay_conf;
    }

    public void setAlipay_conf(List<PayConfigBean> alipay_conf) {
        this.alipay_conf = alipay_conf;
    }

    public void setPay_type(List<String> pay_type) {
        this.pay_type = pay_type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWxpay_conf(List<PayConfigBean> wxpay_conf) {
        this.wxpay_conf = wxpay_conf;
    }
}
