/*
 * Declares one abstract method that takes an InstallApkActivity instance as its only argument.
 */
package com.cl.test.ui;

public interface InstallApkComponent {
    void injectInstallApkActivity(InstallApkActivity activity);
}
