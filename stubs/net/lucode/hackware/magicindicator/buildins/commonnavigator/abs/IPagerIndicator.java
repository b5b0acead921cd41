/*
 * Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator, served only
 * by JitPack): a view drawn over the titles that marks the current page. Unlike the library it is
 * handed the title views themselves and reads their positions when it draws.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPositionDataProvide(List<View> titleViews);
}
