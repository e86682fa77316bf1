package com.ellevik.ybcomponent;

/**
 * Page direction of the ybcomponent view pagers: direction 1 is towards the next page (finger to
 * the left), 0 towards the previous one.
 */
public interface OnPageDirectionChangedListener {
    /** While dragging: the page, the offset fraction and pixels, and the direction. */
    void onPageDirection(int position, float offset, int offsetPixels, int direction);

    /** After a page is selected: the new and the previous page and the direction. */
    void onPageDirection(int position, int oldPosition, int direction);

    /** Scroll state: 0 idle, 1 dragging, 2 settling. */
    void onPageDirectionChanged(int state);
}
