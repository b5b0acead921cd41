package com.cl.test.ui;

public interface VipRechargeComponent {
    void inject(VipRechargeActivity activity);
}
