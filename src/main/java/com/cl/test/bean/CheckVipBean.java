/*
 * Holds a VIP flag and a VIP date string, and decides from that date whether the membership counts
 * as permanent.
 */
package com.cl.test.bean;

import android.text.TextUtils;

import com.cl.test.util.DateUtil;

import java.util.concurrent.TimeUnit;

public class CheckVipBean {
    private boolean is_vip;
    private String vip_date;

    public String getVip_date() {
        return vip_date;
    }

    /**
     * Returns false for a null or empty date without parsing it. Otherwise it parses the date as
     * yyyy-MM-dd and compares the hour gap that DateUtil.diff reports against now with 70080
     * hours, which is 2920 days.
     */
    public boolean isForeverVip(){
        if (!TextUtils.isEmpty(getVip_date())){
            long time = DateUtil.parse(getVip_date(),"yyyy-MM-dd");
            long diff = DateUtil.diff(DateUtil.now(),time, TimeUnit.HOURS);
            if (diff >= 70080){
                //永久会员
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public void setVip_date(String vip_date) {
        this.vip_date = vip_date;
    }
}
