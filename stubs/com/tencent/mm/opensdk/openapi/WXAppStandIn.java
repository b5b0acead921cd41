/*
 * Stand-in for the WeChat app, which the OpenSDK only relays to and which can't run here. It takes
 * the requests of a registered app and answers them as WeChat does, by starting the app's entry
 * activity (<package>.wxapi.WXEntryActivity for a login, WXPayEntryActivity for a payment) with
 * the answer in the intent, which handleIntent hands to the app's handler. A login (SendAuth) is
 * answered with a new auth code. A payment (PayReq) is answered cancelled (errCode -2): nothing is
 * paid here. Only tests may make it answer paid (setPaidForTests); marking the order paid at the
 * backend replacement is then the test's business.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

public class WXAppStandIn implements IWXAPI {
    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_token";
    private static final int ERR_OK = 0;
    private static final int ERR_USER_CANCEL = -2;
    private static volatile boolean paidForTests;

    private final Context context;
    private String registeredAppId;

    WXAppStandIn(Context context) {
        this.context = context;
    }

    /** For tests only: true makes payments answer paid (errCode 0); false, the default, cancelled. */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    @Override
    public boolean registerApp(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        registeredAppId = appId;
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (registeredAppId == null || !req.checkArgs()) {
            return false;
        }
        Intent answer = new Intent().putExtra(EXTRA_TYPE, req.getType());
        String entry;
        if (req.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            entry = "WXEntryActivity";
            answer.putExtra(EXTRA_ERR_CODE, ERR_OK)
                    .putExtra(EXTRA_AUTH_CODE, UUID.randomUUID().toString().replace("-", ""));
        } else if (req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            entry = "WXPayEntryActivity";
            answer.putExtra(EXTRA_ERR_CODE, paidForTests ? ERR_OK : ERR_USER_CANCEL);
        } else {
            return false;
        }
        String app = context.getPackageName();
        answer.setClassName(app, app + ".wxapi." + entry).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(answer);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        BaseResp resp;
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
            resp = auth;
        } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            resp = new PayResp();
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
        handler.onResp(resp);
        return true;
    }
}
