/*
 * Declares one abstract method that takes a SplashActivity instance as its only argument.
 */
package com.cl.test.ui;

public interface SplashComponent {
    void injectSplashActivity(SplashActivity activity);
}
