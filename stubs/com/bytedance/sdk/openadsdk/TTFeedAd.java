/*
 * Stand-in for the ads SDK's (Pangle/CSJ) feed ad; the app calls none of its members.
 */
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd {
}
