/*
 * Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator, served
 * only by JitPack): a rounded line along the bottom of the titles under the current page, sliding
 * with the pager's scroll. Mode MODE_WRAP_CONTENT makes it as wide as the title's text, any other
 * mode as wide as the title view.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode = MODE_MATCH_EDGE;
    private List<Integer> colors;
    private List<View> titleViews;
    private int position;
    private float positionOffset;
    private final float lineHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        this.titleViews = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (positionOffset == 0f) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleViews == null || position < 0 || position >= titleViews.size()) {
            return;
        }
        View current = titleViews.get(position);
        View next = position + 1 < titleViews.size() ? titleViews.get(position + 1) : current;
        float left = left(current) + (left(next) - left(current)) * positionOffset;
        float right = right(current) + (right(next) - right(current)) * positionOffset;
        // The line keeps the current page's colour all through a scroll, where the library blends
        // it towards the next page's colour by the scroll offset.
        paint.setColor(colors == null || colors.isEmpty() ? 0xFF000000
                : colors.get(position % colors.size()));
        line.set(left, getHeight() - lineHeight, right, getHeight());
        // The corners are rounded by half the line height here, while the library's round radius
        // defaults to 0, a square-cornered line.
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }

    private float left(View title) {
        return center(title) - width(title) / 2;
    }

    private float right(View title) {
        return center(title) + width(title) / 2;
    }

    /** The title's centre in this view, which lies over the row that holds the titles. */
    private float center(View title) {
        return ((View) title.getParent()).getLeft() + (title.getLeft() + title.getRight()) / 2f;
    }

    private float width(View title) {
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            TextView text = (TextView) title;
            return text.getPaint().measureText(text.getText().toString());
        }
        return title.getWidth();
    }
}
