/*
 * Stand-in for the ads SDK's (Pangle/CSJ) ad manager: gives the loader (TTAdNative) for a context.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
