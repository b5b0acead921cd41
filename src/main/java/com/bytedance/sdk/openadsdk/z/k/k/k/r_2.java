/*
 * Translates Bridge calls into NativeAdListener callbacks. The numeric code picks between the
 * error path and the load path. Values come from the ValueSet argument, which hides the field of
 * the same name.
 */
package com.bytedance.sdk.openadsdk.z.k.k.k;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.h.k.k.cp;

import java.util.ArrayList;
import java.util.List;

import v1.ValueSetDefaults;

public class r_2 implements Bridge {
    private ValueSet valueSet;
    private final TTAdNative.NativeAdListener listener;

    public r_2(TTAdNative.NativeAdListener listener) {
        this.listener = listener;
        valueSet = ValueSetDefaults.DEFAULT;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> cls) {
        if (listener == null) {
            return null;
        }
        switch (code) {
            case 143101:
                // Slot 0 is read as the int error code and slot 1 as the message string.
                int errorCode = valueSet.intValue(0);
                String errorMessage = valueSet.objectValue(1, String.class);
                listener.onError(errorCode, errorMessage);
                break;
            case 143102:
                // Null in slot 0 is replaced by an empty list, so onNativeAdLoad always gets a
                // non-null list. Each element is wrapped in cp, in order.
                List<Bridge> adBridges = valueSet.objectValue(0, List.class);
                if (adBridges == null) {
                    adBridges = new ArrayList<>(0);
                }
                List<TTNativeAd> result = new ArrayList<>();
                for (Bridge item : adBridges) {
                    result.add(new cp(item));
                }
                listener.onNativeAdLoad(result);
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
