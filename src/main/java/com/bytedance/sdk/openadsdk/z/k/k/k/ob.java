/*
 * Relays Bridge calls to a NativeExpressAdListener, choosing the callback by numeric code and
 * wrapping each received ad Bridge in zg. values returns the default ValueSet set in the
 * constructor, which is never reassigned.
 */
package com.bytedance.sdk.openadsdk.z.k.k.k;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.h.k.k.zg;

import java.util.ArrayList;
import java.util.List;

import v1.ValueSetDefaults;

public class ob implements Bridge {
    private ValueSet valueSet;
    private final TTAdNative.NativeExpressAdListener listener;

    public ob(TTAdNative.NativeExpressAdListener listener) {
        this.listener = listener;
        valueSet = ValueSetDefaults.DEFAULT;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> cls) {
        // A null listener drops every call. Unknown codes are ignored, and null is always returned
        // whatever cls asks for.
        if (listener == null) {
            return null;
        }
        switch (code) {
            case 153101:
                int errorCode = valueSet.intValue(0);
                String errorMessage = valueSet.objectValue(1, String.class);
                listener.onError(errorCode, errorMessage);
                break;
            case 153102:
                List<Bridge> adBridges = valueSet.objectValue(0, List.class);
                if (adBridges == null) {
                    adBridges = new ArrayList<>(0);
                }
                // A fresh list is filled in the received order, so the listener gets one zg per
                // Bridge, or an empty list when slot 0 held null.
                List<TTNativeExpressAd> result = new ArrayList<>();
                for (Bridge item : adBridges) {
                    result.add(new zg(item));
                }
                listener.onNativeExpressAdLoad(result);
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
