/*
 * Adapts a RewardVideoAdListener to the Bridge protocol. call maps four numeric codes to onError,
 * onRewardVideoAdLoad and the two onRewardVideoCached overloads, wrapping each ad Bridge in a new
 * ba.
 */
package com.bytedance.sdk.openadsdk.z.k.k.k;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.h.k.k.ba;

import v1.ValueSetDefaults;

public class un implements Bridge {
    private ValueSet valueSet;
    private final TTAdNative.RewardVideoAdListener listener;

    public un(TTAdNative.RewardVideoAdListener listener) {
        this.listener = listener;
        valueSet = ValueSetDefaults.DEFAULT;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> cls) {
        // With no listener every code is ignored. The method always returns null and never uses
        // cls.
        if (listener == null) {
            return null;
        }
        switch (code) {
            case 124101:
                int errorCode = valueSet.intValue(0);
                String errorMessage = valueSet.objectValue(1, String.class);
                listener.onError(errorCode, errorMessage);
                break;
            case 124102:
                Bridge adBridge = valueSet.objectValue(0, Bridge.class);
                ba ad = new ba(adBridge);
                listener.onRewardVideoAdLoad(ad);
                break;
            // There are two cached codes. This one passes the ad wrapped in ba, while the next
            // calls the overload with no arguments and reads nothing from the ValueSet.
            case 124103:
                Bridge cachedAdBridge = valueSet.objectValue(0, Bridge.class);
                ba cachedAd = new ba(cachedAdBridge);
                listener.onRewardVideoCached(cachedAd);
                break;
            case 124104:
                listener.onRewardVideoCached();
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return valueSet;
    }
}
