/*
 * Static access to the application context held in Ktx.app, plus this app's package name and
 * version name read through it. The version falls back to an empty string when the package lookup
 * fails.
 */
package com.cl.test.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.elvofen.mvvm.base.Ktx;

/**
 * 全局上下文与应用信息
 */
public class AppContextHolder {
    /**
     * 获取应用程序上下文（由 {@link Ktx} 在应用启动时保存）。
     */
    public static Context get() {
        return Ktx.app;
    }

    public static String getPackageName() {
        return get().getPackageName();
    }

    /**
     * 当前应用的版本名。
     */
    public static String getAppVersion() {
        try {
            return get().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
