/*
 * Holds a single trade_state string and does not check its value.
 */
package com.cl.test.bean;

public class WepayResultInfo {
    private String trade_state;

    public String getTrade_state() {
        return trade_state;
    }

    public void setTrade_state(String trade_state) {
        this.trade_state = trade_state;
    }
}
