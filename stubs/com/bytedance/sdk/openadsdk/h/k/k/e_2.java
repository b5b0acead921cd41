/*
 * Stand-in for the ads SDK's (Pangle/CSJ) full-screen ad over a served ad's Bridge: shows the ad's
 * view over the activity's content, where its close control takes it away.
 */
package com.bytedance.sdk.openadsdk.h.k.k;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.PlaceholderAdNetwork;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import v1.ValueSetDefaults;

public class e_2 implements TTFullScreenVideoAd {
    private final Bridge ad;

    public e_2(Bridge ad) {
        this.ad = ad;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(ad.call(PlaceholderAdNetwork.CALL_VIEW, ValueSetDefaults.DEFAULT, View.class));
    }
}
