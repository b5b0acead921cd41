/*
 * Adapts a FullScreenVideoAdListener to the Bridge callback protocol. The other side invokes call
 * with a numeric code and a ValueSet. call unpacks the values, wraps any received ad Bridge in e_2
 * and forwards the result to the matching listener method.
 */
package com.bytedance.sdk.openadsdk.z.k.k.k;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.h.k.k.e_2;

import v1.ValueSetDefaults;

public class h_2 implements Bridge {
    private ValueSet valueSet;
    private final TTAdNative.FullScreenVideoAdListener listener;

    public h_2(TTAdNative.FullScreenVideoAdListener listener) {
        this.listener = listener;
        valueSet = ValueSetDefaults.DEFAULT;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> cls) {
        // A null listener turns every call into a no-op. Unknown codes are ignored, cls is never
        // used, and the result is always null.
        if (listener == null) {
            return null;
        }
        switch (code) {
            case 132101:
                // Reads the valueSet parameter, which hides the field of the same name: slot 0 is
                // the error code and slot 1 the message.
                int errorCode = valueSet.intValue(0);
                String errorMessage = valueSet.objectValue(1, String.class);
                listener.onError(errorCode, errorMessage);
                break;
            case 132102:
                Bridge adBridge = valueSet.objectValue(0, Bridge.class);
                e_2 ad = new e_2(adBridge);
                listener.onFullScreenVideoAdLoad(ad);
                break;
            case 132103:
                Bridge cachedAdBridge = valueSet.objectValue(0, Bridge.class);
                e_2 cachedAd = new e_2(cachedAdBridge);
                listener.onFullScreenVideoCached(cachedAd);
                break;
            case 132104:
                listener.onFullScreenVideoCached();
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
