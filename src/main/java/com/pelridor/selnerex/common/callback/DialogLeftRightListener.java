package com.pelridor.selnerex.common.callback;

/**
 * The two buttons of a left/right choice dialog; the left one reports the value the dialog was
 * made for (a mic position, an id).
 */
public interface DialogLeftRightListener {

    void leftClick(int value);

    void rightClick();
}
