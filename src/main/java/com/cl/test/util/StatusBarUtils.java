/*
 * Adjusts a Window's system bars: edge-to-edge layout with transparent bars, navigation bar color,
 * and whether status bar icons are drawn dark for a light background. setStatusBarDarkMode uses
 * RomTypeChecker to choose between two vendor-specific reflective paths and the standard system UI
 * flag. Both reflective paths fall back to the standard flag when any reflection step throws.
 * setStatusBarStyle replaces all system UI visibility flags, so it must run before the icon-color
 * setters, or it clears the light-status-bar flag they set.
 */
package com.cl.test.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * 获取 statusBar 高度
     *
     * @param context 上下文
     * @return 返回 statusBar 高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // This is the same lookup as ResourceUtils.getStatusBarHeight, but through the given
        // context and returning int. It gives 0 when the system dimension is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置导航栏颜色。
     *
     * @param window 窗口
     * @param color 导航栏颜色
     */
    public static void setNavigationBarColor(@NonNull Window window, @ColorInt int color) {
        window.setNavigationBarColor(color);
    }

    /**
     * 原生api设置状态栏风格
     *
     * @param window  窗口
     * @param isLight 是否为亮色
     */
    public static void setLightStatusBarFlag(@NonNull Window window, boolean isLight) {
        View decor = window.getDecorView();
        // Reading the current flags and changing one bit preserves the other visibility flags,
        // such as those set by setStatusBarStyle.
        int flags = decor.getSystemUiVisibility();
        if (isLight) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 设置小米的状态栏文字和图标颜色
     *
     * @param window  窗口
     * @param isLight 是否为亮色
     */
    @SuppressLint("PrivateApi")
    public static void setMiuiStatusBarDarkMode(@NonNull Window window, boolean isLight) {
        try {
            Class<? extends Window> clazz = window.getClass();
            // Each reflective step throws if the vendor class, field or method is absent, which
            // lands in the catch below.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            // Both invocations pass the flag as the second argument. The first also passes it as
            // the first argument to turn dark text on, and the second passes 0 to turn it off.
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (isLight) {
                // 黑色字体
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                // 清除黑色字体
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
            // On success the standard flag is set as well, so both mechanisms agree.
            setLightStatusBarFlag(window, isLight);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including the class not existing on other ROMs, falls back to the
            // standard flag alone.
            setLightStatusBarFlag(window, isLight);
        }
    }

    /**
     * 设置状态栏风格以及颜色
     *
     * @param window  窗口
     * @param isLight 是否为亮色
     */
    public static void setStatusBarStyle(@NonNull Window window, boolean isLight) {
        // 根据条件设置systemUiVisibility
        int uiVisibility = isLight ?
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                :
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        // 应用UI可见性标志
        window.getDecorView().setSystemUiVisibility(uiVisibility);

        // 设置窗口标志
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The setSystemUiVisibility call above replaced every existing flag, including the
        // light-status-bar bit. With isLight true, content is also laid out behind the navigation
        // bar; otherwise it goes only behind the status bar. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // lets the window draw bar backgrounds, which is what makes these colors take effect.
        window.setStatusBarColor(Color.TRANSPARENT);
        // This overrides any earlier setNavigationBarColor call, so that call must come afterwards
        // to get a non-transparent navigation bar.
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * 设置魅族状态栏图标和字体颜色
     *
     * @param window  窗口
     * @param isLight 是否为亮色
     */
    public static void setMeizuStatusBarDarkIcon(@NonNull Window window, boolean isLight) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The bit comes from a static field, hence the null receiver, while the current flags
            // come from this window's LayoutParams instance.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (isLight) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // setAttributes pushes the modified parameters back so the window applies them. Unlike
            // the other vendor path, success here leaves the standard flag untouched.
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the standard flag when the vendor fields do not exist.
            setLightStatusBarFlag(window, isLight);
        }
    }

    /**
     * 改变statusBar前景色
     */
    public static void setStatusBarDarkMode(Window window, boolean darkMode) {
        // The boolean is passed unchanged as isLight, so true asks for dark status bar icons on
        // every path.
        if (RomTypeChecker.isMiui()) {
            setMiuiStatusBarDarkMode(window, darkMode);
        } else if (RomTypeChecker.isMeizu()) {
            setMeizuStatusBarDarkIcon(window, darkMode);
        } else {
            setLightStatusBarFlag(window, darkMode);
        }
    }
}
