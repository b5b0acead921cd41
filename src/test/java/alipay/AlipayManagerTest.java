/*
 * Robolectric test for AlipayManager.pay that listens on the default EventBus. For an order that
 * is never paid, it checks both the result passed to the callback and the event that is posted.
 */
package alipay;

import static com.cl.test.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.cl.test.util.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.wxapi.PayResult;

@RunWith(RobolectricTestRunner.class)
public class AlipayManagerTest {
    private final List<EventMessage> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Registered per test and unregistered in tearDown, so this instance stops receiving
        // events once its test ends.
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

    @Test
    public void unpaidPaymentIsCancelledAndPostsEvent3() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PayResult> results = new ArrayList<>();
        // A form-encoded order string for the app-pay method; the test treats its content as
        // opaque.
        String order = "app_id=2021000000000001&biz_content=%7B%22out_trade_no%22%3A%221%22%7D"
                + "&charset=utf-8&method=alipay.trade.app.pay&version=1.0";
        AlipayManager.getInstance().pay(activity, order, results::add);
        // The result arrives asynchronously, so the test blocks until the callback has added one
        // before asserting.
        waitUntil(() -> !results.isEmpty());

        assertEquals("user_cancel", results.get(0).getStatus());
        // Besides the cancelled result, exactly one event with code 3 must be posted.
        assertEquals(1, events.size());
        assertEquals(3, events.get(0).getCode());
    }
}
