/*
 * Robolectric tests that drive ad.AdManager on a started plain Activity and inspect the resulting
 * view tree. The main looper is idled after each show call, so any work posted to the main thread
 * has run before views are searched.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The full-screen ad and the banner, each reaching the app's listener through its z.k.k.k adapter. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static ArrayList<View> find(View view, String text, int flags) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches contained text case-insensitively, so any other view whose
        // text contains "ad" would also be counted.
        view.findViewsWithText(found, text, flags);
        return found;
    }

    @Test
    public void fullScreenAdShowsOverTheScreenUntilClosed() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdManager.getInstance().showFullScreenAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, find(content, "Ad", View.FIND_VIEWS_WITH_TEXT).size());

        // The close control is found by content description. get(0) throws if none exists, which
        // fails the test before the second check.
        find(content, "Close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).get(0).performClick();
        assertEquals(0, find(content, "Ad", View.FIND_VIEWS_WITH_TEXT).size());
    }

    @Test
    public void bannerReplacesTheContainersAd() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdManager.getInstance().showBannerAd(activity, container);
        // The repeated call on the same container must leave a single child rather than two
        // stacked banners.
        AdManager.getInstance().showBannerAd(activity, container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals(1, find(container, "Ad", View.FIND_VIEWS_WITH_TEXT).size());
    }
}
