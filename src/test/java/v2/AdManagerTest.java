/*
 * Runs the splash ad flow through AdManager's ad native inside a Robolectric activity whose
 * content is a FrameLayout. The load listener records load and render, shows the ad in the frame
 * and then sets the ad listener, which records show, click and close. After the main looper is
 * idled the order must be load, render, show. Clicking the view whose content description is Close
 * records close and empties the frame.
 */
package v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The splash ad as the splash screen loads, shows and closes it. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    @Test
    public void splashAdLoadsShowsAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        // The frame becomes the activity's content, so the ad view is attached to a window.
        activity.setContentView(frame);
        List<String> calls = new ArrayList<>();
        CSJSplashAd.SplashAdListener adListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                calls.add("show");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                calls.add("click");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                calls.add("close");
            }
        };
        AdSlot adSlot = new AdSlot.Builder().setCodeId("splash").setImageAcceptedSize(1080, 1920).build();
        AdManager.get().createAdNative(activity).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                calls.add("load");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                calls.add("load fail " + error.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                calls.add("render");
                ad.showSplashView(frame);
                // The listener is set after showSplashView, yet the test expects show, so the show
                // callback must come later, during the looper idle.
                ad.setSplashAdListener(adListener);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                calls.add("render fail");
            }
        }, 3500);
        // Runs the queued main-thread tasks, so the load, render and show callbacks have all
        // happened before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("load", "render", "show"), calls);

        ArrayList<View> close = new ArrayList<>();
        // The close control is found by its content description, not its text.
        frame.findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        assertEquals(Arrays.asList("load", "render", "show", "close"), calls);
        // Closing removes the ad view, leaving the frame with no children.
        assertEquals(0, frame.getChildCount());
    }
}
