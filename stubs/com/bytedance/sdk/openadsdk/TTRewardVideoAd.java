/*
 * Stand-in for the ads SDK's (Pangle/CSJ) reward video ad; the app calls none of its members.
 */
package com.bytedance.sdk.openadsdk;

public interface TTRewardVideoAd {
}
