/*
 * Declares one abstract method that takes a VipRechargeActivity instance as its only argument.
 */
package com.cl.test.ui;

public interface VipRechargeComponent {
    void injectVipRechargeActivity(VipRechargeActivity activity);
}
