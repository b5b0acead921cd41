/*
 * Holds one shared instance whose getOaid returns an empty string on every call.
 */
package com.cl.test.util;

/**
 * 设备 OAID。此处没有 OAID 提供方（移动安全联盟 SDK），因此返回空字符串。
 */
public class OaidHelper {
    private static final OaidHelper INSTANCE = new OaidHelper();

    public static OaidHelper getInstance() {
        return INSTANCE;
    }

    public String getOaid() {
        return "";
    }
}
