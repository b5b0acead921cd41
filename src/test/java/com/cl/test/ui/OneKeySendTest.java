/*
 * Drives OneKeySendActivity and FileSelectActivity on the files TestDevice creates. setUp fills
 * the device and grants contacts and storage access; single tests take access back with
 * denyPermissions. The selection made on either screen lives in
 * AppApplication.selectFileViewModel, so a count changed in the detail screen shows on the send
 * screen when it resumes. rows() reads only attached children, and the tall h800dp screen gives
 * room for all six rows.
 */
package com.cl.test.ui;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.NEARBY_WIFI_DEVICES;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static com.cl.test.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cl.test.AppTestSupport;
import com.cl.test.TestDevice;
import com.cl.test.app.AppApplication;
import com.shxs.bjkc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J12 one-key send and J13 category detail, on the files of TestDevice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class OneKeySendTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.installProviders();
        TestDevice.fill(app);
        // Granted before any screen opens, so every category can be scanned.
        shadowOf(app).grantPermissions(READ_CONTACTS, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the screen and waits for the given number of rows to show their counts. */
    private static ActivityController<OneKeySendActivity> open(int counted) {
        ActivityController<OneKeySendActivity> screen = Robolectric.buildActivity(OneKeySendActivity.class).setup();
        // A counted row starts with 共. Rows still scanning or without permission show other text,
        // hence 5 when contacts are denied.
        waitUntil(() -> rows(screen.get()).stream().filter(row -> row.startsWith("共")).count() == counted);
        return screen;
    }

    private static View row(Activity screen, int position) {
        // Looks a row up by adapter position; its holder must already be laid out.
        return ((RecyclerView) screen.findViewById(R.id.rv_folder_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> rows(Activity screen) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.rv_folder_list);
        // Reads the attached children in layout order, which matches adapter positions while the
        // list is unscrolled.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_folder_select)).getText().toString());
        }
        return rows;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String shownDialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Answers the screen's latest permission request as the user does; gives the permission asked. */
    private String answer(Activity screen, int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // The permission is granted in the shadow before the result arrives, so the app's own
        // checks agree with the answer. Only the first permission gets a result.
        if (result == PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(asked.requestedPermissions);
        }
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
        // The first permission asked is returned so the caller can check which one came.
        return asked.requestedPermissions[0];
    }

    @Test
    public void rowsCountTheDeviceAndACategoryIsTakenAndDroppedBeforeSend() {
        OneKeySendActivity screen = open(6).get();
        assertEquals(Arrays.asList("共3个应用，已选择3个", "共3条联系人，已选择3条", "共2个视频，已选择2个",
                "共3张图片，已选择3张", "共2个文档，已选择2个", "共2条音频，已选择2条"), rows(screen));
        // ALL is 35,232,768 bytes, and 35,232,768 / 1,048,576 gives 33.60MB.
        assertEquals("已选择33.60MB，预计需要00分03秒", text(screen, R.id.tv_select));

        row(screen, 3).findViewById(R.id.iv_check).performClick();
        waitUntil(() -> rows(screen).get(3).equals("共3张图片，已选择0张"));
        // Dropping the images takes 614,400 bytes off, leaving 34,618,368 bytes, or 33.01MB.
        assertEquals("已选择33.01MB，预计需要00分03秒", text(screen, R.id.tv_select));
        row(screen, 3).findViewById(R.id.iv_check).performClick();
        waitUntil(() -> rows(screen).get(3).equals("共3张图片，已选择3张"));

        // Send: location, then nearby Wi-Fi devices (API 33+), each asked and granted; GPS is on
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        screen.findViewById(R.id.tv_send).performClick();
        // A tap on send first explains the location request in a dialog.
        assertEquals("需要定位权限", shownDialogTitle());
        assertEquals(ACCESS_FINE_LOCATION, answer(screen, PERMISSION_GRANTED));
        assertEquals(NEARBY_WIFI_DEVICES, answer(screen, PERMISSION_GRANTED));
        // With both permissions granted and GPS on, the QR screen starts with the size text and
        // byte total of the selection.
        Intent qr = shadowOf(screen).getNextStartedActivity();
        assertEquals(QrCodeForScanActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("33.60MB", qr.getStringExtra("fileSize"));
        assertEquals(TestDevice.ALL, qr.getLongExtra("totalLength", 0));
        // 15 items: 3 apps, 3 contacts, 2 videos, 3 images, 2 documents and 2 audio files.
        assertEquals(15, AppApplication.selectFileViewModel.getOnekeySelectListData().getValue().size());
    }

    @Test
    public void oneImageCheckedInTheCategoryIsKeptOnItsRow() {
        ActivityController<OneKeySendActivity> send = open(6);
        // Tapping the row itself, not its check box, opens that category; position 3 is the
        // images.
        row(send.get(), 3).performClick();
        Intent intent = shadowOf(send.get()).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra("fileType", -1));
        // The send screen is stopped as when the detail screen covers it.
        send.pause().stop();

        FileSelectActivity detail = Robolectric.buildActivity(FileSelectActivity.class, intent).setup().get();
        assertEquals("图片", text(detail, R.id.tv_title));
        View tab = detail.findViewById(R.id.fragment_container);
        // The page header inside the fragment container, apart from the screen's own tv_title.
        TextView header = tab.findViewById(R.id.tv_title);
        assertEquals("共3张图片，已选择3张", header.getText().toString());
        // The header's check unselects all three images.
        tab.findViewById(R.id.iv_check).performClick();
        assertEquals("共3张图片，已选择0张", header.getText().toString());
        RecyclerView images = tab.findViewById(R.id.rv_image_list);
        // Idling lets the image list lay out its items before one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        images.getChildAt(1).performClick();
        assertEquals("共3张图片，已选择1张", header.getText().toString());
        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());

        send.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the send screen, the row reads the kept selection: one 200 KB image on top of
        // 34,618,368 bytes gives 34,823,168, or 33.21MB.
        assertEquals("共3张图片，已选择1张", rows(send.get()).get(3));
        assertEquals("已选择33.21MB，预计需要00分03秒", text(send.get(), R.id.tv_select));
    }

    @Test
    public void refusedContactsPermissionLeadsToTheSettingsDialog() {
        shadowOf(app).denyPermissions(READ_CONTACTS);
        // With contacts denied only five rows get a count, and the contacts row asks for access
        // instead.
        OneKeySendActivity screen = open(5).get();
        assertEquals("点击授权通讯录权限，并进行资料扫描", rows(screen).get(1));
        row(screen, 1).performClick();
        Dialog explain = ShadowDialog.getLatestDialog();
        assertEquals("需要通讯录权限", shownDialogTitle());
        // Refusing closes the explanation and opens a second dialog under the same title, whose
        // confirm button goes to the system settings page.
        assertEquals(READ_CONTACTS, answer(screen, PERMISSION_DENIED));
        assertFalse(explain.isShowing());
        assertEquals("需要通讯录权限", shownDialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The settings page is opened for this package through a package: URI.
        assertEquals("package:" + app.getPackageName(), next.getDataString());
    }

    @Test
    public void anInterruptedPermissionRequestChangesNothing() {
        shadowOf(app).denyPermissions(READ_CONTACTS);
        OneKeySendActivity screen = open(5).get();
        row(screen, 1).performClick();
        // the system answers an interrupted request with empty arrays
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        // The row still asks for access.
        assertEquals("点击授权通讯录权限，并进行资料扫描", rows(screen).get(1));
    }

    @Test
    public void eachCategoryKeepsOnePageAndItsCountWhenShownAgain() {
        ActivityController<OneKeySendActivity> send = open(6);
        // Types 0 to 5 are also the row positions.
        for (int type = 0; type < 6; type++) {
            row(send.get(), type).performClick();
            ActivityController<FileSelectActivity> detail =
                    Robolectric.buildActivity(FileSelectActivity.class, shadowOf(send.get()).getNextStartedActivity()).setup();
            String header = ((TextView) detail.get().findViewById(R.id.fragment_container).findViewById(R.id.tv_title)).getText().toString();
            // Rotation: the page restored from the saved state is the only one
            detail.recreate();
            FragmentManager pages = detail.get().getSupportFragmentManager();
            // Exactly one page after recreation; a second would mean the saved page was added
            // again.
            assertEquals(1, pages.getFragments().size());
            // The page's view made again on the same fragment
            Fragment page = pages.getFragments().get(0);
            // Detach and attach destroy and remake the page's view, which must then show the same
            // header.
            pages.beginTransaction().detach(page).commitNow();
            pages.beginTransaction().attach(page).commitNow();
            assertEquals(header, ((TextView) page.requireView().findViewById(R.id.tv_title)).getText().toString());
            // Each detail screen is torn down before the next category opens.
            detail.pause().stop().destroy();
        }
    }

    @Test
    public void aCategoryShownBeforeItsListArrivedStillOpens() {
        // As when a row is tapped before its scan is done, or the screen comes back in a new process
        for (int type = 0; type < 6; type++) {
            // Starts with just the category type, without opening it from the send screen first.
            Intent intent = new Intent(app, FileSelectActivity.class).putExtra("fileType", type);
            FileSelectActivity detail = Robolectric.buildActivity(FileSelectActivity.class, intent).setup().get();
            Fragment page = detail.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // The page must reach resumed even without its list.
            assertTrue(page.isResumed());
            detail.findViewById(R.id.iv_back).performClick();
            assertTrue(detail.isFinishing());
        }
    }
}
