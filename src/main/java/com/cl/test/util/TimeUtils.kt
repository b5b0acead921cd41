/*
 * Formats a count of seconds as zero-padded minutes and seconds, either as a clock string or with
 * 分 and 秒 suffixes.
 */
package com.cl.test.util

import java.util.concurrent.TimeUnit

class TimeUtils {

    companion object {
        fun convertSecondsToTime(seconds: Long?): String {
            // Minutes are not capped at 59, so 3725 seconds gives 62 minutes and a 5-second
            // remainder, printed as 62:05.
            val minute = TimeUnit.SECONDS.toMinutes(seconds!!)
            val second = (seconds - TimeUnit.MINUTES.toSeconds(minute))
            return String.format("%02d:%02d", minute, second)
        }

        fun convertSecondsToTimeWord(seconds: Long?): String {
            val minute = TimeUnit.SECONDS.toMinutes(seconds!!)
            val second = (seconds - TimeUnit.MINUTES.toSeconds(minute))
            return String.format("%02d分%02d秒", minute, second)
        }
    }

}
