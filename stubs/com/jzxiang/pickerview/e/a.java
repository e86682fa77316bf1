// Stand-in for TimePickerDialog (com.jzxiang.pickerview): e.a is the decompiled name under which the project
// implements the picker's date-set listener.
package com.jzxiang.pickerview.e;

public interface a {
    /** The user confirmed a date: millseconds is its start (local time). */
    void onDateSet(com.jzxiang.pickerview.a timePickerDialog, long millseconds);
}
