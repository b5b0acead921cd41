package com.cl.test.ui;

public interface QrCodeScanComponent {
    void inject(QrCodeForScanActivity activity);
}
