/*
 * Stand-in for the ads SDK's (Pangle/CSJ) load error of a splash request.
 */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final String msg;

    public CSJAdError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
