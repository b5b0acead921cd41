/*
 * Declares a single method that receives a ReceiveFileActivity for injection.
 */
package com.cl.test.ui;

public interface ReceiveFileComponent {
    /** 抽象注入方法 */
    void injectReceiveFileActivity(ReceiveFileActivity activity);
}
