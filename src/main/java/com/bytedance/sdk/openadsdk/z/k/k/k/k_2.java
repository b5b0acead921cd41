/*
 * Forwards Bridge calls to a DrawFeedAdListener. call switches on the numeric code and reads
 * either the error or the ad list from the ValueSet argument. Each ad Bridge is wrapped in a to
 * before the list is passed on.
 */
package com.bytedance.sdk.openadsdk.z.k.k.k;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.h.k.k.to;

import java.util.ArrayList;
import java.util.List;

import v1.ValueSetDefaults;

public class k_2 implements Bridge {
    private ValueSet valueSet;
    private final TTAdNative.DrawFeedAdListener listener;

    public k_2(TTAdNative.DrawFeedAdListener listener) {
        this.listener = listener;
        valueSet = ValueSetDefaults.DEFAULT;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> cls) {
        // Without a listener nothing is read. Unknown codes fall through, and every call returns
        // null.
        if (listener == null) {
            return null;
        }
        switch (code) {
            case 172101:
                int errorCode = valueSet.intValue(0);
                String errorMessage = valueSet.objectValue(1, String.class);
                listener.onError(errorCode, errorMessage);
                break;
            case 172102:
                // The list is read without checking element types, and each entry is used as a
                // Bridge. A missing list becomes empty, so the listener always receives a list and
                // never null.
                List<Bridge> adBridges = valueSet.objectValue(0, List.class);
                if (adBridges == null) {
                    adBridges = new ArrayList<>(0);
                }
                List<TTDrawFeedAd> result = new ArrayList<>();
                for (Bridge item : adBridges) {
                    result.add(new to(item));
                }
                listener.onDrawFeedAdLoad(result);
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
