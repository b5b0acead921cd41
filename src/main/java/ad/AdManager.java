/*
 * The app's full-screen and banner ads, loaded through the ads SDK. A full-screen ad is shown over
 * the screen once it is cached; a banner replaces whatever the container held, once it is rendered.
 * attach puts a banner at the bottom of a screen that has no container of its own.
 */
package ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import timber.log.Timber;

/**
 * A stateless singleton: each call builds a fresh ad slot and native loader, so nothing from an
 * earlier load is kept or reused.
 */
public class AdManager {
    /**
     * The code ids pick which ad slot the SDK loads, one for full-screen ads and one for banners.
     */
    private static final String FULL_SCREEN_CODE_ID = "full_screen";
    private static final String BANNER_CODE_ID = "banner";
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing is shown on load or on error; only the cached-with-ad callback below shows the ad,
     * so a failed load just logs its code and message.
     */
    public void showFullScreenAd(Activity activity) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(FULL_SCREEN_CODE_ID).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot,
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Timber.d("full-screen ad: %d %s", code, message);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                        // If the activity is finishing by the time caching ends, the ad is dropped
                        // instead of shown over a closing screen.
                        if (!activity.isFinishing()) {
                            ad.showFullScreenVideoAd(activity);
                        }
                    }
                });
    }

    public void showBannerAd(Activity activity, ViewGroup container) {
        // The slot asks for the container's current size, which is 0 by 0 if the container has not
        // been laid out yet, as with the bar made by attach.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(BANNER_CODE_ID)
                .setImageAcceptedSize(container.getWidth(), container.getHeight()).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot,
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Timber.d("banner ad: %d %s", code, message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // An empty reply shows nothing and leaves the container as it was; when
                        // there are several ads, only the first is used.
                        if (ads.isEmpty()) {
                            return;
                        }
                        TTNativeExpressAd ad = ads.get(0);
                        // The view is added only once rendering hands it over. Clearing the
                        // container first means a repeated call replaces the old banner instead of
                        // stacking a second one.
                        ad.setExpressInteractionListener((view, width, height) -> {
                            container.removeAllViews();
                            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                        });
                        // The listener is set before render so the rendered view has somewhere to
                        // go.
                        ad.render();
                    }
                });
    }

    /**
     * Each call adds another bar, so calling it twice on one activity gives two banners.
     */
    public void attach(Activity activity) {
        FrameLayout bar = new FrameLayout(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // android.R.id.content is a FrameLayout, so BOTTOM gravity lays the bar over the bottom of
        // the screen's own layout, as tall as the banner it receives.
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        showBannerAd(activity, bar);
    }
}
