/*
 * Runs the app from its launcher activity against the backend replacement and follows the screens
 * it opens. Each round sleeps briefly, advances the main looper and launches any activity the
 * current screen started. Afterwards it prints the visible texts of the last screen, and of the
 * latest dialog if it still shows.
 */
package com.cl.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The start command (README): runs the app under Robolectric with the backend replacement, launches the
 * manifest's launcher activity, follows the screens it opens for a few seconds and prints what shows.
 * Not a test (surefire skips the name); run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        BackendServer backend = AppTestSupport.startBackend();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = launch(intent);
        // 80 rounds of 25 ms real sleep and 100 ms looper time give about 2 s for replies from
        // other threads and 8 s for the app's timers.
        for (int step = 0; step < 80; step++) {
            Thread.sleep(25);
            AppTestSupport.idleFor(100);
            // Only the current screen's starts are followed, and taking an intent removes it from
            // the shadow's queue, so each started screen is launched once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = launch(next);
            }
        }
        System.out.println("== Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== Dialog:");
            print(dialog.getWindow().getDecorView());
        }
        backend.stop();
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // A hidden view hides its whole subtree. A TextView with text prints one indented line,
        // while empty ones and other leaf views print nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
