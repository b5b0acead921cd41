/*
 * WeChat starts this activity (in <app package>.wxapi, where it delivers) with its answer to a
 * login (SendAuth); the answer goes to WxApiManager, and the activity closes.
 */
package com.shxs.bjkc.wxapi;

import android.app.Activity;
import android.os.Bundle;

import app.wxapi.WxApiManager;

public class WXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxApiManager.getInstance().onIntent(getIntent());
        finish();
    }
}
