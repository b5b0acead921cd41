/*
 * Stand-in for the WeChat OpenSDK's factory: the handle it gives talks to WXAppStandIn, which plays
 * the WeChat app.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXAppStandIn(context);
    }
}
