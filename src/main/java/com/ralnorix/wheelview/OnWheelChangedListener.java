package com.ralnorix.wheelview;

/**
 * Told when the selected index of a {@link WheelView} changes.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView view, int oldIndex, int newIndex);
}
