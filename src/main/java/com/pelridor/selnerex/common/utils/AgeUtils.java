/*
 * Turns a millisecond timestamp into an age by formatting it as a year-month-day string and
 * subtracting its year from the current calendar year, so month and day do not affect the result.
 */
package com.pelridor.selnerex.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 年龄换算
 */
public class AgeUtils {
    private static int getAgeFromBirthTime(String birthTimeString) {
        //出生日期  yyyy-MM-dd
        String[] start = birthTimeString.trim().split("-");
        // A string without three dash-separated numeric fields throws here before any subtraction.
        int startYear = Integer.parseInt(start[0]);
        int startMonth = Integer.parseInt(start[1]);
        int startDay = Integer.parseInt(start[2]);
        //得到当前时间的年、月、日
        Calendar cd = Calendar.getInstance();
        int endYear = cd.get(Calendar.YEAR);
        int endMonth = cd.get(Calendar.MONTH) + 1;
        int endDay = cd.get(Calendar.DATE);

        //只按年份相减
        return endYear - startYear;
    }

    public static int getAgeFromBirthTime(long birthTime) {
        //添加date类型参数
        Date birthDate = new Date(birthTime);
        //对date对象进行类型转换
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting uses the default time zone, which decides the year of a timestamp near a year
        // boundary.
        String str = sdf.format(birthDate);
        return getAgeFromBirthTime(str);
    }
}
