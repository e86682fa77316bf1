// Stand-in for a tab-indicator library (the app holds its own copy of it): IPagerIndicator, a shared mark under the
// titles that follows the pager (the app's adapters supply none and draw the mark inside each title).
package com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
