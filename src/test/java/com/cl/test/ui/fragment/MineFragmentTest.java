/*
 * Robolectric tests of the Mine tab in MainActivity against a BackendServer on loopback, which
 * each test starts and stores in a shared field that tearDown stops. The first test uses the
 * server's shipped settings: it waits for the visitor's VIP text and the version toast, then
 * checks the stored visitor name, the not-logged-in state and which screen each entry opens. The
 * second test serves settings whose current version differs, so opening the tab brings up the
 * update dialog. It then clicks OK and follows the download through the dialog's progress bar to
 * the saved APK.
 */
package com.cl.test.ui.fragment;

import static com.cl.test.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cl.test.AppTestSupport;
import com.cl.test.databinding.FragmentMineBinding;
import com.cl.test.ui.MainActivity;
import com.cl.test.ui.MainActivityTest;
import com.cl.test.ui.VipRechargeActivity;
import com.cl.test.ui.WebActivity;
import com.cl.test.ui.WxLoginActivity;
import com.cl.test.util.PreferenceUtils;
import com.cl.test.util.ResourceUtils;
import com.shxs.bjkc.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import backend.BackendServer;

/** J11 and J8: the Mine tab for a visitor, and its update prompt when the server has another version. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Stays null when a test fails before starting the server, which is why tearDown checks it
     * before stopping.
     */
    private BackendServer backend;

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void visitorIsRegisteredAndSeesNonVipStateEntriesAndDocumentLinks() throws Exception {
        backend = AppTestSupport.startBackend();
        MainActivity main = MainActivityTest.launchMain();
        FragmentMineBinding mine = MainActivityTest.page(main, R.id.menu_mine, MineFragment.class).mDatabind;
        // Both conditions are awaited, so the user request and the version check have both
        // answered before anything is asserted.
        waitUntil(() -> "开通超级会员，立享全部专属权益".contentEquals(mine.ivVipContent.getText())
                && "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // The backend names a new visitor with the visitor prefix followed by its numeric id, for
        // example id 10001 gives the prefix plus 10001, so stripping every digit leaves only the
        // prefix.
        assertEquals("游客", PreferenceUtils.getString("LOGIN_USER_NAME", "").replaceAll("\\d", ""));
        assertEquals(main.getString(R.string.not_login), mine.nickName.getText().toString());
        assertEquals(View.GONE, mine.ivVip.getVisibility());
        assertEquals(View.GONE, mine.clZhuxiao.getVisibility()); // unregister only when logged in

        ShadowActivity screen = shadowOf(main);
        View[] links = {mine.clPrivacyProtocal, mine.clUserProtocal, mine.clKefu};
        String[] titles = {"隐私协议", "用户协议", "联系客服"};
        // getNextStartedActivity consumes one started intent per call, so each click's KEY_TITLE
        // extra is matched against the title at the same index.
        for (int i = 0; i < links.length; i++) {
            links[i].performClick();
            assertEquals(titles[i], screen.getNextStartedActivity().getStringExtra("KEY_TITLE"));
        }
        mine.clLogin.performClick();
        assertEquals(WxLoginActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        mine.ivVipGoOpen.performClick();
        assertEquals(VipRechargeActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherVersionOpensTheUpdateDialogWhoseOkDownloadsTheApkWithProgress() throws Exception {
        AppTestSupport.installProviders();
        // The shipped settings are copied with currVersion changed from 1.0.0 to 2.0.0, because
        // the first test shows the shipped value yields the up-to-date toast rather than a dialog.
        Path settings = Files.createTempFile("settings", ".json");
        try (InputStream in = BackendServer.class.getResourceAsStream("settings.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Files.writeString(settings, text.replace("\"currVersion\": \"1.0.0\"", "\"currVersion\": \"2.0.0\""));
        }
        // The port is read from the app's api_base_url so the app's requests reach this server;
        // the temp file can be deleted at once because start has already parsed it.
        backend = BackendServer.start(Uri.parse(ResourceUtils.getStringResource(R.string.api_base_url)).getPort(), settings);
        Files.delete(settings);
        MainActivity main = MainActivityTest.launchMain();
        MainActivityTest.page(main, R.id.menu_mine, MineFragment.class);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("2.0.0", ((TextView) update.findViewById(R.id.version_name)).getText().toString());

        View ok = update.findViewById(R.id.ok);
        ProgressBar bar = update.findViewById(R.id.jindu);
        ok.performClick();
        // The main looper is stepped one task at a time and stops as soon as any progress appears,
        // so the second click lands mid-download instead of after the looper has drained the whole
        // transfer.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        while (bar.getProgress() == 0 && System.currentTimeMillis() < end) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
        // Whether the loop ended on progress or on the 10 second limit, progress must still be
        // below 100 for the repeated click to test the busy case.
        assertTrue(bar.getProgress() < 100);
        ok.performClick(); // again while it downloads
        assertEquals("正在下载", ShadowToast.getTextOfLatestToast());

        waitUntil(() -> bar.getProgress() == 100);
        assertEquals("下载中(100%)", ((TextView) update.findViewById(R.id.jindu_text)).getText().toString());
        // The APK is saved under the app name in the app's external Downloads folder.
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), main.getString(R.string.app_name) + ".apk");
        assertEquals(262144, apk.length()); // the settings' apk_size
    }
}
