package com.cl.test.ui;

public interface MainComponent {
    void inject(MainActivity activity);
}
