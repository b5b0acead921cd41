/*
 * Starts the app from the manifest's launcher intent under Robolectric and drives the splash
 * screen, with a local backend started before each test and stopped after it. The privacy consent
 * dialog comes first. Cancelling it finishes the splash, and neither consent nor a push
 * registration ID is stored. Confirming it stores both, waits for a visitor user ID and version
 * state, closes each view the splash places in its frame, and ends with MainActivity started.
 * Leaving the splash right after consent is checked to start nothing once its timer has run out.
 */
package com.cl.test.ui;

import static com.cl.test.AppTestSupport.idleFor;
import static com.cl.test.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cl.test.AppTestSupport;
import com.cl.test.app.AppApplication;
import com.cl.test.util.PreferenceUtils;
import com.shxs.bjkc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

/** J1-J3: the app starts from its manifest; privacy consent; the splash sequence to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, paired with the stop in tearDown.
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Kept so a test can drive the splash's lifecycle itself after launch, as the pause, stop and
     * destroy chain in leavingTheSplashScreenOpensNothingLater does.
     */
    private ActivityController<? extends Activity> splashController;

    /**
     * Resolves the launcher from the manifest rather than naming SplashActivity, so a changed
     * launcher entry makes the final cast fail. setup() runs create through resume, so the consent
     * dialog is already shown when this returns.
     */
    private SplashActivity launch() throws Exception {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(main);
        // asSubclass throws ClassCastException when the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> launcher = Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class);
        splashController = Robolectric.buildActivity(launcher, main).setup();
        return (SplashActivity) splashController.get();
    }

    @Test
    public void cancellingConsentClosesAndAsksAgain() throws Exception {
        SplashActivity splash = launch();
        // The latest dialog is taken to be the consent dialog shown during setup, since nothing
        // else has run yet.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String tips = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        // The tips text doubles as the assertion message, so a failure prints what the dialog
        // actually said.
        assertTrue(tips, tips.contains("《") && tips.contains(splash.getString(R.string.app_name)));
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(PreferenceUtils.getBoolean("allow_privacy", false));
        // With consent refused, the registration ID is expected to stay empty.
        assertTrue(JPushInterface.getRegistrationID(splash).isEmpty());
    }

    @Test
    public void consentRunsTheSplashSequenceToTheMainScreen() throws Exception {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(PreferenceUtils.getBoolean("allow_privacy", false));
        assertFalse(JPushInterface.getRegistrationID(splash).isEmpty());

        // visitor registration, version and VIP checks; a non-VIP on version status 1 gets the splash ad
        // when the version answer comes first (closed twice), else the 6.5 s timer leaves the screen
        waitUntil(() -> !PreferenceUtils.getString("LOGIN_USER_UID", "").isEmpty()
                && PreferenceUtils.getInt("APP_IS_CHECKING_STATE", 0) == 1);
        ViewGroup frame = splash.findViewById(R.id.splash_frame);
        // A one-element array lets the lambda remember the last child it handled, because captured
        // locals must be effectively final. Each new child of the frame gets one close attempt,
        // and a child that stays after its close click is not clicked again on later polls.
        View[] closed = {null};
        waitUntil(() -> {
            if (frame.getChildCount() > 0 && frame.getChildAt(0) != closed[0]) {
                closed[0] = frame.getChildAt(0);
                clickClose(closed[0]);
            }
            // Each poll advances the clock 100 ms, moving the splash's delayed timer toward its
            // 6.5 s deadline. peek leaves the started intent queued for getNextStartedActivity
            // below.
            idleFor(100);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen is built from the exact intent the splash started, so any extras on it
        // reach MainActivity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        assertEquals(3, main.get().mDatabind.mainBnv.getMenu().size());
        assertEquals(3, main.get().mDatabind.mainVp.getAdapter().getItemCount());
        // The ID obtained at consent must match the copy kept in preferences under RegistrationID.
        assertEquals(JPushInterface.getRegistrationID(splash), PreferenceUtils.getString("RegistrationID", ""));
    }

    @Test
    public void leavingTheSplashScreenOpensNothingLater() throws Exception {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        splash.getOnBackPressedDispatcher().onBackPressed();
        // Back press and a full teardown come before the clock moves. The 7 s idle then runs
        // anything the splash had delayed, and the null peek shows none of it started an activity.
        splashController.pause().stop().destroy();
        idleFor(7000); // past the 6.5 s timer
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    /**
     * Depth-first search that clicks every view in the subtree whose content description is
     * "Close", not just the first one. String.valueOf turns a missing description into "null", so
     * such views never match.
     */
    private static void clickClose(View view) {
        if ("Close".contentEquals(String.valueOf(view.getContentDescription()))) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clickClose(group.getChildAt(i));
            }
        }
    }
}
