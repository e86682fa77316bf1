// Stand-in for TimePickerDialog (com.jzxiang.pickerview) listener.OnDateSetListener: told of the date the user picked.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    /** The user confirmed a date: millseconds is its start (local time). */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
