package com.ellevik.ybutils.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.Size;

import com.ellevik.ybutils.utils.log.LogUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ObjUtils {
    private static final char PERIOD = '.';//句点/句号
    /**
     * The index is the power of the divisor. Index 0 is the empty unit for values below one step.
     */
    private static final String[] mDefShorthandUnit = new String[] {
            "", "K","M","B"
    };

    /**
     * 短缩词
     * @param locale 当前语言
     * @param value 小于等于0原值返回
     * @param calcUnit 计算的单位。1024等
     * @param decPlaces 小数点保留位数
     * @param useDecimalFormat 是否使用{@link DecimalFormat#format(Object)}方法
     * @param units 单位
     * @return [0] 数值（保留几位小数）
     *          [1] 单位（超出单位范围取最大）
     */
    @NonNull @Size(max = 2, min = 2)
    public static String[] toShorthand(Locale locale, double value,
                                       int calcUnit, int decPlaces,
                                       boolean useDecimalFormat, String... units) {
        // A missing or empty units list falls back to the four default units.
        if(units == null || units.length == 0)
            units = mDefShorthandUnit;
        // Zero, negative values and a negative calcUnit are returned unscaled, with the first
        // unit.
        if(value <= 0 || calcUnit < 0)
            return new String[] {parseString(value),units[0]};
        //转换成以calcUnit为底的对数
        final double dLn = Math.log(value);
        final double cLn = Math.log(calcUnit);
        // level is the power of calcUnit that the value is divided by. For example, 2048 with
        // calcUnit 1024 gives a log ratio of 1.1, so level is 1, the value becomes 2 and the unit
        // comes from units[1].
        final int level = Math.min(parseInt(dLn / cLn), units.length - 1);
        //result:要返回的数 level:表示单位
        value /= Math.pow(calcUnit, level);
        // This logs at error level on every call and formats the value a second time for the
        // message.
        LogUtil.e("TAG",
                "Memory -> result:%s, format:%s",
                value, toDecimalFormat(locale,value,decPlaces));
        // The two branches round differently. String.format rounds half-up, while toDecimalFormat
        // is called with RoundingMode.DOWN and so truncates. For example, 1.999 with decPlaces 2
        // gives "2.00" here but "1.99" with useDecimalFormat. Both use the locale's decimal
        // separator.
        return new String[] {
                useDecimalFormat ?
                        toDecimalFormat(locale,value,decPlaces) :
                        String.format(
                                locale,
                                "%." + decPlaces + "f",
                                value
                        ),
                units[Math.max(0,Math.min(level,units.length - 1))]
        };
    }

    /**
     * 短缩词({@link #toShorthand(Locale, double, int, int, boolean, String...)})
     */
    @NonNull @Size(max = 2, min = 2)
    public static String[] toShorthand(Locale locale,
                                       double value,
                                       int calcUnit, int decPlaces,
                                       String... units){
        return toShorthand(
                locale,value,calcUnit,decPlaces,false,units
        );
    }

    /**
     * 短缩词({@link #toShorthand(Locale, double, int, int, boolean, String...)})
     */
    @NonNull @Size(max = 2, min = 2)
    public static String[] toShorthand(double value,
                                       int calcUnit, int decPlaces,
                                       String... units){
        // The locale comes from LocaleUtil when not given.
        return toShorthand(LocaleUtil.getLocale(),value,calcUnit,decPlaces,units);
    }

    /**
     * 短缩词{@link #toShorthand(Locale, double, int, int, boolean, String...)}<br/><br/>
     * 默认保留个位、不使用{@link DecimalFormat#format(Object)}方法
     */
    @NonNull @Size(max = 2, min = 2)
    public static String[] toShorthand(double value,
                                       int calcUnit, String... units){
        // decPlaces 0 prints no fraction, and String.format rounds half-up to an integer.
        return toShorthand(LocaleUtil.getLocale(),value,calcUnit,0,units);
    }

    /**
     * 数字短缩词<br/><br/>
     * 1,000 -> n千 1k 1,000,000 -> m万 1m 以此类推
     * @param context 上下文
     * @param locale 当前语言
     * @param size 要转换的数据大小 int/long字段也可以直接传
     * @param decPlaces 小数点保留位数
     * @param useDecimalFormat 是否使用{@link DecimalFormat#format(Object)}方法
     * @return [0]value [1]unit  int=value+unit
     */
    public static String[] toNumberSizeOfSplit(Context context, Locale locale,
                                               double size, int decPlaces,
                                               boolean useDecimalFormat) {
        // Numbers are scaled by 1000, with units from the resource array or the default "", K, M,
        // B.
        String[] value = toShorthand(
                locale,size,1000,decPlaces,useDecimalFormat,
                getUnit(
                        context, R.array.stringToNumberSize, mDefShorthandUnit
                )
        );
        // The split only recognises '.' as the separator. A whole fraction of zeros is dropped, so
        // "2.0" becomes "2" while "2.5" is kept. In a locale whose decimal separator is ',', the
        // text has no '.' and is left as it is.
        String[] split = value[0].split("\\.");
        if(split.length >= 2)
            value[0] = parseDouble(split[1]) == 0 ? split[0] : value[0];
        return value;
    }

    /**
     * @see #toNumberSizeOfSplit(Context, Locale, double, int, boolean)
     */
    public static String[] toNumberSizeOfSplit(Context context,
                                               double size, int decPlaces,
                                               boolean useDecimalFormat) {
        return toNumberSizeOfSplit(
                context,LocaleUtil.getLocale(),size,decPlaces,useDecimalFormat
        );
    }

    /**
     * @see #toNumberSizeOfSplit(Context, Locale, double, int, boolean)
     */
    public static String[] toNumberSizeOfSplit(Context context, Locale locale,
                                               double size, boolean useDecimalFormat) {
        // One decimal place by default.
        return toNumberSizeOfSplit(context, locale, size, 1, useDecimalFormat);
    }

    /**
     * @see #toNumberSizeOfSplit(Context, Locale, double, int, boolean)
     */
    public static String[] toNumberSizeOfSplit(Context context, Locale locale,
                                               double size) {
        return toNumberSizeOfSplit(context, locale, size, false);
    }

    /**
     * @see #toNumberSizeOfSplit(Context, Locale, double, int, boolean)
     */
    public static String[] toNumberSizeOfSplit(Context context,
                                               double size, boolean useDecimalFormat) {
        return toNumberSizeOfSplit(context, size, 1, useDecimalFormat);
    }

    /**
     * @see #toNumberSizeOfSplit(Context, Locale, double, int, boolean)
     */
    public static String[] toNumberSizeOfSplit(Context context,
                                               double size, int decPlaces) {
        return toNumberSizeOfSplit(context, size, decPlaces, false);
    }

    /**
     * @see #toNumberSizeOfSplit(Context, Locale, double, int, boolean)
     */
    public static String[] toNumberSizeOfSplit(Context context,
                                               double size) {
        return toNumberSizeOfSplit(context, size, false);
    }

    /**
     * 数字短缩词<br/><br/>
     * 1,000 -> n千 1k 1,000,000 -> m万 1m 以此类推
     * @param context 上下文
     * @param locale 当前语言
     * @param size 要转换的数据大小 int/long字段也可以直接传
     * @param decPlaces 小数点保留位数
     * @param useDecimalFormat 是否使用{@link DecimalFormat#format(Object)}方法
     * @return 合并之后的数字大小（value+unit）
     */
    public static String toNumberSize(Context context, Locale locale,
                                      double size, int decPlaces,
                                      boolean useDecimalFormat) {
        String[] value = toNumberSizeOfSplit(
                context, locale, size, decPlaces, useDecimalFormat
        );
        // This joins the number and unit with no space between them.
        return value[0] + value[1];
    }

    /**
     * @see #toNumberSize(Context, Locale, double, int, boolean)
     */
    public static String toNumberSize(Context context,
                                      double size, int decPlaces,
                                      boolean useDecimalFormat) {
        return toNumberSize(
                context, LocaleUtil.getLocale(),
                size, decPlaces, useDecimalFormat
        );
    }

    /**
     * @see #toNumberSize(Context, Locale, double, int, boolean)
     */
    public static String toNumberSize(Context context, Locale locale,
                                      double size, int decPlaces) {
        return toNumberSize(context, locale, size, decPlaces, false);
    }

    /**
     * @see #toNumberSize(Context, Locale, double, int, boolean)
     */
    public static String toNumberSize(Context context, Locale locale,
                                      double size, boolean useDecimalFormat) {
        return toNumberSize(context, locale, size, 1, useDecimalFormat);
    }

    /**
     * @see #toNumberSize(Context, Locale, double, int, boolean)
     */
    public static String toNumberSize(Context context, Locale locale,
                                      double size) {
        return toNumberSize(context, locale, size, false);
    }

    /**
     * @see #toNumberSize(Context, Locale, double, int, boolean)
     */
    public static String toNumberSize(Context context,
                                      double size, int decPlaces) {
        return toNumberSize(context, size, decPlaces, false);
    }

    /**
     * @see #toNumberSize(Context, Locale, double, int, boolean)
     */
    public static String toNumberSize(Context context,
                                      double size) {
        return toNumberSize(context, size, 1);
    }

    /**
     * 内存大小短缩词<br/><br/>
     * 以1024为单位换算，例：传入2048则输出2KB
     * @param context 上下文
     * @param size 要转换的数据大小 int/long字段也可以直接传
     * @param decPlaces 小数点保留位数
     * @return [0]value [1]unit  int=value+unit
     */
    public static String[] toMemorySizeOfSplit(Context context, Locale locale,
                                               double size, int decPlaces) {
        // Without a context or its Resources, the size is returned unscaled with an empty unit.
        if(context == null || context.getResources() == null)
            return new String[] {parseString(size),""};
        // Sizes are scaled by 1024. The string array resource is used whenever Resources exist;
        // the listed units apply only as the fallback.
        return toShorthand(
                locale, size, 1024, decPlaces,
                getUnit(
                        context, R.array.stringToMemorySize,
                        "B","KB","MB","GB","TB","PB","EB",
                        "ZB","YB","BB","NB","DB","CB"
                )
        );
    }

    /**
     * @see #toMemorySizeOfSplit(Context, Locale, double, int)
     */
    public static String[] toMemorySizeOfSplit(Context context,
                                               double size, int decPlaces) {
        return toMemorySizeOfSplit(context, LocaleUtil.getLocale(), size, decPlaces);
    }

    /**
     * @see #toMemorySizeOfSplit(Context, Locale, double, int)
     */
    public static String[] toMemorySizeOfSplit(Context context, Locale locale,
                                               double size) {
        // Two decimal places by default for memory sizes.
        return toMemorySizeOfSplit(context, locale, size, 2);
    }

    /**
     * @see #toMemorySizeOfSplit(Context, Locale, double, int)
     */
    public static String[] toMemorySizeOfSplit(Context context,
                                               double size) {
        return toMemorySizeOfSplit(context, size, 2);
    }

    /**
     * 内存大小短缩词<br/><br/>
     * 以1024为单位换算，例：传入2048则输出2KB
     * @param context 上下文
     * @param locale 当前语言
     * @param size 要转换的数据大小 int/long字段也可以直接传
     * @param decPlaces 小数点保留位数
     * @return 合并之后的数字大小
     */
    public static String toMemorySize(Context context, Locale locale,
                                      double size, int decPlaces){
        String[] value = toMemorySizeOfSplit(context, locale, size, decPlaces);
        return value[0] + value[1];
    }

    /**
     * @see #toMemorySize(Context, Locale, double, int)
     */
    public static String toMemorySize(Context context, Locale locale,
                                      double size){
        return toMemorySize(context, locale, size, 2);
    }

    /**
     * @see #toMemorySize(Context, Locale, double, int)
     */
    public static String toMemorySize(Context context,
                                      double size, int decPlaces){
        return toMemorySize(context, LocaleUtil.getLocale(), size, decPlaces);
    }

    /**
     * @see #toMemorySize(Context, Locale, double, int)
     */
    public static String toMemorySize(Context context, double size){
        return toMemorySize(context, size, 2);
    }

    /**
     * 内存大小短缩词{@link #toMemorySizeOfSplit(Context, Locale, double, int)}
     * @param context 上下文
     * @param locale 当前语言
     * @param size 要转换的数据大小 int/long字段也可以直接传
     * @param decPlaces 小数点后保留位数，默认2位
     * @return 数值部分（不含单位）
     */
    public static double toMemorySizeOfDouble(Context context, Locale locale,
                                              double size, int decPlaces){
        String[] value = toMemorySizeOfSplit(
                context, locale, size, decPlaces
        );
        // The number text was formatted with the locale, so what is parsed back depends on that
        // locale's decimal separator.
        return parseDouble(value[0]);
    }

    /**
     * @see #toMemorySizeOfDouble(Context, Locale, double, int)
     */
    public static double toMemorySizeOfDouble(Context context, Locale locale,
                                              double size){
        return toMemorySizeOfDouble(context, locale, size, 2);
    }

    /**
     * @see #toMemorySizeOfDouble(Context, Locale, double, int)
     */
    public static double toMemorySizeOfDouble(Context context, double size){
        return toMemorySizeOfDouble(context, size, 2);
    }
    /**
     * @see #toMemorySizeOfDouble(Context, Locale, double, int)
     */
    public static double toMemorySizeOfDouble(Context context,
                                              double size, int decPlaces){
        return toMemorySizeOfDouble(
                context, LocaleUtil.getLocale(), size, decPlaces
        );
    }

    /**
     *
     * 将两个值分别加到数组的头尾
     * @param arr1Head 加到头部的值
     * @param arr2End 加到尾部的值
     * @param arr3 原数组
     * @return 结合之后的数组
     */
    public static int[] toNewIntArrays(int arr1Head, int arr2End, @Nullable int[] arr3){
        int[] newArrays = null;
        // Null or empty arr3 yields just {arr1Head, arr2End}.
        if(arr3 != null && arr3.length > 0){
            newArrays = new int[arr3.length + 2];
            newArrays[0] = arr1Head;
            newArrays[newArrays.length - 1] = arr2End;
            // The original values go into slots 1 to length. For example, head 1, end 9 and {5, 6}
            // give {1, 5, 6, 9}.
            System.arraycopy(arr3, 0, newArrays, 1, arr3.length);
        }
        return newArrays == null ? new int[] { arr1Head, arr2End } : newArrays;
    }

    private static String[] getUnit(Context context, @ArrayRes int array,
                                    String... def){
        Resources res = context == null ? null :
                context.getResources();
        // The resource array wins whenever Resources are available; def is used only when the
        // context or its Resources are null.
        return res == null ? def : res.getStringArray(array);
    }

    /**
     * 格式化小数
     * @param locale 本地化对象
     * @param formatRule 要格式化的规则 如"###,###,###,###"
     * @param value 要格式化的数
     * @param decPlaces 保留的位数
     * @param roundingMode
     *        {@link RoundingMode#UP}、{@link RoundingMode#DOWN}、...
     * @return 返回格式化的值
     */
    public static String toDecimalFormat(Locale locale, String formatRule, double value,
                                         int decPlaces, RoundingMode roundingMode){
        // Any failure, such as a pattern that DecimalFormat rejects or a NumberFormat that is not
        // a DecimalFormat, falls back to the plain string of the value.
        try{
            // A null locale falls back to LocaleUtil.getLocale().
            locale = locale == null ? LocaleUtil.getLocale() : locale;
            StringBuilder rule = new StringBuilder();
            //添加基本规则
            rule.append(formatRule);
            //添加保留位数（精度）
            if(decPlaces > 0){
                rule.append(".");
                for (int i = 0; i < decPlaces; i++)
                    rule.append("0");
            }
            DecimalFormat format = (DecimalFormat)NumberFormat.getInstance(locale);
            format.setRoundingMode(roundingMode);
            // The locale's symbols set the grouping and decimal separators in the output.
            format.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(locale));
            format.applyPattern(rule.toString());
            // BigDecimal.valueOf goes through the double's shortest decimal text, so DOWN rounding
            // cuts the digits as printed. For example, 0.3 at one place stays "0.3" instead of
            // falling to "0.2" from its binary expansion.
            return format.format(BigDecimal.valueOf(value));
        }catch(Exception e){
            e.printStackTrace();
        }
        return parseString(value);
    }

    /**
     * @see #toDecimalFormat(Locale, String, double, int, RoundingMode)
     */
    public static String toDecimalFormat(String formatRule, double value,
                                         int decPlaces, RoundingMode roundingMode){
        return toDecimalFormat(
                LocaleUtil.getLocale(),
                formatRule, value, decPlaces, roundingMode
        );
    }

    /**
     * @see #toDecimalFormat(Locale, String, double, int, RoundingMode)
     */
    public static String toDecimalFormat(Locale locale, double value,
                                         int decPlaces, RoundingMode roundingMode){
        return toDecimalFormat(locale, "##0",
                value, decPlaces, roundingMode
        );
    }

    /**
     * @see #toDecimalFormat(Locale, String, double, int, RoundingMode)
     */
    public static String toDecimalFormat(String formatRule, double value,
                                         RoundingMode roundingMode){
        return toDecimalFormat(formatRule, value, 2, roundingMode);
    }

    /**
     * @see #toDecimalFormat(Locale, String, double, int, RoundingMode)
     */
    public static String toDecimalFormat(double value, RoundingMode roundingMode){
        return toDecimalFormat("##0", value, roundingMode);
    }

    /**
     * @see #toDecimalFormat(Locale, String, double, int, RoundingMode)
     */
    public static String toDecimalFormat(Locale locale, String formatRule,
                                         double value, int decPlaces){
        // Overloads without a RoundingMode truncate with DOWN.
        return toDecimalFormat(
                locale, formatRule, value, decPlaces, RoundingMode.DOWN
        );
    }

    /**
     * @see #toDecimalFormat(Locale, String, double, int, RoundingMode)
     */
    public static String toDecimalFormat(String formatRule, double value, int decPlaces){
        return toDecimalFormat(formatRule, value, decPlaces, RoundingMode.DOWN);
    }

    /**
     * @see #toDecimalFormat(Locale, String, double, int, RoundingMode)
     */
    public static String toDecimalFormat(Locale locale, double value, int decPlaces){
        return toDecimalFormat(locale, value, decPlaces, RoundingMode.DOWN);
    }

    /**
     * @see #toDecimalFormat(Locale, String, double, int, RoundingMode)
     */
    public static String toDecimalFormat(Locale locale, String formatRule, double value){
        return toDecimalFormat(locale, formatRule, value, 0);
    }

    /**
     * @see #toDecimalFormat(Locale, String, double, int, RoundingMode)
     */
    public static String toDecimalFormat(Locale locale, double value){
        return toDecimalFormat(locale, value, 0);
    }
    /**
     * @see #toDecimalFormat(Locale, String, double, int, RoundingMode)
     */
    public static String toDecimalFormat(String formatRule, double value){
        return toDecimalFormat(
                LocaleUtil.getLocale(), formatRule, value
        );
    }

    /**
     * @see #toDecimalFormat(Locale, String, double, int, RoundingMode)
     */
    public static String toDecimalFormat(double value){
        return toDecimalFormat(LocaleUtil.getLocale(), value);
    }

    /**
     * 返回-英文和数字-验证
     * @param src 要验证的字符串
     * @param englishNum 英文的最少个数
     * @param numberNum 数字的最少个数
     * @return 是否符合
     */
    public static boolean isEnglishAndNumber(String src, int englishNum, int numberNum){
        // Null or empty input is false even when both minimums are 0.
        if(TextUtils.isEmpty(src))
            return false;
        char c;
        int english = 0, number = 0;
        boolean result = false;
        for (int i = 0; i < src.length(); i++) {
            c = src.charAt(i);
            if(isEnglishChar(c)) english++;
            if(isNumber(c)) number++;
        }
        // True only when both minimums are met and every character is an ASCII letter or digit.
        // For example, "ab12" passes with (1, 1) but "ab_12" does not.
        if(english >= englishNum &&
           number >= numberNum)
            result = (english + number) == src.length();
        return result;
    }

    /**
     * 返回-英文和数字-验证（英文和数字各至少1个）
     * @see #isEnglishAndNumber(String, int, int)
     */
    public static boolean isEnglishAndNumber(String src){
        return isEnglishAndNumber(src, 1, 1);
    }

    /**
     * 验证是否为英文
     * @param src 要验证的字符串
     * @return 是否为英文
     */
    public static boolean isEnglishChar(String src){
        // Null or empty input is false.
        if(TextUtils.isEmpty(src))
            return false;
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            if(!isEnglishChar(c)) return false;
        }
        return true;
    }

    /**
     * 验证是否为英文
     * @param src 要验证的字符串
     * @return 是否为英文
     */
    public static boolean isEnglishChar(char src){
        // Only ASCII letters count; accented and full-width letters are rejected.
        return ( src >= 'A' && src <= 'Z' ) ||
               ( src >= 'a' && src <= 'z' );
    }

    /**
     * 返回-英文或数字-验证（全英文或数字，或两者混合皆可）
     * @param src 要验证的内容
     * @return 返回验证的判断结果
     */
    public static boolean isEnglishOrNumber(String src){
        // Null or empty input is false.
        if(TextUtils.isEmpty(src)) return false;
        for(int i = 0;i < src.length();i++){
            char c = src.charAt(i);
            //是否为英文/数字
            if(!isEnglishChar(c) && !isNumber(c))
                return false;
        }
        return true;
    }

    /**
     * 验证是否为数字（0-9）
     * @param src 要验证的字符串
     * @return 是否为数字
     */
    public static boolean isNumber(String src){
        // Null or empty input is false, so "" is not a number.
        if(TextUtils.isEmpty(src))
            return false;
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            if(!isNumber(c))
                return false;
        }
        return true;
    }

    /**
     * 验证是否为数字（0-9）
     * @param src 要验证的字符
     * @return 是否为数字
     */
    public static boolean isNumber(char src){
        // Only ASCII digits count; signs and full-width digits are rejected.
        return (src >= '0' && src <= '9');
    }

    /**
     * 验证是否为小数（判断 "." 个数）
     * @param src 要验证的字符串
     * @return 是否为小数
     */
    public static boolean isDecimalNumber(String src){
        if (TextUtils.isEmpty(src)) return false;
        char c;
        int dot = 0;
        for(int i = 0;i < src.length();i++){
            c = src.charAt(i);
            if(c == PERIOD) dot++;
            else if(!isNumber(c)) return false;
        }
        // This accepts a trailing dot such as "1.", and rejects a leading dot, a lone dot,
        // integers without a dot, signs and a second dot.
        return !src.startsWith(parseString(PERIOD)) && //过滤 ".1"
                src.length() > 1 && //过滤 "."
                dot == 1; //根据句点个数，如果为1个则为小数
    }

    /**
     * 判断是否为中文
     * @param src 要验证的字符串
     * @return 是否为中文
     */
    public static boolean isChineseChar(String src){
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(src);
        // This is true when any one character falls in U+4E00 to U+9FA5, not when all do.
        return m.find();
    }

    /**
     * 文本框检测 Editable
     * @param editText 要检测的文本框
     * @param s 变化之后的Editable
     * @param changedWatcher 变化的监听
     * @param maxLength 最大长度限制
     * @param maxDotLength 点后面保留的精度
     */
    public static void afterTextChangedOfCheckDecimal(EditText editText, Editable s,
                                                      TextWatcher changedWatcher,
                                                      int maxLength, int maxDotLength){
        if(editText == null || s == null || changedWatcher == null)
            return;
        try {
            String src = s.toString();
            String dot = parseString(PERIOD);//"." 点
            String zero = parseString('0');//"0" 零

            // The watcher is detached while s is edited, so the replace calls below do not
            // re-enter it. It is attached again once the checks are done.
            editText.removeTextChangedListener(changedWatcher);
            //最大可输入多少字符（包括","等特殊符号）
            editText.setFilters(
                    new InputFilter[]{new InputFilter.LengthFilter(maxLength)}
            );
            //如果"."在其字符串中，计算其精度是否精确添加是否合法
            int dotIndex = src.indexOf(dot);
            if(dotIndex > -1){
                //最多有多少个字符。-（."与点符号"占用一个&索引从0开始"故+1）
                int dotLengthIdx = src.length() - dotIndex - 1;
                //超出精度范围则剪切字符串
                if(dotLengthIdx > maxDotLength) {
                    src = src.substring(0,dotIndex + maxDotLength + 1);
                    s.replace(0,s.length(), src.trim());
                }
            }

            //不能直接输入点
            if(src.trim().equals(dot))
                s.replace(0,s.length(), (src = zero + src).trim());
            //不能为"0+"开头
            if(src.startsWith(zero) && src.trim().length() > 1){
                //如果开头为"0"接下去不是点则替换"0"
                if(!src.startsWith(dot, 1))
                    s.replace(0, 1, "");
            }
            editText.addTextChangedListener(changedWatcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @see #afterTextChangedOfCheckDecimal(EditText, Editable, TextWatcher, int, int) 
     */
    public static void afterTextChangedOfCheckDecimal(EditText editText, Editable s,
                                                      TextWatcher changedWatcher){
        //最大可输入16个字符（包括","等特殊符号），```02.```保留两位为精度
        afterTextChangedOfCheckDecimal(
                editText, s, changedWatcher, 16, 2
        );
    }

    /**
     * 价格加千分为
     * @param locale 当前语言
     * @param value 要格式化的数据
     * @param decPlaces 小数点保留位数
     * @return 返回格式化之后的数据
     */
    public static String toPriceDecimal(Locale locale,double value,int decPlaces){
        // "#,##0" groups thousands with the locale's separator and truncates by DOWN. For example,
        // 1234567.891 with 2 places gives "1,234,567.89" in an English locale.
        return toDecimalFormat(locale,"#,##0", value, decPlaces);
    }
    /**
     * 价格加千分为
     * @param locale 当前语言
     * @param value 要格式化的数据
     * @return 返回格式化之后的数据
     */
    public static String toPriceDecimal(Locale locale,double value){
        // No decimal places: 1999.99 prints as "1,999", since the fraction is cut, not rounded.
        return toPriceDecimal(locale, value, 0);
    }

    /**
     * 价格加千分为
     * @param value 要格式化的数据
     * @param decPlaces 小数点保留位数
     * @return 返回格式化之后的数据
     */
    public static String toPriceDecimal(double value,int decPlaces){
        return toPriceDecimal(LocaleUtil.getLocale(), value, decPlaces);
    }

    /**
     * 价格加千分为
     * @param value 要格式化的数据
     * @return 返回格式化之后的数据
     */
    public static String toPriceDecimal(double value){
        return toPriceDecimal(value, 0);
    }

    /**
     * 解析 Object值
     * @param src 值
     */
    public static ValueOf valueOf(@Nullable Object src) {
        // Every parse helper below delegates to ValueOf.
        return ValueOf.with(src);
    }

    /**
     * 内置将所有类型解析成对应接口（transition最小版 <i>若报错则查看源码或使用{@link ObjUtils#valueOf(Object)}</i>）
     * @see ValueOf
     * @see #valueOf(Object) 请使用
     */
    public static Object parseObject(@Nullable Object src){
        return valueOf(src).toObject();
    }

    /**
     * 将值解析成 {@link String} 接口
     * @see ValueOf
     * @see #valueOf(Object) 请使用
     */
    public static String parseString(@Nullable Object src){
        return valueOf(src).toString();
    }

    /**
     * 将值解析成 {@link String} 接口
     * @see ValueOf
     * @see #valueOf(Object) 请使用
     */
    @NonNull
    private static String toNumber(@Nullable Object src) throws NullPointerException{
        return valueOf(src).toNumber();
    }

    /**
     * 将值解析成 {@link Double} 接口
     * @see ValueOf
     * @see #valueOf(Object) 请使用
     */
    public static double parseDouble(@Nullable Object src){
        return valueOf(src).toDouble();
    }

    /**
     * 将值解析成 {@link Float} 接口
     * @see ValueOf
     * @see #valueOf(Object) 请使用
     */
    public static float parseFloat(@Nullable Object src){
        return valueOf(src).toFloat();
    }

    /**
     * 将值解析成 {@link Integer} 接口
     * @see ValueOf
     * @see #valueOf(Object) 请使用
     */
    public static int parseInt(@Nullable Object src, int radix){
        return valueOf(src).toInt(radix);
    }

    /**
     * 将值解析成 {@link Long} 接口
     * @see ValueOf
     * @see #valueOf(Object) 请使用
     */
    public static long parseLong(@Nullable Object src, int radix){
        return valueOf(src).toLong(radix);
    }

    /**
     * 将值解析成 {@link Short} 接口
     * @see ValueOf
     * @see #valueOf(Object) 请使用
     */
    public static short parseShort(@Nullable Object src){
        return valueOf(src).toShort();
    }

    /**
     * 将值解析成 {@link Byte} 接口
     * @see ValueOf
     * @see #valueOf(Object) 请使用
     */
    public static byte parseByte(@Nullable Object src, int radix){
        return valueOf(src).toByte(radix);
    }

    /**
     * 将值解析成 {@link Boolean} 接口
     * @see ValueOf
     * @see #valueOf(Object) 请使用
     */
    public static boolean parseBoolean(@Nullable Object src){
        return valueOf(src).toBoolean();
    }

    /**
     * 将值解析成 {@link Character} 接口
     * @see ValueOf
     * @see #valueOf(Object) 请使用
     */
    @Nullable
    public static Character parseChar(@Nullable Object src){
        return valueOf(src).toChar();
    }

    /**
     * 将值解析成 {@link char[]} 接口
     * @see ValueOf
     * @see #valueOf(Object) 请使用
     */
    @NonNull
    public static char[] parseChars(@Nullable Object src){
        return valueOf(src).toChars();
    }

    /**
     * 将值解析成 {@link Long} 接口
     * @see ValueOf
     * @see #valueOf(Object) 请使用
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static long parseUnsignedLong(@Nullable Object src, int radix){
        return valueOf(src).toUnsignedLong(radix);
    }

    /**
     * 将值解析成 {@link Byte} 接口
     * @see ValueOf
     * @see #valueOf(Object) 请使用
     */
    public static byte parseByte(@Nullable Object src){
        return valueOf(src).toByte();
    }

    /**
     * 将值解析成 {@link Integer} 接口
     * @see ValueOf
     * @see #valueOf(Object) 请使用
     */
    public static int parseInt(@Nullable Object src){
        return valueOf(src).toInt();
    }

    /**
     * 将值解析成 {@link Long} 接口
     * @see ValueOf
     * @see #valueOf(Object) 请使用
     */
    public static long parseLong(@Nullable Object src){
        return valueOf(src).toLong();
    }

    /**
     * 将值解析成 {@link Short} 接口
     * @see ValueOf
     * @see #valueOf(Object) 请使用
     */
    public static short parseShort(@Nullable Object src, int radix){
        return valueOf(src).toShort(radix);
    }

    /**
     * 将值解析成 {@link Long} 接口
     * @see ValueOf
     * @see #valueOf(Object) 请使用
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static long parseUnsignedLong(@Nullable Object src){
        return valueOf(src).toUnsignedLong();
    }
}
