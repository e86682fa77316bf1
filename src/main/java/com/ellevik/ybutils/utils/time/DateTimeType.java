package com.ellevik.ybutils.utils.time;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 时间格式相关常量
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DateTimeType {
    /**
     * 年: 2024
     */
    String YEAR = "yyyy";
    /**
     * 月: 01
     */
    String MONTH = "MM";
    /**
     * 一年内的第几周: 1
     */
    String WEEK_OF_YEAR = "w";
    /**
     * 一月内的第几周: 1
     */
    String WEEK_OF_MONTH = "W";
    /**
     * 几号: 01
     */
    String DAY = "dd";
    /**
     * 星期
     */
    String WEEK_LONG = "E";
    /**
     * 当月内的第几个星期几
     */
    String WEEK_MONTH_7 = "F";
    /**
     * 显示24时: 00
     */
    String HOUR = "HH";
    /**
     * 显示12时: 00
     */
    String HOUR_SHORT = "hh";
    /**
     * 分: 00
     */
    String MINUTE = "mm";
    /**
     * 秒: 00
     */
    String SECOND = "ss";
    /**
     * 毫秒
     */
    String MILLIS = "SS";
    /**
     * 上午/下午: a
     */
    String A = "a";
    /**
     * 时区: z
     */
    String TIME_ZONE = "z";

    /**
     * 时区：Z
     */
    String TIME_ZONE_NUM = "Z";

}
