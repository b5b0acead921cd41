/*
 * Stand-in for the ads SDK's (Pangle/CSJ) express ad over a served ad's Bridge: render() makes the
 * ad's view and hands it to the listener with the slot's accepted size (the Bridge's values 0, 1).
 */
package com.bytedance.sdk.openadsdk.h.k.k;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.PlaceholderAdNetwork;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import v1.ValueSetDefaults;

public class zg implements TTNativeExpressAd {
    private final Bridge ad;
    private ExpressAdInteractionListener listener;

    public zg(Bridge ad) {
        this.ad = ad;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void render() {
        View view = ad.call(PlaceholderAdNetwork.CALL_VIEW, ValueSetDefaults.DEFAULT, View.class);
        if (listener != null) {
            listener.onRenderSuccess(view, ad.values().intValue(0), ad.values().intValue(1));
        }
    }
}
