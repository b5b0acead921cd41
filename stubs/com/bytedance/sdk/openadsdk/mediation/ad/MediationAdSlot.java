/*
 * Stand-in for the ads SDK's (Pangle/CSJ) mediation settings of a slot. The stand-in's network
 * serves its own ad and mediates nothing, so the settings are taken and not used.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    public static class Builder {
        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
