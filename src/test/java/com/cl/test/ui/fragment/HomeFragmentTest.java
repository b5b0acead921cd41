/*
 * Tests the main screen's Home tab. The banner ad container must hold one view, Send shows a toast
 * off Wi-Fi and opens OneKeySendActivity on Wi-Fi, and Receive asks permissions one prompt at a
 * time before opening the scanner. setWifi replaces the active network's capabilities so the app
 * sees Wi-Fi or cellular.
 */
package com.cl.test.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.cl.test.AppTestSupport;
import com.cl.test.ui.CustomScannerActivity;
import com.cl.test.ui.MainActivity;
import com.cl.test.ui.MainActivityTest;
import com.cl.test.ui.OneKeySendActivity;
import com.shxs.bjkc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** J10: the Home tab's banner ad, Send and Receive. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Replaces the active network's capabilities with a single transport, Wi-Fi when on and
     * cellular otherwise, so the next Send click sees the change.
     */
    private static void setWifi(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(on ? NetworkCapabilities.TRANSPORT_WIFI : NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    @Test
    public void bannerAdSendOnWifiOnlyAndReceiveAsksPermissionsThenScans() {
        AppTestSupport.installProviders();
        MainActivity main = MainActivityTest.launchMain();
        HomeFragment home = MainActivityTest.page(main, R.id.menu_home, HomeFragment.class);
        assertEquals(1, home.mDatabind.clBannerAd.getChildCount()); // the banner ad
        ShadowActivity screen = shadowOf(main);

        setWifi(false);
        home.mDatabind.ivSend.performClick();
        assertEquals("请连接wifi", ShadowToast.getTextOfLatestToast());
        // Off Wi-Fi no activity is started, and this read also clears the queue before the Wi-Fi
        // attempt.
        assertNull(screen.getNextStartedActivity());
        setWifi(true);
        home.mDatabind.ivSend.performClick();
        assertEquals(OneKeySendActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());

        home.mDatabind.ivReceive.performClick();
        Intent prompt;
        // A permission prompt is an intent with no component, so the loop runs while prompts keep
        // coming and ends at the first intent naming an activity. If nothing was started the
        // intent is null and getComponent throws. The asked bound makes a runaway sequence fail
        // after 10 prompts.
        for (int asked = 0; (prompt = screen.getNextStartedActivity()).getComponent() == null; asked++) {
            // the system's permission prompt, one permission at a time over the app's explanation: allow
            assertTrue(asked < 10 && ShadowDialog.getLatestDialog().isShowing());
            String[] names = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            // One PERMISSION_GRANTED entry is sent per prompt, matching the single permission each
            // prompt asks for.
            screen.receiveResult(prompt, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_GRANTED}));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once every permission is granted, the explanation dialog must be gone and the scanner
        // started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(CustomScannerActivity.class.getName(), prompt.getComponent().getClassName());
    }
}
