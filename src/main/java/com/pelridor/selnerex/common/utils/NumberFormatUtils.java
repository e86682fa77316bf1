/*
 * Static formatters that turn numbers into display strings: whole values without a fraction,
 * counts in K, M or B form, and money with fixed or capped decimals.
 */
package com.pelridor.selnerex.common.utils;

import com.ellevik.ybutils.utils.ObjUtils;

import java.text.DecimalFormat;
import java.util.Locale;

public class NumberFormatUtils {

    public static String formatDoubleDecimalPoint(double n) {
        // The int cast truncates, so only whole values in int range compare equal: 3.0 goes out as
        // 3, while 3.5 and 3e10 stay doubles.
        int n1 = (int) n;
        return n1 == n ? ObjUtils.parseString(n1) : ObjUtils.parseString(n);
    }

    /**
     * 最多保留两位小数
     */
    public static String formatDoubleDecimalPointWithMax2Digit(double n) {
        int n1 = (int) n;
        if (n1 == n) return ObjUtils.parseString(n1);
        // Rounds half-even by DecimalFormat default and drops trailing zeros: 3.14159 gives 3.14.
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        return decimalFormat.format(n);
    }


    /**
     * Short form of a count: below 1000 in full, else in K, M or B with at most scale decimals
     * (cut, not rounded; trailing zeros dropped). 12345 with scale 1 gives "12.3K".
     */
    public static String fastNumberSize(int number, int scale) {
        return fastNumberSize((long) number, scale);
    }

    /**
     * Math.abs(Long.MIN_VALUE) stays negative, so that value is printed in full. The loop only
     * picks the unit, capped at B, so 5e12 gives 5000B. BigDecimal then shifts the exact value and
     * cuts toward zero, so 999999 at scale 0 gives 999K, and a negative scale acts as 0.
     */
    public static String fastNumberSize(long number, int scale) {
        long abs = Math.abs(number);
        if (abs < 1000) return String.valueOf(number);
        String[] units = {"K", "M", "B"};
        double value = number;
        int unit = -1;
        while (Math.abs(value) >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        java.math.BigDecimal shown = java.math.BigDecimal.valueOf(number).movePointLeft(3 * (unit + 1))
                .setScale(Math.max(scale, 0), java.math.RoundingMode.DOWN).stripTrailingZeros();
        return shown.toPlainString() + units[unit];
    }

    /**
     * 美元的展示规则
     */
    public static String getDoubleDollors(double needValue) {
        return needValue == 0 ? "0" : ObjUtils.toPriceDecimal(Locale.US, needValue);
    }

    public static String getDoubleDollors(double needValue, int part) {
        return needValue == 0 ? "0" : ObjUtils.toPriceDecimal(Locale.US, needValue, part);
    }

    //保留两位小数，自动补0
    public static String getDoubleMax2(Double needValue) {
        // Unboxing a null argument throws NullPointerException here.
        if (needValue == 0) {
            return "0.00";
        }

        // Values below 1, negatives included, keep a leading zero and no grouping: 0.5 gives 0.50.
        // From 1 up, 12345.6 gives 12,345.60 under English separators.
        if (needValue < 1) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            decimalFormat.format(needValue);
            return decimalFormat.format(needValue);
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("##,###.00");
            decimalFormat.format(needValue);
            return decimalFormat.format(needValue);
        }
    }
}
