/*
 * Stand-in for the ads SDK's (Pangle/CSJ) full-screen ad: shown over an activity.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void showFullScreenVideoAd(Activity activity);
}
