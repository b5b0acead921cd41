/*
 * Holds two strings, daily and text, with plain accessors; PayConfigBean stores one of these as
 * its retention field.
 */
package com.cl.test.bean;

public class RetentionBean {
    private String daily;
    private String text;

    public String getDaily() {
        return daily;
    }

    public String getText() {
        return text;
    }

    public void setDaily(String daily) {
        this.daily = daily;
    }

    public void setText(String text) {
        this.text = text;
    }
}
