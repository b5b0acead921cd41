/*
 * Returns the device model name that the platform build info reports.
 */
package com.cl.test.util;

import android.os.Build;

public class DeviceUtils {
    /**
     * 得到设备的型号。
     *
     * @return 设备型号。
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
