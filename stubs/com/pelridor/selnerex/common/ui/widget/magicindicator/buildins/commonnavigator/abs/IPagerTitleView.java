// Stand-in for a tab-indicator library (the app holds its own copy of it): IPagerTitleView, one tab title that is told
// when its page becomes (or stops being) the current one and how far a swipe has moved towards or away from it.
package com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
