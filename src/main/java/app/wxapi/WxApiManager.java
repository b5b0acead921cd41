/*
 * Wraps the WeChat Open SDK for login authorization and payment behind a lazily created singleton.
 * register creates the IWXAPI handle and registers the app id. It must run before onIntent,
 * sendAuth or pay, because all of them use api. sendAuth and pay send a request and store one
 * shared callback. The Intent later passed to onIntent is routed to WxEventHandler, which maps the
 * response to a PayResult and hands it to whatever callback is stored at that moment.
 */
package app.wxapi;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.cl.test.util.EventMessage;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public class WxApiManager {
    public static volatile WxApiManager instance;
    public IWXAPI api;
    public String appId;

    public WxEventHandler eventHandler;

    /**
     * A single slot shared by auth and pay. Each new request can replace it, and nothing clears it
     * after a result, so a response always goes to the callback stored last.
     */
    public ResultCallback callback = null;

    public static WxApiManager getInstance() {
        if (instance == null) {
            synchronized (WxApiManager.class) {
                if (instance == null) {
                    instance = new WxApiManager();
                }
            }
        }
        return instance;
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public void register(Context context, String appId) {
        this.appId = appId;
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, appId, true);

        // 将应用注册到微信的API
        api.registerApp(this.appId);

        // 初始化 WxEventHandler
        eventHandler = new WxEventHandler();

        // 注册广播接收，收到刷新广播后重新注册应用
        context.registerReceiver(
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Reads api and appId when the broadcast arrives, so a later register call
                        // changes what gets re-registered here.
                        WxApiManager.this.api.registerApp(WxApiManager.this.appId);
                    }
                },
                new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));

    }

    public void onIntent(Intent intent) {
        // Throws NullPointerException if register has not run yet, since api is only assigned
        // there.
        api.handleIntent(intent, eventHandler);
    }

    public class WxEventHandler implements IWXAPIEventHandler {

        @Override
        public void onReq(BaseReq baseReq) {
            Timber.d("onReq, type: %d", baseReq.getType());
        }

        @Override
        public void onResp(BaseResp baseResp) {
            Timber.d("onResp, type:%d, code: %d", baseResp.getType(), baseResp.errCode);
            if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                int errCode = resp.errCode;
                String authCode = resp.code;

                Timber.d("auth finish: %d, auth code: %s", errCode, authCode);
                PayResult result;
                if (errCode == 0 && !TextUtils.isEmpty(authCode)) {
                    result = new PayResult("success", authCode);
                } else if (errCode == -1) {
                    result = new PayResult("auth_fail", String.valueOf(errCode));
                } else if (errCode == -2 || errCode == -4) {
                    result = new PayResult("user_cancel");
                } else {
                    result = new PayResult("unknown_error");
                }

                // Without a stored callback the result is dropped after logging.
                if (callback != null) {
                    callback.onResult(result);
                }


            } else if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                PayResp payResp = (PayResp) baseResp;
                int errCode = payResp.errCode;
                Timber.d("pay finish: %d", errCode);

                PayResult result;
                // Same code mapping as auth, but success carries no payload. Only the -2 branch
                // also posts an EventMessage with code 2 on EventBus before user_cancel is
                // delivered.
                if (errCode == 0) {
                    result = new PayResult("success");
                } else if (errCode == -1) {
                    result = new PayResult("pay_fail", String.valueOf(errCode));
                } else if (errCode == -2) {
                    result = new PayResult("user_cancel");
                    EventBus.getDefault().post(new EventMessage(2,""));
                } else {
                    result = new PayResult("unknown_error");
                }

                if (callback != null) {
                    callback.onResult(result);
                }
            }
        }
    }

    public void sendAuth(ResultCallback callback) {
        // 微信授权信息
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_clean_master_test";
        // The callback is stored after sendReq whatever isSend is, so a failed send still replaces
        // any earlier callback.
        boolean isSend = api.sendReq(req);
        Timber.d("isSend: %b", isSend);

        this.callback = callback;
    }

    public void pay(Map<String, String> orderInfo, ResultCallback callback) {
        PayReq req = new PayReq();
        // Keys must match exactly; a key absent from the map leaves that PayReq field null.
        req.appId = orderInfo.get("appId");
        req.partnerId = orderInfo.get("partnerId");
        req.prepayId = orderInfo.get("prepayId");
        req.nonceStr = orderInfo.get("nonceStr");
        req.packageValue = orderInfo.get("packageValue");
        req.timeStamp = orderInfo.get("timeStamp");
        req.sign = orderInfo.get("sign");

        boolean isOk = api.sendReq(req);
        // Unlike sendAuth, the callback is stored only when sendReq returns true. On false the
        // previous callback stays in place and this one is never called.
        if (isOk) {
            this.callback = callback;
        }
    }

    public interface ResultCallback {
        void onResult(PayResult payResult);
    }
}
