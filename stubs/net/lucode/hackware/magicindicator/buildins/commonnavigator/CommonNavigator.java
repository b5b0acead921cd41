/*
 * Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator, served only
 * by JitPack): a horizontally scrolling row of the adapter's title views with its indicator drawn
 * over them. It marks the selected title, blends the two titles a scroll moves between, and keeps
 * the selected title in view.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<View> titleViews = new ArrayList<>();
    private HorizontalScrollView scrollView;
    private int selected = -1;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /**
     * The adapter here has no change notification like the library's notifyDataSetChanged, so a
     * new adapter or changed titles show only when build() runs again: here, or when a
     * MagicIndicator takes this navigator.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (getParent() != null) {
            build();
        }
    }

    /** Creates the title row and the indicator from the adapter and selects the first title. */
    public void build() {
        removeAllViews();
        titles.clear();
        titleViews.clear();
        selected = -1;
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            titleViews.add((View) title);
            row.addView((View) title, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        FrameLayout content = new FrameLayout(context);
        content.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER_HORIZONTAL));
        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator != null) {
            indicator.onPositionDataProvide(titleViews);
            content.addView((View) indicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        scrollView.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (count > 0) {
            onPageSelected(0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titles.size();
        if (position < 0 || position >= count) {
            return;
        }
        if (positionOffset == 0f) {
            select(position);
        } else if (position + 1 < count) {
            // The title at position always leaves and the next one enters, whichever way the pager
            // moves; the library swaps these roles, with the offset reversed, when the scroll goes
            // back.
            titles.get(position).onLeave(position, count, positionOffset);
            titles.get(position + 1).onEnter(position + 1, count, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (position >= 0 && position < titles.size()) {
            select(position);
        }
    }

    private void select(int position) {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                titles.get(i).onSelected(i, count);
            } else {
                titles.get(i).onDeselected(i, count);
            }
        }
        if (position != selected && scrollView != null) {
            View title = titleViews.get(position);
            int left = ((View) title.getParent()).getLeft() + title.getLeft();
            scrollView.smoothScrollTo(left - (scrollView.getWidth() - title.getWidth()) / 2, 0);
        }
        selected = position;
    }
}
