/*
 * Stand-in for the Alipay SDK's PayTask, which hands a signed order string to the Alipay app or
 * its cashier page; neither can be had here, so the stand-in plays the cashier. payV2 blocks like
 * the SDK's and answers in its form (resultStatus, result, memo): an order string without app_id
 * or biz_content is refused (4000); otherwise the user leaves without paying (6001, cancelled):
 * nothing is paid here. Only tests may make it answer paid (setPaidForTests): 9000 with the
 * trade's result for the order's out_trade_no; marking the order paid at the backend replacement
 * is then the test's business.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PayTask {
    private static volatile boolean paidForTests;

    public PayTask(Activity activity) {
    }

    /** For tests only: true makes payments answer paid (9000); false, the default, cancelled. */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                order.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1).replace('+', ' ')));
            }
        }
        JSONObject biz = json(order.get("biz_content"));
        Map<String, String> answer = new HashMap<>();
        answer.put("result", "");
        if (biz == null || !order.containsKey("app_id")) {
            answer.put("resultStatus", "4000");
            answer.put("memo", "订单参数错误");
        } else if (!paidForTests) {
            answer.put("resultStatus", "6001");
            answer.put("memo", "用户中途取消");
        } else {
            Map<String, Object> trade = new HashMap<>();
            trade.put("code", "10000");
            trade.put("msg", "Success");
            trade.put("app_id", order.get("app_id"));
            trade.put("out_trade_no", biz.optString("out_trade_no"));
            trade.put("total_amount", biz.optString("total_amount"));
            trade.put("trade_no", UUID.randomUUID().toString().replace("-", ""));
            answer.put("resultStatus", "9000");
            answer.put("result", new JSONObject(Collections.singletonMap("alipay_trade_app_pay_response",
                    new JSONObject(trade))).toString());
            answer.put("memo", "");
        }
        return answer;
    }

    private static JSONObject json(String text) {
        try {
            return text == null ? null : new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
