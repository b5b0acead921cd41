/*
 * Declares one abstract method that takes a MainActivity instance as its only argument.
 */
package com.cl.test.ui;

public interface MainComponent {
    void injectMainActivity(MainActivity activity);
}
