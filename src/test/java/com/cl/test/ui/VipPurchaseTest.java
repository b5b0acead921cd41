/*
 * Drives VIP purchases from the main screen's Mine tab against a local backend. The WXAppStandIn
 * and PayTask paid flags decide whether a payment succeeds. setUp starts the backend, fixes the
 * device ID, clears VIP state and the order countdown, initialises the third-party SDKs and opens
 * the Mine tab once a user ID is stored. tearDown resets both paid flags, unregisters the main
 * activity from EventBus and stops the backend. Tests log in through WxLoginActivity, open the
 * recharge screen, pick plans and payment routes, and check toasts, the main screen's pay banner,
 * the retention dialog and the order dialog. Paid runs mark each created order paid at the
 * backend.
 */
package com.cl.test.ui;

import static com.cl.test.AppTestSupport.idleFor;
import static com.cl.test.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.cl.test.AppTestSupport;
import com.cl.test.Constants;
import com.cl.test.app.AppApplication;
import com.cl.test.ui.fragment.MineFragment;
import com.cl.test.ui.viewmodel.VipModel;
import com.cl.test.util.PreferenceUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shxs.bjkc.R;
import com.shxs.bjkc.wxapi.WXEntryActivity;
import com.shxs.bjkc.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAppStandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import backend.BackendServer;
import dialog.OrderPayDialog;
import dialog.RetainDialog;

/** J20 VIP recharge and J21 the pay banner, from the main screen's Mine tab, against the backend and the pay stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {
    private BackendServer backend;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        // A fixed ANDROID_ID gives every run the same device identifier.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d6e7f");
        // These are class-level values, so each test resets them instead of inheriting an earlier
        // test's VIP status or order countdown.
        Constants.Companion.setIS_VIP(false);
        Constants.PAY_ORDER_REMAIN_TIME = 0;
        ((AppApplication) RuntimeEnvironment.getApplication()).initThirdSdk();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Selecting the Mine item creates MineFragment. The wait returns once it is attached and a
        // visitor user ID is stored, which login() and openRecharge() rely on.
        main.get().mDatabind.mainBnv.setSelectedItemId(R.id.menu_mine);
        waitUntil(() -> mine() != null && !PreferenceUtils.getString("LOGIN_USER_UID", "").isEmpty());
    }

    @After
    public void tearDown() {
        // Both paid flags are set through static calls, so resetting them keeps a paid answer from
        // carrying into the next test.
        WXAppStandIn.setPaidForTests(false);
        PayTask.setPaidForTests(false);
        // The default EventBus is process-wide. Unregistering stops this test's activity from
        // receiving events that later tests post.
        EventBus.getDefault().unregister(main.get());
        backend.stop();
    }

    private MineFragment mine() {
        // Returns null until the fragment is attached, which is what the wait in setUp polls on.
        return (MineFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().orElse(null);
    }

    /** Creates the activity the app (or a stand-in playing another app) started last. */
    private static <T extends Activity> T started(Class<T> type) {
        // The application's shadow records starts from any context, so activities started by other
        // screens are seen too. The intent is consumed, its target checked, and that activity
        // built from it so its extras arrive.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The Mine tab's login entry, WeChat's answer and the login screen closing. */
    private void login() {
        // The check view is clicked before the login button, in that order. WXEntryActivity is
        // then created from the intent the login screen started, and the method returns only once
        // the login screen is finishing.
        mine().mDatabind.clLogin.performClick();
        WxLoginActivity login = started(WxLoginActivity.class);
        login.mDatabind.ivCheck.performClick();
        login.mDatabind.ivLogin.performClick();
        started(WXEntryActivity.class);
        waitUntil(login::isFinishing);
    }

    /** The Mine tab's open-VIP entry; the main screen goes to the background until the screen closes. */
    private VipRechargeActivity openRecharge() {
        mine().mDatabind.ivVipGoOpen.performClick();
        // Pausing the main screen here lets the later main.resume() calls replay its return to the
        // foreground.
        main.pause();
        VipRechargeActivity vip = started(VipRechargeActivity.class);
        // Plans come from the backend asynchronously, and tiles can only be found once the list
        // has items.
        waitUntil(() -> vip.mDatabind.rvList.getAdapter().getItemCount() > 0);
        return vip;
    }

    private static void expectToast(int text, Runnable action) {
        // The count is taken before the action so that an earlier toast cannot satisfy the wait.
        // For example, with 2 toasts shown, the wait needs a third, and only the latest toast's
        // text is compared.
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitUntil(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(RuntimeEnvironment.getApplication().getString(text), ShadowToast.getTextOfLatestToast());
    }

    private static View tile(VipRechargeActivity vip, int position) {
        // Idling 20 ms lets the list lay out after a click. findViewHolderForAdapterPosition
        // returns null for a position not laid out, which would throw on itemView.
        idleFor(20);
        return vip.mDatabind.rvList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the newest dialog has the wrong type or is already dismissed.
        assertTrue(type.isInstance(dialog) && dialog.isShowing());
        return type.cast(dialog);
    }

    /** The payment provider's notification: an order becomes paid at the backend as the paying stand-in answers. */
    private void notifyPaid(ComponentActivity screen) {
        // Asking the same ViewModelProvider owner for VipModel gives the instance that owner's
        // other requests get, so the observers see the orders the screen creates. observeForever
        // ignores lifecycle, so they stay attached for the model's life.
        VipModel model = new ViewModelProvider(screen).get(VipModel.class);
        model.getWxPayOrderBean().observeForever(order -> backend.markPaid(order.getOrder_num()));
        model.getAliPayOrderBean().observeForever(order -> backend.markPaid(order.getOrder_num()));
    }

    @Test
    public void rechargeShowsPlansAndUnpaidPaymentsAreCancelledIntoTheBanner() {
        login();
        VipRechargeActivity vip = openRecharge();
        RecyclerView list = vip.mDatabind.rvList;
        // Three plans are expected from the backend's settings.
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 2 is the third tile, and tile() is looked up again after each click because the
        // adapter may rebind its view.
        tile(vip, 2).performClick();
        assertEquals("月度会员", ((TextView) tile(vip, 2).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, tile(vip, 2).findViewById(R.id.iv_check).getVisibility());
        // Global visible rects put both views in window coordinates, so bottom <= top means the
        // check mark ends above the title.
        Rect check = new Rect(), title = new Rect(); // the check mark sits above the tile's texts
        View chosen = tile(vip, 2);
        chosen.findViewById(R.id.iv_check).getGlobalVisibleRect(check);
        chosen.findViewById(R.id.tv_title).getGlobalVisibleRect(title);
        assertTrue(check.bottom <= title.top);
        assertEquals(View.VISIBLE, vip.mDatabind.llWxPay.getVisibility());
        // getCreatedFromResId identifies the drawable by the resource it was loaded from, showing
        // the Alipay route is the checked one.
        assertEquals(R.mipmap.ic_pay_checked, shadowOf(vip.mDatabind.ivCheckAli.getDrawable()).getCreatedFromResId());

        // the Alipay agreement's second link opens the auto-renewal page
        Spanned protocol = (Spanned) vip.mDatabind.tvProtocal.getText();
        ClickableSpan[] links = protocol.getSpans(0, protocol.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Invokes the second span directly, with the same view a tap would pass.
        links[1].onClick(vip.mDatabind.tvProtocal);
        assertTrue(started(WebActivity.class).getIntent().getStringExtra("KEY_URL").endsWith("auto_pay.html"));

        // WeChat, unpaid: cancelled, and the cancel event shows the main screen's banner
        vip.mDatabind.llWxPay.performClick();
        // WXPayEntryActivity is created inside the action because the cancel toast is expected
        // only once that screen answers unpaid.
        expectToast(R.string.pay_cancel, () -> {
            vip.mDatabind.tvPay.performClick();
            started(WXPayEntryActivity.class);
        });
        // Runs posted tasks so the cancel event reaches the main screen before the banner is
        // checked.
        idleFor(0);
        View banner = main.get().mDatabind.clPayBanner;
        assertEquals(View.VISIBLE, banner.getVisibility());
        main.get().mDatabind.ivClose.performClick();
        assertEquals(View.GONE, banner.getVisibility());

        // leaving as a non-VIP: the retention dialog counts down; open pays the first Alipay plan, unpaid
        vip.onBackPressed();
        RetainDialog retain = shown(RetainDialog.class);
        TextView time = retain.findViewById(R.id.tv_time);
        String before = time.getText().toString();
        // One second of idle must change the countdown text.
        idleFor(1000);
        assertNotEquals(before, time.getText().toString());
        expectToast(R.string.pay_cancel, () -> retain.findViewById(R.id.tv_open).performClick());
        // After the retention payment, the stored plan config must carry the vip_forever code.
        assertEquals("vip_forever", Constants.Companion.getPAY_CONFIG_BEAN().getCode());
        idleFor(0);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // later leaves with RESULT_CANCELED; back on the main screen the logged-in user keeps the banner
        vip.mDatabind.ivBack.performClick();
        shown(RetainDialog.class).findViewById(R.id.tv_later).performClick();
        assertTrue(vip.isFinishing());
        // Leaving unpaid reports RESULT_CANCELED to the caller.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(vip).getResultCode());
        main.resume();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void aWechatOnlyServerKeepsTheRetentionPaymentOnWechat() throws Exception {
        JsonObject settings;
        // Reads the backend's settings.json resource and replaces pay.pay_type with the
        // one-element array ["wechat"].
        try (InputStream in = BackendServer.class.getResourceAsStream("settings.json")) {
            settings = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonArray wechatOnly = new JsonArray();
        wechatOnly.add("wechat");
        settings.getAsJsonObject("pay").add("pay_type", wechatOnly);
        Path file = Files.createTempFile("settings", ".json");
        Files.writeString(file, settings.toString());
        // The server restarts on the same port, so the app keeps the address it was set up with,
        // now serving the edited file.
        int port = backend.getPort();
        backend.stop();
        backend = BackendServer.start(port, file);
        login();
        VipRechargeActivity vip = openRecharge();

        vip.onBackPressed();
        expectToast(R.string.pay_cancel, () -> {
            shown(RetainDialog.class).findViewById(R.id.tv_open).performClick();
            started(WXPayEntryActivity.class);
        });
        // With only WeChat offered, the retention payment left the WeChat route checked.
        assertEquals(R.mipmap.ic_pay_checked, shadowOf(vip.mDatabind.ivCheckWx.getDrawable()).getCreatedFromResId());
        assertEquals("最多购买", ((TextView) tile(vip, 0).findViewById(R.id.tv_new_tag)).getText().toString());
        assertEquals("vip_forever", Constants.Companion.getPAY_CONFIG_BEAN().getCode());
    }

    @Test
    public void retentionBeforeThePlansLoadPaysNothing() {
        // With the backend stopped, the plan request cannot succeed, so openRecharge's wait for
        // items is skipped and the screen is opened by hand.
        backend.stop(); // the plans never arrive
        mine().mDatabind.ivVipGoOpen.performClick();
        main.pause();
        VipRechargeActivity vip = started(VipRechargeActivity.class);
        vip.onBackPressed();
        RetainDialog retain = shown(RetainDialog.class);
        retain.findViewById(R.id.tv_open).performClick();
        idleFor(0);
        // Open without loaded plans only closes the dialog. The screen stays, and no pay screen or
        // toast is expected.
        assertFalse(retain.isShowing());
        assertFalse(vip.isFinishing());
    }

    @Test
    public void paidWechatRechargeIsConfirmedAndTheLoggedInUserBecomesVip() {
        login();
        String user = PreferenceUtils.getString("LOGIN_USER_UID", "");
        VipRechargeActivity vip = openRecharge();
        // Both the paid flag and the order observers are set before paying, so the order the click
        // creates is marked paid when WeChat answers.
        WXAppStandIn.setPaidForTests(true);
        notifyPaid(vip);
        tile(vip, 2).performClick();
        vip.mDatabind.llWxPay.performClick();
        expectToast(R.string.pay_success, () -> {
            vip.mDatabind.tvPay.performClick();
            started(WXPayEntryActivity.class);
        });
        assertTrue(vip.isFinishing());
        // A confirmed payment finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());

        main.resume();
        // Polls until the Mine tab refreshes after resume and shows a validity date.
        waitUntil(() -> mine().mDatabind.ivVipContent.getText().toString().startsWith("会员有效期至："));
        assertTrue(Constants.Companion.getIS_VIP());
        // The stored user ID must not change, so the VIP goes to the account that logged in.
        assertEquals(user, PreferenceUtils.getString("LOGIN_USER_UID", "")); // the VIP is the logged-in account's
        assertEquals("微信用户" + user, mine().mDatabind.nickName.getText().toString());
    }

    @Test
    public void payBannerOpensTheOrderDialogAndPaysWithAlipay() {
        login();
        VipRechargeActivity vip = openRecharge();
        tile(vip, 2).performClick();
        // Alipay is the default route, so paying with the flag unset is cancelled.
        expectToast(R.string.pay_cancel, () -> vip.mDatabind.tvPay.performClick());
        vip.onBackPressed();
        // iv_close only dismisses the retention dialog without paying.
        shown(RetainDialog.class).findViewById(R.id.iv_close).performClick();
        main.resume();

        // the cancel event (3, Alipay) shows the banner with its countdown
        MainActivity home = main.get();
        assertEquals(View.VISIBLE, home.mDatabind.clPayBanner.getVisibility());
        // After 2 s the banner's countdown field reads "09".
        idleFor(2000);
        assertEquals("09", home.mDatabind.tvTime1.getText().toString());

        // the banner opens the order dialog with the plan's Alipay price; open pays, and paysucess confirms it
        home.mDatabind.clPayBanner.performClick();
        OrderPayDialog dialog = shown(OrderPayDialog.class);
        // The order dialog shows the chosen plan's Alipay prices.
        assertEquals("特惠价¥0.50", ((TextView) dialog.findViewById(R.id.tv_daily)).getText().toString());
        assertEquals("原价¥30", ((TextView) dialog.findViewById(R.id.tv_origin)).getText().toString());
        idleFor(1000);
        // One more second moves the dialog's own countdown field to "9".
        assertEquals("9", ((TextView) dialog.findViewById(R.id.tv_time2)).getText().toString());
        PayTask.setPaidForTests(true);
        notifyPaid(home);
        // Paying from the order dialog with the Alipay flag set must show the success toast and
        // close the dialog.
        expectToast(R.string.pay_success, () -> dialog.findViewById(R.id.tv_open).performClick());
        assertFalse(dialog.isShowing());
    }
}
