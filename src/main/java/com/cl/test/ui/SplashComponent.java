package com.cl.test.ui;

public interface SplashComponent {
    void inject(SplashActivity activity);
}
