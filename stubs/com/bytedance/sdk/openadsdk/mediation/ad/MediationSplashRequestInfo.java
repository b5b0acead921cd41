/*
 * Stand-in for the ads SDK's (Pangle/CSJ) fallback network of a mediated splash request (network
 * name, its slot id, app id, token). The stand-in's network mediates nothing, so it is not used.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

public abstract class MediationSplashRequestInfo {
    public MediationSplashRequestInfo(String adnName, String adnSlotId, String appId, String appKey) {
    }
}
