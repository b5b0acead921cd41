/*
 * Stand-in for the ads SDK's (Pangle/CSJ) entry point: its ad manager is the stand-in's ad
 * network (PlaceholderAdNetwork), which needs no set-up.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static TTAdManager getAdManager() {
        return PlaceholderAdNetwork.INSTANCE;
    }
}
