/*
 * The outcome of a WeChat or Alipay request as the app's callbacks read it: a status ("success",
 * "user_cancel", "auth_fail", "pay_fail", "unknown_error") and, where there is one, its result
 * (the auth code of a login, the error code of a failure, the payment's result).
 */
package app.wxapi;

public class PayResult {
    private final String status;
    private final String result;

    public PayResult(String status) {
        this(status, null);
    }

    public PayResult(String status, String result) {
        this.status = status;
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
