/*
 * Stand-in for the ads SDK's (Pangle/CSJ) express ad (banner): render() makes its view and hands it
 * to the listener to place.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void render();

    interface ExpressAdInteractionListener {
        void onRenderSuccess(View view, float width, float height);
    }
}
