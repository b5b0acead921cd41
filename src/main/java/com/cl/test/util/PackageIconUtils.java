/*
 * Answers questions about installed applications through the package manager of the context that
 * AppContextHolder holds, which is fetched again on each call. Lookups by package name do not
 * throw for a missing package: NameNotFoundException becomes an empty path or a null icon.
 */
package com.cl.test.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * 已安装应用：列表、安装包路径和图标
 */
public class PackageIconUtils {
    public static PackageManager getPackageManager() {
        return AppContextHolder.get().getPackageManager();
    }

    public static List<ApplicationInfo> getInstalledApps() {
        // No flags are passed, so each entry comes without its metaData bundle.
        return getPackageManager().getInstalledApplications(0);
    }

    /** 应用的安装包（apk）路径，找不到该应用时为空串 */
    public static String getAppInstallPath(String packageName) {
        try {
            return getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static Drawable getPackageIcon(String packageName) {
        try {
            return getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
