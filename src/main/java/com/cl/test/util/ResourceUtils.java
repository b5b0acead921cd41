/*
 * Reads resources and display metrics through the application context from AppContextHolder, so no
 * Activity is needed. String and color lookup, screen size in pixels, status bar height and unit
 * conversion all go through getResources. Resources are fetched again on each call.
 */
package com.cl.test.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class ResourceUtils {
    /**
     * 根据资源{@code id}获取{@code String}。
     */
    public static String getStringResource(int id) {
        return getResources().getString(id);
    }

    /**
     * 获取应用程序上下文对象。
     *
     * @return 返回应用程序上下文。
     */
    public static Context getAppContext() {
        return AppContextHolder.get();
    }

    /**
     * 获取应用程序的Resources对象。
     *
     * @return 返回一个<code>Resources</code>对象。
     */
    public static Resources getResources() {
        return getAppContext().getResources();
    }

    /**
     * 获取屏幕高度。
     *
     * @return 返回屏幕高度。
     */
    public static int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕宽度。
     *
     * @return 返回屏幕宽度。
     */
    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取statusBar高度
     */
    public static float getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the system dimension is not found, which leaves the result
        // at 0. The int pixel size is widened to float on return.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取颜色值
     *
     * @param colorRes {@link ColorRes}
     * @return 颜色值
     */
    public static int getColorValue(@ColorRes int colorRes) {
        return ContextCompat.getColor(ResourceUtils.getAppContext(), colorRes);
    }

    /**
     * dp转成px
     *
     * @param dp dp数值
     * @return 转成px的像素值
     */
    public static int dpToPx(int dp) {
        float density = ResourceUtils.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive input: 10 dp at
        // density 2.75 is 27.5 + 0.5 = 28 px. Truncation goes toward zero for negative input, so
        // -10 dp gives -27.
        return (int) ((float) dp * density + 0.5f);
    }

    /**
     * sp转成px
     *
     * @param sp sp数值
     * @return 转成px的像素值
     */
    public static int spToPx(int sp) {
        float scaledDensity = ResourceUtils.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font scale, so the same sp gives more pixels when
        // system text is enlarged. Rounding works as in dpToPx.
        return (int) ((float) sp * scaledDensity + 0.5f);
    }
}
