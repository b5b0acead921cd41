package com.cl.test.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cl.test.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** J4: the web page screen, its progress and its way back through the page history. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static WebActivity open(String url) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(caller, url, "用户协议");
        return Robolectric.buildActivity(WebActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsProgressAndGoesBackOnePagePerPressThenCloses() {
        AppTestSupport.installProviders();
        WebActivity web = open("https://agreements.example/1.html");
        WebView page = web.mDatabind.wvContent;
        ShadowWebView engine = shadowOf(page);
        assertEquals("用户协议", web.mDatabind.tvTitle.getText().toString());
        assertEquals("https://agreements.example/1.html", engine.getLastLoadedUrl());
        // a secure page's plain-http scripts and images are not loaded into it
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());

        engine.getWebChromeClient().onProgressChanged(page, 40); // the engine reports the loading
        assertEquals(View.VISIBLE, web.mDatabind.progress.getVisibility());
        assertEquals(40, web.mDatabind.progress.getProgress());
        engine.getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, web.mDatabind.progress.getVisibility());

        // the user followed two links inside the page
        for (int i = 1; i <= 3; i++) {
            engine.pushEntryToHistory("https://agreements.example/" + i + ".html");
        }
        pressBack(web, page);
        assertEquals("https://agreements.example/2.html", page.getOriginalUrl());
        pressBack(web, page);
        assertEquals("https://agreements.example/1.html", page.getOriginalUrl());
        assertFalse(web.isFinishing());
        pressBack(web, page);
        assertTrue(web.isFinishing());

        // opened without an address: nothing is loaded
        assertNull(shadowOf(open("").mDatabind.wvContent).getLastLoadedUrl());
    }

    /**
     * A back press as a device routes it: the focused page's key listener first (Robolectric's WebView
     * has no engine to pass keys on), then the activity gets what the page leaves.
     */
    private static void pressBack(WebActivity web, View page) {
        View.OnKeyListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(page, "mListenerInfo"), "mOnKeyListener");
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (!listener.onKey(page, KeyEvent.KEYCODE_BACK, event)) {
                event.dispatch(web, web.getWindow().getDecorView().getKeyDispatcherState(), web);
            }
        }
    }
}
