/*
 * Tests the main screen's File tab on a device filled by TestDevice, with a local backend, granted
 * permissions, GPS on and Wi-Fi as the active network. One test visits the six sub-tabs and waits
 * for each list's count. It then selects items across tabs and checks the send total, the extras
 * handed to QrCodeForScanActivity and the shared selection, and finally opens the scanner from
 * Receive. Other tests cover Receive after a granted storage prompt, the tab fragment surviving
 * recreation, and permission requests ending with no answer. tab() clicks a sub-tab title, idles
 * the main looper and returns the view of the ViewPager's current page.
 */
package com.cl.test.ui.fragment;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.NEARBY_WIFI_DEVICES;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_CONTACTS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.cl.test.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cl.test.AppTestSupport;
import com.cl.test.TestDevice;
import com.cl.test.app.AppApplication;
import com.cl.test.ui.CustomScannerActivity;
import com.cl.test.ui.MainActivity;
import com.cl.test.ui.QrCodeForScanActivity;
import com.shxs.bjkc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;

import backend.BackendServer;

/** J14 the File tab of the main screen, on the files of TestDevice, with Wi-Fi, location on and permissions granted. */
@RunWith(RobolectricTestRunner.class)
public class HomeFileFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        // Fills the device with the files and contacts whose counts the tests expect below.
        TestDevice.fill(app);
        shadowOf(app).grantPermissions(READ_CONTACTS, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE,
                ACCESS_FINE_LOCATION, NEARBY_WIFI_DEVICES, CAMERA, WRITE_CONTACTS);
        // GPS is enabled and the active network is given a Wi-Fi transport, so checks on location
        // or Wi-Fi pass before the tabs load.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Taps the tab's title and gives the page it shows. */
    private static View tab(Fragment files, String title) {
        ArrayList<View> titles = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the title. get(0) throws
        // IndexOutOfBoundsException if no tab shows it.
        files.requireView().findViewById(R.id.home_file_tabs).findViewsWithText(titles, title, View.FIND_VIEWS_WITH_TEXT);
        titles.get(0).performClick();
        // Idling lets the ViewPager switch to the clicked page before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = files.requireView().findViewById(R.id.home_file_vp);
        // requireView throws IllegalStateException if the fragment for the current item has no
        // view yet.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).requireView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListTheDeviceAndTheSelectionIsSentOrTheScannerOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_file).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentStateAdapter tags its fragments "f" plus the item id, so "f1" is the main
        // pager's page with id 1.
        Fragment files = main.getSupportFragmentManager().findFragmentByTag("f1");

        String[] titles = {"应用", "通讯录", "视频", "图片", "文档", "音频"};
        // Three pages reuse rv_contact_list. This works only because each lookup runs on that
        // tab's page view, not on the whole screen.
        int[] lists = {R.id.rv_apk_list, R.id.rv_contact_list, R.id.rv_video_list, R.id.rv_image_list, R.id.rv_contact_list, R.id.rv_contact_list};
        int[] counts = {3, 3, 2, 3, 2, 2};
        for (int i = 0; i < titles.length; i++) {
            RecyclerView list = tab(files, titles[i]).findViewById(lists[i]);
            // Copied to an effectively final local so the lambda can capture it.
            int count = counts[i];
            waitUntil(() -> list.getAdapter().getItemCount() == count);
        }

        View apps = tab(files, "应用");
        assertEquals("共3个应用，已选择0个", text(apps, R.id.tv_title));
        ((RecyclerView) apps.findViewById(R.id.rv_apk_list)).getChildAt(0).performClick();
        // Selecting the first app raises the selected count from 0 to 1.
        assertEquals("共3个应用，已选择1个", text(apps, R.id.tv_title));
        assertEquals("发送 (1)", text(files.requireView(), R.id.tv_send));
        View contacts = tab(files, "通讯录");
        contacts.findViewById(R.id.iv_check).performClick();
        // The contacts page's iv_check selects all 3 contacts at once.
        assertEquals("共3个联系人，已选择3个", text(contacts, R.id.tv_title));
        View videos = tab(files, "视频");
        videos.findViewById(R.id.iv_check).performClick();
        // 1 app + 3 contacts + 2 videos = 6 selected items.
        assertEquals("发送 (6)", text(files.requireView(), R.id.tv_send));

        files.requireView().findViewById(R.id.tv_send).performClick();
        Intent qr = shadowOf(main).getNextStartedActivity();
        assertEquals(QrCodeForScanActivity.class.getName(), qr.getComponent().getClassName());
        // The size extra is shown to two decimals, so the extra 4 KB in the total below disappears
        // from "30.00MB".
        assertEquals("30.00MB", qr.getStringExtra("fileSize"));
        assertEquals(30 * TestDevice.MB + 4 * TestDevice.KB, qr.getLongExtra("totalLength", 0));
        // The selection is handed on through the application-wide view model, which must hold all
        // six items.
        assertEquals(6, AppApplication.selectFileViewModel.getOnekeySelectListData().getValue().size());

        files.requireView().findViewById(R.id.tv_receive).performClick();
        assertEquals(CustomScannerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void receiveGoesOnToTheScannerOnceReadStorageIsGranted() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_file).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment files = main.getSupportFragmentManager().findFragmentByTag("f1");
        // Storage is denied only after the screen is built, so the prompt comes from Receive
        // itself.
        shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE);

        files.requireView().findViewById(R.id.tv_receive).performClick();
        // Robolectric records requestPermissions as a started intent carrying the requested names.
        // The test grants them and returns a granted result, as the system would.
        Intent prompt = shadowOf(main).getNextStartedActivity(); // the system's prompt: allow
        String[] names = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(READ_EXTERNAL_STORAGE, names[0]);
        shadowOf(app).grantPermissions(names);
        shadowOf(main).receiveResult(prompt, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_GRANTED}));
        // Idling lets the permission callback run and start the scanner.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CustomScannerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsComeBackWhenTheScreenIsRecreated() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().findViewById(R.id.menu_file).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rotation: the fragment manager makes every tab page again from its class
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("f1").isAdded());
    }

    @Test
    public void anInterruptedPermissionRequestLeavesTheTabsOpen() {
        // Denied before launch, so opening the contacts and audio tabs triggers requests.
        shadowOf(app).denyPermissions(READ_CONTACTS, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_file).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment files = main.getSupportFragmentManager().findFragmentByTag("f1");
        // Parallel to titles: the contacts tab's request must start with READ_CONTACTS and the
        // audio tab's with WRITE_EXTERNAL_STORAGE.
        String[] asked = {READ_CONTACTS, WRITE_EXTERNAL_STORAGE};
        String[] titles = {"通讯录", "音频"};
        for (int i = 0; i < titles.length; i++) {
            tab(files, titles[i]);
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            assertEquals(asked[i], request.requestedPermissions[0]);
            // The system answers an interrupted request with no data, so the arrays are empty
            shadowOf(main).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_CANCELED, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The screen must stay open after both empty answers.
        assertFalse(main.isFinishing());
    }
}
