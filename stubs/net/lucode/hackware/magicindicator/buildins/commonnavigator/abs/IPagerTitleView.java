/*
 * Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator, served only
 * by JitPack): one tab title, told when its page is selected or left, and how far the pager has
 * moved towards (enter) or away from (leave) it, from 0 to 1.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent);

    void onEnter(int index, int totalCount, float enterPercent);
}
