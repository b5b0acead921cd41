/*
 * Robolectric tests that run WxApiManager's login and pay requests end to end. The manager is
 * registered with the app id from resources, and each request starts an activity. deliverAnswer
 * plays that started intent into the app's entry activity, whose onCreate hands it back to the
 * manager. Results arrive in the callback list, and payment events arrive through the default
 * EventBus.
 */
package app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.cl.test.util.EventMessage;
import com.shxs.bjkc.R;
import com.shxs.bjkc.wxapi.WXEntryActivity;
import com.shxs.bjkc.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** WeChat login and pay through the WeChat stand-in, answered through the app's entry activities. */
@RunWith(RobolectricTestRunner.class)
public class WxApiManagerTest {
    private final List<PayResult> results = new ArrayList<>();
    private final List<EventMessage> events = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registering in setUp, before any request, gives each test a manager bound to the current
        // Robolectric application.
        WxApiManager.getInstance().register(app, app.getString(R.string.wx_app_id));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message);
    }

    /** Creates the activity WeChat started, as Android would. */
    private void deliverAnswer(Class<? extends Activity> entry) {
        // getNextStartedActivity removes and returns the next intent the app started, or null when
        // none was started; the next line then fails with a NullPointerException.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(entry.getName(), answer.getComponent().getClassName());
        // create() alone runs onCreate, which is where the entry activities pass the intent on and
        // finish.
        Robolectric.buildActivity(entry, answer).create();
    }

    @Test
    public void loginAnswersSuccessWithAnAuthCode() {
        // The callback must have received exactly one result by the time the entry activity's
        // onCreate returns, with no waiting.
        WxApiManager.getInstance().sendAuth(results::add);
        deliverAnswer(WXEntryActivity.class);

        assertEquals(1, results.size());
        assertEquals("success", results.get(0).getStatus());
        assertFalse(TextUtils.isEmpty(results.get(0).getResult()));
    }

    @Test
    public void unpaidPaymentIsCancelledAndPostsEvent2() {
        Map<String, String> order = new HashMap<>();
        // Each of the seven keys is given a value built from itself, for example appId maps to
        // "appId-1".
        String[] keys = {"appId", "partnerId", "prepayId", "nonceStr", "packageValue", "timeStamp", "sign"};
        for (String key : keys) {
            order.put(key, key + "-1");
        }
        WxApiManager.getInstance().pay(order, results::add);
        deliverAnswer(WXPayEntryActivity.class);

        assertEquals(1, results.size());
        assertEquals("user_cancel", results.get(0).getStatus());
        // Besides the cancelled result, exactly one event with code 2 must be posted.
        assertEquals(1, events.size());
        assertEquals(2, events.get(0).getCode());
    }
}
