/*
 * Stand-in for the WeChat OpenSDK's request base: its type, and whether it carries what WeChat
 * needs (a request that doesn't is not sent).
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();

    public abstract boolean checkArgs();
}
