package com.cl.test.ui;

public interface WxLoginComponent {
    void inject(WxLoginActivity activity);
}
