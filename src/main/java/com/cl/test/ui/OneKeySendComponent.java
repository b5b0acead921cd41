/*
 * Declares one abstract method that takes a OneKeySendActivity instance as its only argument.
 */
package com.cl.test.ui;

public interface OneKeySendComponent {
    void injectOneKeySendActivity(OneKeySendActivity activity);
}
