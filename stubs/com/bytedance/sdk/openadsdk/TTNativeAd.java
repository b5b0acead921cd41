/*
 * Stand-in for the ads SDK's (Pangle/CSJ) native ad; the app calls none of its members.
 */
package com.bytedance.sdk.openadsdk;

public interface TTNativeAd {
}
