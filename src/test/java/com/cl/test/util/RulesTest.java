/*
 * Checks pure helper rules with fixed inputs: SignUtils' request signature, FormatUtils' size
 * text, the TimeUtils and DateUtil countdown text, and when CheckVipBean counts as permanent VIP.
 * vipUntil builds a bean whose vip_date lies a given number of milliseconds from now.
 */
package com.cl.test.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cl.test.bean.CheckVipBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The rules the account, VIP and file jobs rest on: request signature, sizes, countdowns, permanent VIP. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void signSortsParametersAndAppendsKey() throws Exception {
        // Insertion order code-last is deliberately unsorted; the expected string shows keys
        // sorted to code, oaid, user_id, each written as key=value without separators, with the
        // key text appended.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("user_id", 42);
        params.put("code", "vip_year");
        // A null value still contributes its key, as the empty value in oaid= shows.
        params.put("oaid", null);
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest("code=vip_yearoaid=user_id=42YOUR_SIGN_KEY".getBytes(StandardCharsets.UTF_8));
        // %032x keeps leading zeros, so the hex digest is always 32 characters.
        assertEquals(String.format("%032x", new BigInteger(1, digest)), SignUtils.signParams(params));
        // An empty map signs to an empty string, not to a hash of the key alone.
        assertEquals("", SignUtils.signParams(new LinkedHashMap<>()));
    }

    @Test
    public void fileSizeTakesTheLargestUnitOfOneOrMore() {
        assertEquals("0.00B", FormatUtils.formatFileSize(0));
        assertEquals("1.00KB", FormatUtils.formatFileSize(1024));
        // 1536 / 1024 = 1.5, shown with two decimals.
        assertEquals("1.50KB", FormatUtils.formatFileSize(1536));
        assertEquals("2.00MB", FormatUtils.formatFileSize(2L * 1024 * 1024));
        // 3328 MB / 1024 = 3.25, so GB is the largest unit still at least one.
        assertEquals("3.25GB", FormatUtils.formatFileSize(3328L * 1024 * 1024));
        // 1126 / 1024 = 1.0996, rounded to 1.10.
        assertEquals("1.10TB", FormatUtils.formatFileSize(1126L * 1024 * 1024 * 1024));
    }

    @Test
    public void secondsShowAsUncappedMinutes() {
        // 3725 s is 62 minutes 5 seconds; the minutes are not folded into hours.
        assertEquals("62:05", TimeUtils.Companion.convertSecondsToTime(3725L));
        assertEquals("00分09秒", TimeUtils.Companion.convertSecondsToTimeWord(9L));
    }

    @Test
    public void countDownSplitsMinutesAndSeconds() {
        // 9 min 7.999 s gives seconds 07, so the remainder is truncated, not rounded.
        String[] parts = DateUtil.formatCountDown(9 * 60 * 1000L + 7 * 1000L + 999);
        assertEquals("09", parts[1]);
        assertEquals("07", parts[2]);
    }

    @Test
    public void vipIsForeverFromEightYearsAhead() {
        // 2922 days is eight years including two leap days (8 × 365 + 2), while 2918 falls just
        // short.
        assertTrue(vipUntil(TimeUnit.DAYS.toMillis(2922)).isForeverVip());
        assertFalse(vipUntil(TimeUnit.DAYS.toMillis(2918)).isForeverVip());
        // A bean with no vip_date is never permanent.
        assertFalse(new CheckVipBean().isForeverVip());
    }

    private static CheckVipBean vipUntil(long fromNow) {
        CheckVipBean bean = new CheckVipBean();
        bean.setVip_date(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis() + fromNow)));
        return bean;
    }
}
