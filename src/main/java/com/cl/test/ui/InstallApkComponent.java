package com.cl.test.ui;

public interface InstallApkComponent {
    void inject(InstallApkActivity activity);
}
