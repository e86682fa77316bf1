package com.pelridor.selnerex.common.ui.me.callback;

/**
 * Told the date picked in the birthday picker (year, month and day as shown, two-digit month and
 * day); tag tells pickers apart.
 */
public interface BirthDaysCallBack {

    void getBirthDay(String year, String month, String day, int tag);
}
