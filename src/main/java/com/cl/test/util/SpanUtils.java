/*
 * Builds SpannableStringBuilder text with clickable, colored or resized ranges. Each span method
 * takes parallel start and end index arrays, pairs them by position and ignores extra entries in
 * the longer array. The single-range variants wrap their bounds in one-element arrays and
 * delegate. Each call returns a new builder, so spans from separate calls never share one text.
 */
package com.cl.test.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

public class SpanUtils {

    /**
     * colorId here is an already resolved color value, unlike the foreground methods, which take a
     * color resource id.
     */
    public static SpannableStringBuilder setClickableSpan(String text,
                                                          @ColorInt int colorId,
                                                          boolean needUnderline,
                                                          int start,
                                                          int end,
                                                          SpanClickListener listener) {
        return setClickableSpans(text, colorId, needUnderline,
                new int[]{start}, new int[]{end}, listener);
    }

    public static SpannableStringBuilder setClickableSpans(String text,
                                                           @ColorInt int colorId,
                                                           boolean needUnderline,
                                                           int[] startIndexes,
                                                           int[] endIndexes,
                                                           SpanClickListener listener) {

        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        // count is the shorter array length, so starts {0, 5, 9} with ends {3, 7} style only 0–3
        // and 5–7.
        for (int i = 0, count = Math.min(startIndexes.length, endIndexes.length); i < count; i++) {
            // Copying i into an effectively final local lets the anonymous span capture it. The
            // listener receives this range's position in the arrays, not a character index.
            int index = i;
            // setSpan throws IndexOutOfBoundsException when a range lies outside the text or ends
            // before it starts. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of
            // the span.
            builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // With a null listener the ranges are still styled and clickable, but
                            // clicks are ignored.
                            if (listener != null) {
                                listener.onSpanClick(widget, index);
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // Overriding updateDrawState replaces the default link look, so color
                            // and underline come only from the arguments.
                            ds.setColor(colorId);
                            ds.setUnderlineText(needUnderline);
                        }
                    },
                    startIndexes[i], endIndexes[i], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    public static SpannableStringBuilder setForegroundColor(String text,
                                                            @ColorRes int colorId,
                                                            int start,
                                                            int end) {
        return SpanUtils.setForegroundColorSpans(text, colorId,
                new int[]{start}, new int[]{end});
    }

    public static SpannableStringBuilder setForegroundColorSpans(String text,
                                                                 @ColorRes int colorId,
                                                                 int[] startIndexes,
                                                                 int[] endIndexes) {

        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        for (int i = 0, count = Math.min(startIndexes.length, endIndexes.length); i < count; i++) {
            // The color resource is resolved through the application context once per range, and
            // each range gets its own span object.
            builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColorValue(colorId)),
                    startIndexes[i], endIndexes[i], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    public static SpannableStringBuilder setAbsoluteSizeSpans(String text,
                                                              int sp,
                                                              int[] startIndexes,
                                                              int[] endIndexes) {

        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        for (int i = 0, count = Math.min(startIndexes.length, endIndexes.length); i < count; i++) {
            // The sp size is turned into pixels at call time, using the current font scale, and
            // the span receives a plain pixel size.
            builder.setSpan(new AbsoluteSizeSpan(ResourceUtils.spToPx(sp)),
                    startIndexes[i], endIndexes[i], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    /**
     * index is the position of the clicked range in the arrays given to setClickableSpans, and 0
     * for the single-range variant.
     */
    public interface SpanClickListener {
        void onSpanClick(View view, int index);
    }
}
