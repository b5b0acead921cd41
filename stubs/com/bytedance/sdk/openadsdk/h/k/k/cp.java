/*
 * Stand-in for the ads SDK's (Pangle/CSJ) native ad over a served ad's Bridge; the app calls none
 * of its members.
 */
package com.bytedance.sdk.openadsdk.h.k.k;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTNativeAd;

public class cp implements TTNativeAd {
    public cp(Bridge ad) {
    }
}
