/*
 * Drives the account flows through real activities under Robolectric, with PreferenceUtils keys
 * such as LOGIN_ACCESS_TOKEN and LOGIN_USER_UID as the state the screens share. Only the WeChat
 * test starts the backend replacement, which tearDown stops; the other two install the providers
 * alone. The WeChat test follows the app's path: main screen, Mine tab, login screen, consent
 * dialog, the answer through WXEntryActivity, then the Mine tab resumed.
 */
package com.cl.test.ui;

import static com.cl.test.AppTestSupport.await;
import static com.cl.test.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;

import androidx.lifecycle.ViewModelProvider;

import com.cl.test.AppTestSupport;
import com.cl.test.app.AppApplication;
import com.cl.test.databinding.ActivityUnregisterBinding;
import com.cl.test.databinding.FragmentMineBinding;
import com.cl.test.ui.fragment.MineFragment;
import com.cl.test.ui.fragment.guide.GuideOneFragment;
import com.cl.test.ui.fragment.guide.GuideTwoFragment;
import com.cl.test.ui.viewmodel.MineViewModel;
import com.cl.test.util.PreferenceUtils;
import com.shxs.bjkc.R;
import com.shxs.bjkc.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** J5 WeChat login, J6 guide and J7 unregister, reached as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Set only by the test that needs the network and null otherwise, so tearDown checks it.
     */
    private BackendServer backend;

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    private static String uid() {
        // Empty until a registration has stored a user id.
        return PreferenceUtils.getString("LOGIN_USER_UID", "");
    }

    @Test
    public void weChatLoginFromTheMineTabStoresTheTokenAndTheMineTabShowsThatUser() throws Exception {
        backend = AppTestSupport.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        // A fixed device id is put in place before the third-party SDKs are initialised.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9a8b7c6d5e4f3a2b");
        ((AppApplication) app).initThirdSdk(); // as the splash does once consent is stored
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        FragmentMineBinding mine = MainActivityTest.page(main.get(), R.id.menu_mine, MineFragment.class).mDatabind;
        // The main screen's startup stores a visitor id. It is kept to check later that the WeChat
        // login keeps the same account.
        waitUntil(() -> !uid().isEmpty());
        String visitor = uid();

        mine.clLogin.performClick();
        WxLoginActivity login = Robolectric.buildActivity(WxLoginActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        Spanned agreement = (Spanned) login.mDatabind.tvProtocal.getText();
        ClickableSpan[] documents = agreement.getSpans(0, agreement.length(), ClickableSpan.class);
        // The agreement text carries two links, and each must open WebActivity. Taking the started
        // intent in every pass keeps the two checks apart.
        assertEquals(2, documents.length);
        for (ClickableSpan document : documents) {
            document.onClick(login.mDatabind.tvProtocal);
            assertEquals(WebActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        }

        login.mDatabind.ivLogin.performClick(); // agreement not ticked: asks for consent first
        // Without the ticked agreement no activity starts; the consent dialog's confirm button
        // then goes on to the WeChat request.
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent answer = shadowOf(app).getNextStartedActivity(); // WeChat answers through the app's entry
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        // The login screen closes once the answer has been handled. The wait is needed because
        // replies arrive on network threads.
        waitUntil(login::isFinishing);
        assertFalse(PreferenceUtils.getString("LOGIN_ACCESS_TOKEN", "").isEmpty());

        main.pause().resume(); // back on the Mine tab: the user's info from the server
        waitUntil(() -> mine.nickName.getText().toString().startsWith("微信用户"));
        // The nickname is 微信用户 followed by the id, so dropping its four characters leaves the id:
        // 微信用户1 gives 1.
        String user = mine.nickName.getText().toString().substring(4);
        // The description puts a full-width colon before the id.
        assertEquals("ID：" + user, mine.tvDesc.getText().toString());
        assertEquals(visitor, user); // the device's account, now a WeChat user
        assertEquals(View.VISIBLE, mine.clZhuxiao.getVisibility());
        mine.clLogin.performClick(); // already logged in
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        // leaving and coming back: the visitor registration on resume keeps the logged-in account
        MineViewModel model = new ViewModelProvider(main.get()).get(MineViewModel.class);
        // await returns the first new non-null user info after pausing and resuming, read from the
        // MineViewModel in the main activity's store.
        assertEquals(user, String.valueOf(await(model.getUserInfo(), () -> main.pause().resume()).getId()));
        assertEquals(user, uid());
    }

    @Test
    public void guideFromTheLoginStartedBySplashGoesPageByPageToTheMainScreen() {
        AppTestSupport.installProviders();
        Application app = RuntimeEnvironment.getApplication();
        WxLoginActivity login = Robolectric.buildActivity(WxLoginActivity.class,
                new Intent(app, WxLoginActivity.class).putExtra("isFromSplash", true)).setup().get();
        login.mDatabind.ivBack.performClick(); // leaving the login started by splash goes to the guide
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Idling lets the pager create its pages; both guide fragments are then in the fragment
        // manager and are read by index.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, guide.mDatabind.vpGuide.getCurrentItem());

        GuideOneFragment one = (GuideOneFragment) guide.getSupportFragmentManager().getFragments().get(0);
        GuideTwoFragment two = (GuideTwoFragment) guide.getSupportFragmentManager().getFragments().get(1);
        one.mDatabind.tvNext.performClick();
        assertEquals(1, guide.mDatabind.vpGuide.getCurrentItem());
        assertFalse(guide.isFinishing());
        two.mDatabind.tvNext.performClick();
        // The last page's next button opens the main screen marked FromGuide and finishes the
        // guide.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("FromGuide", false));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void unregisterTakesOneReasonAndOnConfirmClearsTheLoginAndCloses() {
        AppTestSupport.installProviders();
        // what a login left behind
        PreferenceUtils.putValue("LOGIN_ACCESS_TOKEN", "token-of-a-login");
        PreferenceUtils.putValue("LOGIN_USER_NAME", "微信用户1");
        PreferenceUtils.putValue("LOGIN_USER_UID", "1");
        MainActivity main = MainActivityTest.launchMain();
        FragmentMineBinding mine = MainActivityTest.page(main, R.id.menu_mine, MineFragment.class).mDatabind;
        // The unregister entry opens UnregisterActivity; the first test shows this entry visible
        // for a logged-in user.
        mine.clZhuxiao.performClick();
        UnregisterActivity screen = Robolectric.buildActivity(UnregisterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        ActivityUnregisterBinding view = screen.mDatabind;
        CheckBox[] boxes = {view.cbReasonOne, view.cbReasonTwo, view.cbReasonThree, view.cbReasonFour};
        // Reasons are picked by tapping their rows. Picking the fourth after the second leaves
        // only the fourth checked, so one reason holds at a time.
        view.clReasonTwo.performClick();
        view.clReasonFour.performClick();
        for (int i = 0; i < boxes.length; i++) {
            assertEquals(i == 3, boxes[i].isChecked());
        }

        view.tvUnregister.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.channel).performClick(); // not now
        // Declining keeps the screen open and the token stored.
        assertFalse(confirm.isShowing() || screen.isFinishing());
        assertEquals("token-of-a-login", PreferenceUtils.getString("LOGIN_ACCESS_TOKEN", ""));
        view.tvUnregister.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(screen.isFinishing());
        // Confirming clears the four login keys. The empty default makes a missing key pass as
        // cleared.
        for (String key : new String[] {"LOGIN_ACCESS_TOKEN", "LOGIN_USER_NAME", "LOGIN_USER_AVATAR", "LOGIN_USER_UID"}) {
            assertEquals("", PreferenceUtils.getString(key, ""));
        }
    }
}
