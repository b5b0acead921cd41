/*
 * Pays an order with the Alipay SDK. PayTask.payV2 blocks until the user leaves the cashier, so it
 * runs on its own thread; the outcome comes back on the main thread as a PayResult: "success" with
 * the SDK's result (9000), "user_cancel" (6001), or "pay_fail" with the result status. A cancelled
 * payment also posts EventMessage(3, "") on EventBus, as WxApiManager posts 2 for WeChat.
 */
package alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.cl.test.util.EventMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import app.wxapi.PayResult;

public class AlipayManager {
    private static final AlipayManager INSTANCE = new AlipayManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AlipayManager getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, String orderBody, ResultCallback callback) {
        new Thread(() -> {
            Map<String, String> answer = new PayTask(activity).payV2(orderBody, true);
            String resultStatus = answer.get("resultStatus");
            mainHandler.post(() -> {
                PayResult result;
                if ("9000".equals(resultStatus)) {
                    result = new PayResult("success", answer.get("result"));
                } else if ("6001".equals(resultStatus)) {
                    result = new PayResult("user_cancel");
                    EventBus.getDefault().post(new EventMessage(3, ""));
                } else {
                    result = new PayResult("pay_fail", resultStatus);
                }
                callback.onResult(result);
            });
        }).start();
    }

    public interface ResultCallback {
        void onResult(PayResult payResult);
    }
}
