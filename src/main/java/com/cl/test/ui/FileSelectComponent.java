/*
 * Declares one abstract method that takes a FileSelectActivity instance as its only argument.
 */
package com.cl.test.ui;

public interface FileSelectComponent {
    /** 抽象注入方法 */
    void injectFileSelectActivity(FileSelectActivity activity);
}
