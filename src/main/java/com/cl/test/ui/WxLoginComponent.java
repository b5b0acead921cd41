/*
 * Declares one abstract method that takes a WxLoginActivity instance as its only argument.
 */
package com.cl.test.ui;

public interface WxLoginComponent {
    void injectWxLoginActivity(WxLoginActivity activity);
}
