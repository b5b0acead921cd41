/*
 * Detects two ROM families. One is found by a non-empty system property read through reflection on
 * the hidden SystemProperties class; the other by substrings in the build manufacturer or display
 * string.
 */
package com.cl.test.util;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * 判断系统 ROM 类型
 */
public class RomTypeChecker {
    public static boolean isMiui() {
        return !getSystemProperty("ro.miui.ui.version.name").isEmpty();
    }

    public static boolean isMeizu() {
        return Build.MANUFACTURER.toLowerCase().contains("meizu") || Build.DISPLAY.toLowerCase().contains("flyme");
    }

    private static String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            // The empty default makes an unset property read as empty, and any reflection failure
            // also yields empty, so isMiui answers false in both cases.
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
