/*
 * Exercises MineViewModel and VipModel through services built by ApiServiceProvider, talking to a
 * fresh BackendServer that setUp starts for every test and tearDown stops. Most tests pass await a
 * view model's LiveData and the call that fills it, then check the value and the preferences the
 * call stored. The error tests inspect the latest toast instead, one of them after swapping the
 * backend for a loopback HTTP server on the same port that answers with an HTML 502 page. The
 * payment test registers a visitor first, because the backend looks orders up by user id.
 */
package com.cl.test.ui.viewmodel;

import static com.cl.test.AppTestSupport.await;
import static com.cl.test.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cl.test.AppTestSupport;
import com.cl.test.Constants;
import com.cl.test.bean.AlipayResultInfo;
import com.cl.test.bean.Data;
import com.cl.test.bean.PayConfigBean;
import com.cl.test.bean.UserInfo;
import com.cl.test.bean.VipInfo;
import com.cl.test.bean.WepayResultInfo;
import com.cl.test.net.ApiResponse;
import com.cl.test.net.ApiServiceProvider;
import com.cl.test.util.PreferenceUtils;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The view models' requests, through the real Retrofit and interceptors, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountAndVipRequestsTest {
    private BackendServer backend;
    private MineViewModel mine;
    private VipModel vip;

    /**
     * The services are built after the backend starts, so requests go to its loopback port.
     */
    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        mine = new MineViewModel(ApiServiceProvider.createApiService());
        vip = new VipModel(ApiServiceProvider.createApiService());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void visitorIsRegisteredAndIsNotVip() {
        UserInfo user = await(mine.getUserInfo(), mine::userReg);
        assertEquals(String.valueOf(user.getId()), PreferenceUtils.getString("LOGIN_USER_UID", ""));
        assertEquals(user.getNickname(), PreferenceUtils.getString("LOGIN_USER_NAME", ""));

        // The flag is set to true first, so the false read afterwards shows apiCheckUserVip
        // overwrote it rather than leaving a default.
        Constants.Companion.setIS_VIP(true);
        assertFalse(await(mine.getCheckVipData(), mine::apiCheckUserVip).isIs_vip());
        assertFalse(Constants.Companion.getIS_VIP());
    }

    @Test
    public void wechatLoginStoresTokenAndLoadsUser() {
        // A non-empty wx_code makes the backend issue a token; the user info then loads through
        // that token in the Authorization header.
        UserInfo user = await(mine.getUserInfo(), () -> mine.requestWechatLogin("auth-code-1"));
        assertFalse(PreferenceUtils.getString("LOGIN_ACCESS_TOKEN", "").isEmpty());
        assertEquals(String.valueOf(user.getId()), PreferenceUtils.getString("LOGIN_USER_UID", ""));
    }

    @Test
    public void serverErrorReachesTheErrorPath() {
        // An empty code makes the backend reply with status 400, so the view model takes its error
        // path, shows the failure toast and stores no token.
        mine.requestWechatLogin("");
        waitUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PreferenceUtils.getString("LOGIN_ACCESS_TOKEN", "").isEmpty());
    }

    @Test
    public void aGetWithoutABodyIsSentAsAGet() throws Exception {
        // The suspend function is called directly: runBlocking supplies the continuation Java must
        // pass as the last argument.
        ApiResponse<Data> articles = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> ApiServiceProvider.createApiService().getEntryAndExitData(continuation));
        // Status 0 is the envelope's success value, and the backend's default article page reports
        // over as true.
        assertEquals(0, articles.getStatus());
        assertTrue(articles.getData().getOver());
    }

    @Test
    public void anHtmlErrorPageReachesTheErrorPathWithoutACrash() throws Exception {
        // The port is kept and the backend stopped first, so the gateway can bind the same address
        // the already built services call.
        int port = backend.getPort();
        backend.stop();
        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Every path gets a 502 with an HTML body instead of the JSON envelope.
        gateway.createContext("/", exchange -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions on any other thread are collected instead of ending the run; the previous
        // handler is restored in finally so later tests are unaffected.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            mine.requestWechatLogin("auth-code-1");
            waitUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
            Thread.sleep(200); // a throw on the network thread would come just after the failure it reports
            assertEquals(List.of(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
            gateway.stop(0);
        }
    }

    @Test
    public void plansArriveAndOrdersStayUnpaid() {
        // The visitor must exist first, because the backend's createorder looks up user_id and
        // answers 404 for an unknown user.
        await(mine.getUserInfo(), mine::userReg);
        VipInfo info = await(vip.getVipListData(), vip::apiVipListData);
        // The backend lists the same plans under alipay_conf and wxpay_conf, so one plan serves
        // both channels.
        PayConfigBean plan = info.getAlipay_conf().get(0);

        // Orders only become paid through the backend's markPaid, which this test never calls, so
        // both result queries report the unpaid states.
        String wxOrder = await(vip.getWxPayOrderBean(), () -> vip.wepayOrder(plan)).getOrder_num();
        WepayResultInfo wx = await(vip.getWxPayResultBean(), () -> vip.wepayResult(wxOrder));
        assertEquals("NOTPAY", wx.getTrade_state());

        String aliOrder = await(vip.getAliPayOrderBean(), () -> vip.alipayOrder(plan)).getOrder_num();
        AlipayResultInfo ali = await(vip.getAliPayResultBean(), () -> vip.alipayResult(aliOrder, "", ""));
        assertEquals("WAIT_BUYER_PAY", ali.getTrade_status());
    }
}
