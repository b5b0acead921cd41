/*
 * Stand-in for the ads SDK (Pangle/CSJ) and the ad network behind it, which can't be had here. It
 * serves one plain placeholder ad: a solid view with the word "Ad" and a close control. A request
 * whose slot has no code id is refused with an error, as the network refuses an unknown slot.
 * Results come on the main thread. Loaders hand them to the app's listeners through the app's
 * adapters (com.bytedance.sdk.openadsdk.z.k.k.k), as the SDK's core does: the error and load
 * codes with the ad as a Bridge in value 0 (a list of one for list ads), then the cached code.
 * A splash ad reports load and render at once, show once it is in its container, and close when
 * its close control is tapped (the timeout is not needed, the answer comes at once).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.z.k.k.k.h_2;
import com.bytedance.sdk.openadsdk.z.k.k.k.k_2;
import com.bytedance.sdk.openadsdk.z.k.k.k.ob;
import com.bytedance.sdk.openadsdk.z.k.k.k.r_2;
import com.bytedance.sdk.openadsdk.z.k.k.k.un;
import com.bytedance.sdk.openadsdk.z.k.k.k.wo;

import java.util.Collections;

import v1.ValueSetDefaults;

public final class PlaceholderAdNetwork implements TTAdManager {
    /** Bridge code of a served ad: make its view (values 0 and 1: Runnables on close and on click). */
    public static final int CALL_VIEW = 1;
    static final PlaceholderAdNetwork INSTANCE = new PlaceholderAdNetwork();
    private static final int ERROR_NO_CODE_ID = 40006;
    private static final String NO_CODE_ID = "no code id in the ad slot";
    private static final int CLOSE_TYPE_SKIP = 1;

    private final Handler main = new Handler(Looper.getMainLooper());

    private PlaceholderAdNetwork() {
    }

    @Override
    public TTAdNative createAdNative(Context context) {
        return new Loader(context);
    }

    private final class Loader implements TTAdNative {
        private final Context context;

        Loader(Context context) {
            this.context = context;
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            main.post(() -> {
                if (TextUtils.isEmpty(adSlot.getCodeId())) {
                    listener.onSplashLoadFail(new CSJAdError(ERROR_NO_CODE_ID + " " + NO_CODE_ID));
                    return;
                }
                SplashAd ad = new SplashAd(new PlaceholderAd(context, adSlot));
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            });
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            serve(adSlot, new h_2(listener), 132100, false);
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            serve(adSlot, new un(listener), 124100, false);
        }

        @Override
        public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
            serve(adSlot, new r_2(listener), 143100, true);
        }

        @Override
        public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
            serve(adSlot, new wo(listener), 164100, true);
        }

        @Override
        public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
            serve(adSlot, new k_2(listener), 172100, true);
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            serve(adSlot, new ob(listener), 153100, true);
        }

        /** Calls the adapter with base + 1 (error), or base + 2 (loaded) and for one ad base + 3 (cached). */
        private void serve(AdSlot adSlot, Bridge adapter, int base, boolean list) {
            main.post(() -> {
                if (TextUtils.isEmpty(adSlot.getCodeId())) {
                    adapter.call(base + 1, ValueSetDefaults.of(ERROR_NO_CODE_ID, NO_CODE_ID), Void.class);
                    return;
                }
                Bridge ad = new PlaceholderAd(context, adSlot);
                if (list) {
                    adapter.call(base + 2, ValueSetDefaults.of(Collections.singletonList(ad)), Void.class);
                } else {
                    adapter.call(base + 2, ValueSetDefaults.of(ad), Void.class);
                    adapter.call(base + 3, ValueSetDefaults.of(ad), Void.class);
                }
            });
        }
    }

    /** A served ad as the SDK's wrappers see it: CALL_VIEW makes its view; values() holds the slot's size. */
    private static final class PlaceholderAd implements Bridge {
        private final Context context;
        private final ValueSet size;

        PlaceholderAd(Context context, AdSlot adSlot) {
            this.context = context;
            size = ValueSetDefaults.of(adSlot.getImgAcceptedWidth(), adSlot.getImgAcceptedHeight());
        }

        @Override
        public <T> T call(int code, ValueSet values, Class<T> cls) {
            if (code != CALL_VIEW) {
                return null;
            }
            return cls.cast(newView(values.objectValue(0, Runnable.class), values.objectValue(1, Runnable.class)));
        }

        @Override
        public ValueSet values() {
            return size;
        }

        private View newView(Runnable onClose, Runnable onClick) {
            FrameLayout ad = new FrameLayout(context);
            ad.setBackgroundColor(0xFF546E7A);
            TextView label = new TextView(context);
            label.setText("Ad");
            label.setTextColor(Color.WHITE);
            label.setTextSize(24);
            ad.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView close = new TextView(context);
            close.setText("×");
            close.setContentDescription("Close");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(0xFF263238);
            close.setPadding(24, 8, 24, 8);
            ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            close.setOnClickListener(v -> {
                if (ad.getParent() != null) {
                    ((ViewGroup) ad.getParent()).removeView(ad);
                }
                if (onClose != null) {
                    onClose.run();
                }
            });
            if (onClick != null) {
                ad.setOnClickListener(v -> onClick.run());
            }
            return ad;
        }
    }

    private final class SplashAd implements CSJSplashAd {
        private final Bridge ad;
        private SplashAdListener listener;

        SplashAd(Bridge ad) {
            this.ad = ad;
        }

        @Override
        public void showSplashView(ViewGroup container) {
            Runnable onClose = () -> {
                if (listener != null) {
                    listener.onSplashAdClose(this, CLOSE_TYPE_SKIP);
                }
            };
            Runnable onClick = () -> {
                if (listener != null) {
                    listener.onSplashAdClick(this);
                }
            };
            container.addView(ad.call(CALL_VIEW, ValueSetDefaults.of(onClose, onClick), View.class));
            main.post(() -> {
                if (listener != null) {
                    listener.onSplashAdShow(this);
                }
            });
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }
    }
}
