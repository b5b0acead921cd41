/*
 * Reads the device's ANDROID_ID through the application context, returning an empty string when
 * the setting is absent.
 */
package com.cl.test.util;

import android.annotation.SuppressLint;
import android.provider.Settings;

public class AndroidIdUtil {
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String id = Settings.Secure.getString(AppContextHolder.get().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
