/*
 * Formats text for display. Resource strings and format patterns are filled with arguments under
 * the device's default locale. Byte counts become a two-decimal figure with a unit suffix.
 * formatResource looks up its pattern through ResourceUtils and then hands it to format.
 */
package com.cl.test.util;

import androidx.annotation.StringRes;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class FormatUtils {
    /**
     * 格式化字符串中的占位符
     *
     * @param stringId {@link StringRes}
     * @param formatArgs 格式化参数
     * @return 格式化后的字符串
     */
    public static String formatResource(@StringRes int stringId, Object... formatArgs) {
        String format = ResourceUtils.getStringResource(stringId);
        return format(format, formatArgs);
    }

    /**
     * 格式化字符串中的占位符
     *
     * @param format 字符串格式
     * @param formatArgs 格式化参数
     * @return 格式化后的字符串
     */
    public static String format(String format, Object... formatArgs) {
        // The default locale decides the digits and separators used for numeric placeholders. A
        // pattern that does not match its arguments throws IllegalFormatException.
        return String.format(Locale.getDefault(), format, formatArgs);
    }

    /**
     * 将字节数转换为可读的字符串
     *
     * @param size 字节数
     * @return 带单位表示的字节数
     */
    public static String formatFileSize(long size) {
        // All five scales are computed up front from the same byte count by dividing by 1024 again
        // and again, so 1536 gives k = 1.5 and m of about 0.0015.
        double b = size / 1D;
        double k = size / 1024D;
        double m = ((size / 1024D) / 1024D);
        double g = (((size / 1024D) / 1024D) / 1024D);
        double t = ((((size / 1024D) / 1024D) / 1024D) / 1024D);

        // A DecimalFormat built from a pattern uses the default locale's symbols, so the decimal
        // separator may be a comma; the pattern always shows exactly two decimals.
        NumberFormat format = new DecimalFormat("0.00");

        String resultSize;
        String unit;

        // The largest unit whose value reaches 1 is chosen. 1536 bytes fails TB, GB and MB,
        // matches KB and yields "1.50KB"; 500 yields "500.00B". Zero and negative sizes also land
        // in the B branch.
        if (t >= 1) {
            resultSize = format.format(t);
            unit = "TB";
        } else if (g >= 1) {
            resultSize = format.format(g);
            unit = "GB";
        } else if (m >= 1) {
            resultSize = format.format(m);
            unit = "MB";
        } else if (k >= 1) {
            resultSize = format.format(k);
            unit = "KB";
        } else {
            resultSize = format.format(b);
            unit = "B";
        }

        // Number and unit are joined with no space between them.
        return resultSize.concat(unit);
    }
}
