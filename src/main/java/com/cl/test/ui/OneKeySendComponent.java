package com.cl.test.ui;

public interface OneKeySendComponent {
    void inject(OneKeySendActivity activity);
}
