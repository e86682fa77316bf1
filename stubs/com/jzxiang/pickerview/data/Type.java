// Stand-in for TimePickerDialog (com.jzxiang.pickerview) data.Type: which wheels the picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    /** Year, month and day. */
    YEAR_MONTH_DAY
}
