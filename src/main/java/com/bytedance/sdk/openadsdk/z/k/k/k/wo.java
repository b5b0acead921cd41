/*
 * Converts Bridge calls into FeedAdListener callbacks. The numeric code selects the error path or
 * the load path, and each received ad Bridge is wrapped in qw. values just returns the
 * constructor's default ValueSet.
 */
package com.bytedance.sdk.openadsdk.z.k.k.k;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.h.k.k.qw;

import java.util.ArrayList;
import java.util.List;

import v1.ValueSetDefaults;

public class wo implements Bridge {
    private ValueSet valueSet;
    private final TTAdNative.FeedAdListener listener;

    public wo(TTAdNative.FeedAdListener listener) {
        this.listener = listener;
        valueSet = ValueSetDefaults.DEFAULT;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> cls) {
        // A null listener makes call a no-op, and codes other than the two below are ignored. The
        // result is null in all cases.
        if (listener == null) {
            return null;
        }
        switch (code) {
            case 164101:
                int errorCode = valueSet.intValue(0);
                String errorMessage = valueSet.objectValue(1, String.class);
                listener.onError(errorCode, errorMessage);
                break;
            case 164102:
                // The unchecked list read assumes Bridge elements. Null becomes an empty list, so
                // onFeedAdLoad receives an empty list, not null.
                List<Bridge> adBridges = valueSet.objectValue(0, List.class);
                if (adBridges == null) {
                    adBridges = new ArrayList<>(0);
                }
                List<TTFeedAd> result = new ArrayList<>();
                for (Bridge item : adBridges) {
                    result.add(new qw(item));
                }
                listener.onFeedAdLoad(result);
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
