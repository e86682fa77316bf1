package com.pelridor.selnerex.common.ui.me.callback;

/**
 * Told the gender picked in a gender chooser; tag is the picked gender code.
 */
public interface GenderSelectCallBack {

    void resultGender(int tag);
}
