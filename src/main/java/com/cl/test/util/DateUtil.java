/*
 * Small time helpers: splitting a countdown into two-digit hours, minutes and seconds, parsing a
 * date string by pattern, reading the clock, and converting a millisecond gap to another unit.
 */
package com.cl.test.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtil {
    /**
     * 倒计时毫秒数拆分为 [时, 分, 秒]，各两位
     */
    public static String[] formatCountDown(long millis) {
        long seconds = millis / 1000;
        // Hours are not capped at 24. For 3,725,000 ms, seconds is 3725, which gives 01, 02 and
        // 05.
        return new String[]{
                String.format(Locale.getDefault(), "%02d", seconds / 3600),
                String.format(Locale.getDefault(), "%02d", seconds % 3600 / 60),
                String.format(Locale.getDefault(), "%02d", seconds % 60)};
    }

    /**
     * 按格式解析日期，返回毫秒时间；无法解析时返回 0
     */
    public static long parse(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * 从 from 到 to 的时间差，按 unit 计
     */
    public static long diff(long from, long to, TimeUnit unit) {
        // TimeUnit.convert truncates, so from 0 to 90,000 ms in minutes gives 1; a to earlier than
        // from gives a negative result.
        return unit.convert(to - from, TimeUnit.MILLISECONDS);
    }
}
