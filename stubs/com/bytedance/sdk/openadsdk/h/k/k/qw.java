/*
 * Stand-in for the ads SDK's (Pangle/CSJ) feed ad over a served ad's Bridge; the app calls none of
 * its members.
 */
package com.bytedance.sdk.openadsdk.h.k.k;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTFeedAd;

public class qw implements TTFeedAd {
    public qw(Bridge ad) {
    }
}
