/*
 * Declares one abstract method that takes a QrCodeForScanActivity instance as its only argument.
 */
package com.cl.test.ui;

public interface QrCodeScanComponent {
    void injectQrCodeForScanActivity(QrCodeForScanActivity activity);
}
