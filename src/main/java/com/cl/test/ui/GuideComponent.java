package com.cl.test.ui;

public interface GuideComponent {
    void inject(GuideActivity activity);
}
