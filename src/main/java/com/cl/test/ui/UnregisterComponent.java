/*
 * Declares one abstract method that takes an UnregisterActivity instance as its only argument.
 */
package com.cl.test.ui;

public interface UnregisterComponent {
    void injectUnregisterActivity(UnregisterActivity activity);
}
