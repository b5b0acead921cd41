/*
 * Tests the main screen and offers helpers that AccountScreensTest also uses. launchMain starts a
 * fresh MainActivity, page taps a bottom tab and returns its fragment, and ads counts full-screen
 * ads over the content. The ad test sets the static APP_SHOW_FULL_AD_TIME to 3, and tearDown puts
 * 0 back so later tests start without that setting.
 */
package com.cl.test.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.cl.test.AppTestSupport;
import com.cl.test.Constants;
import com.shxs.bjkc.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** J9: the main screen's bottom navigation, its full-screen ad limits and back twice to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    public static MainActivity launchMain() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    private static int ads(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first attaches any posted ad views. The content frame's first child is the
        // screen's layout, so a layout plus one ad gives 1.
        return ((ViewGroup) main.findViewById(android.R.id.content)).getChildCount() - 1;
    }

    private static void tap(MainActivity main, int item) {
        main.mDatabind.mainBnv.findViewById(item).performClick();
    }

    /** Taps the bottom navigation item and returns its page. */
    public static <T> T page(MainActivity main, int item, Class<T> type) {
        tap(main, item);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first fragment of the wanted type; orElseThrow fails when the tab has not
        // made its page.
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .findFirst().orElseThrow();
    }

    @After
    public void tearDown() {
        Constants.Companion.setAPP_SHOW_FULL_AD_TIME(0);
    }

    @Test
    @SuppressWarnings("removal")
    public void tabsSwitchPagesWithAdsAtMostEveryFiveSecondsAndFewerThanSixThenBackTwiceExits() throws Exception {
        AppTestSupport.installProviders();
        Constants.Companion.setAPP_SHOW_FULL_AD_TIME(3);
        MainActivity other = launchMain();
        MainActivity main = launchMain();
        assertEquals(1, ads(other)); // each start shows one
        assertEquals(1, ads(main));

        tap(main, R.id.menu_file);
        assertEquals(1, main.mDatabind.mainVp.getCurrentItem());
        // Swiping is off, so only the bottom navigation changes pages.
        assertFalse(main.mDatabind.mainVp.isUserInputEnabled());
        assertEquals(1, ads(main)); // within 5 s
        // The five-second gap is waited out in real time, not as looper time.
        Thread.sleep(5000);
        tap(main, R.id.menu_mine);
        assertEquals(2, main.mDatabind.mainVp.getCurrentItem());
        assertEquals(2, ads(main));
        tap(other, R.id.menu_file);
        assertEquals(1, ads(other)); // six shown already

        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager system = System.getSecurityManager();
        // The second back press calls System.exit. This manager turns the exit into a
        // SecurityException so the test JVM survives, and it allows every other check.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, main::onBackPressed);
        } finally {
            // The previous manager comes back even if the assertion fails.
            System.setSecurityManager(system);
        }
        assertTrue(main.isFinishing());
    }
}
