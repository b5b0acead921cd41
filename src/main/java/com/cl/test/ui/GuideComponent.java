/*
 * Declares one abstract method that takes a GuideActivity instance as its only argument.
 */
package com.cl.test.ui;

public interface GuideComponent {
    void injectGuideActivity(GuideActivity activity);
}
