/*
 * A one-line text that cycles through the lines it is given, showing the next one every interval
 * milliseconds with a short fade-in, and starting again after the last. VipRechargeActivity shows
 * its banner of recent purchases (tv_banner) with it.
 */
package com.cl.test.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class ScrollTextView extends AppCompatTextView {

    private final List<String> lines = new ArrayList<>();
    private long interval;
    private int index;

    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % lines.size();
            setText(lines.get(index));
            setAlpha(0f);
            animate().alpha(1f).setDuration(300).start();
            postDelayed(this, interval);
        }
    };

    public ScrollTextView(@NonNull Context context) {
        this(context, null);
    }

    public ScrollTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    /**
     * Shows the first line at once and then the following ones, interval ms apart. A second call
     * replaces the lines and restarts from the first.
     */
    public void startScroll(@NonNull List<String> lines, long interval) {
        removeCallbacks(showNext);
        this.lines.clear();
        this.lines.addAll(lines);
        this.interval = interval;
        index = 0;
        setText(lines.isEmpty() ? "" : lines.get(0));
        if (lines.size() > 1) {
            postDelayed(showNext, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(showNext);
        super.onDetachedFromWindow();
    }
}
