package com.cl.test.ui;

public interface UnregisterComponent {
    void inject(UnregisterActivity activity);
}
