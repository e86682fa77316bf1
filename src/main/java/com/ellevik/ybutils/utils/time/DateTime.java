/*
 * Converts between epoch timestamps, formatted strings and calendar fields, and turns the gap
 * between two instants into a LeadTime and then into relative-time text. Patterns are built by
 * joining DateTimeType fragments through toPattern. From API 26, formatting and parsing go through
 * java.time; below that they use SimpleDateFormat, in the default time zone either way. String
 * field getters parse with the default yyyy-MM-dd HH:mm:ss pattern and then read a Calendar.
 * toLeadTime picks a unit bucket from the millisecond gap and stores a scaled value, and
 * toMessageTime maps that bucket to MessageTimeStyle text or to a date fallback.
 */
package com.ellevik.ybutils.utils.time;

import static com.ellevik.ybutils.utils.time.DateTimeType.A;
import static com.ellevik.ybutils.utils.time.DateTimeType.DAY;
import static com.ellevik.ybutils.utils.time.DateTimeType.HOUR;
import static com.ellevik.ybutils.utils.time.DateTimeType.MILLIS;
import static com.ellevik.ybutils.utils.time.DateTimeType.MINUTE;
import static com.ellevik.ybutils.utils.time.DateTimeType.MONTH;
import static com.ellevik.ybutils.utils.time.DateTimeType.SECOND;
import static com.ellevik.ybutils.utils.time.DateTimeType.WEEK_LONG;
import static com.ellevik.ybutils.utils.time.DateTimeType.WEEK_OF_YEAR;
import static com.ellevik.ybutils.utils.time.DateTimeType.YEAR;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevik.ybutils.utils.LocaleUtil;
import com.ellevik.ybutils.utils.ObjUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

@SuppressWarnings({"unused", "UnusedReturnValue"})
public class DateTime {
    /**
     * 计算出指定时间距离当前时间的整年数，不足一年返回0
     * @param timeMillis 指定时间
     * @return 间隔年数
     */
    public static int calcArgs(long timeMillis){
        // Delegates to calcArgsOfDouble, whose result is already floored, and converts it to an
        // int.
        return ObjUtils.parseInt(calcArgsOfDouble(timeMillis));
    }

    /**
     * 计算出指定时间距离当前时间的整年数，不足一年返回0
     * @param timeMillis 指定时间
     * @return 间隔年数
     */
    public static double calcArgsOfDouble(long timeMillis){
        // Both dates are formatted as yyyyMMdd and read as integers, so whole years sit in the
        // digits above the last four. A difference of 239999, one day short of 24 years, floors to
        // 23 because the anniversary has not yet been reached.
        int srcDate = ObjUtils.parseInt(parse(timeMillis, YEAR,MONTH,DAY));
        int targetDate = ObjUtils.parseInt(nows(YEAR, MONTH, DAY));
        // A zero from either conversion yields 0 rather than a year count.
        if(srcDate == 0 || targetDate == 0) return 0;
        double args = targetDate - srcDate;
        // Any difference under 10000 means less than one whole year and returns 0. This includes a
        // negative difference, which comes from a date after today.
        if(args < 10000) return 0;
        return ObjUtils.parseInt(Math.floor(args / 10000));
    }

    public static String getDefaultPattern(){
        // Joins the fragments into yyyy-MM-dd HH:mm:ss. Every String overload without an explicit
        // pattern parses with this one, so its input has to follow it.
        return String.format("%s-%s-%s %s:%s:%s",
                YEAR, MONTH, DAY, HOUR, MINUTE, SECOND
        );
    }

    /**
     * 获取当前的时间值（毫秒）
     * @return 当前的时间值（毫秒）
     */
    public static long currentTimeMillis(){
        return System.currentTimeMillis();
    }
    /**
     * 当前时区，返回的时区名称包含夏令时名称
     * @return 当前时区名称（包含夏令时名称）
     */
    public static String currentDaylightSavingTimeZone(){
        return currentTimeZone(true, true,
                false, false);
    }

    /**
     * 当前时区，返回的时区名称包含标准时名称
     * @return 当前时区名称（包含标准时名称）
     */
    public static String currentStandardTimeZone(){
        return currentTimeZone(false, true,
                false, false);
    }

    /**
     * 当前时区名称
     * @param hasDaylight       是否包含夏令时
     * @param isShort           true: TimeZone.SHORT; false: TimeZone.LONG
     * @param hasTimeZoneName   是否包含时区名称（GMT/CST）
     * @param hasSecond         是否包含时区后的分秒
     * @return 当前时区
     */
    public static String currentTimeZone(boolean hasDaylight, boolean isShort,
                                          boolean hasTimeZoneName, boolean hasSecond){
        // The name comes from the default TimeZone in short or long style. With both trailing
        // flags false, a short name such as GMT+08:00 is trimmed to +08.
        String dst = TimeZone.getDefault()
                .getDisplayName(hasDaylight, isShort ? TimeZone.SHORT : TimeZone.LONG);
        // Only the literal substrings GMT, CDT and CST are removed; any other zone abbreviation
        // stays in the result.
        if(!hasTimeZoneName) {
            if(dst.contains("GMT"))
                dst = dst.replace("GMT", "");
            if(dst.contains("CDT"))
                dst = dst.replace("CDT", "");
            if(dst.contains("CST"))
                dst = dst.replace("CST", "");
        }
        // Everything from the first colon on is dropped, so +08:00 keeps only +08. A name without
        // a colon passes through unchanged.
        if(!hasSecond && dst.contains(":"))
            dst = dst.split(":")[0];
        return dst;
    }

    //--------------------------------- 当前时间计算 start ---------------------------------

    /**
     * 获取时间中的年/月/日
     * @param timeMillis 指定时间
     * @param calendarField Calendar的字段类型
     * @return 年/月/日
     */
    public static int get(long timeMillis, int calendarField){
        // Each call uses a new Calendar in the default zone and locale, so week and day-of-week
        // numbering follow that locale's rules.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(calendarField);
    }

    /** @see #get(long, int) */
    public static int getYear(long timeMillis){
        return get(timeMillis, Calendar.YEAR);
    }

    /** @see #get(long, int) */
    public static int getMonth(long timeMillis){
        //从0-11
        return get(timeMillis, Calendar.MONTH);
    }

    /** @see #get(long, int) */
    public static int getWeekOfYear(long timeMillis){
        return get(timeMillis, Calendar.WEEK_OF_YEAR);
    }

    /** @see #get(long, int) */
    public static int getWeekOfMonth(long timeMillis){
        return get(timeMillis, Calendar.WEEK_OF_MONTH);
    }

    /** @see #get(long, int) */
    public static int getDate(long timeMillis){
        return get(timeMillis, Calendar.DATE);
    }

    /** @see #get(long, int) */
    public static int getDayOfYear(long timeMillis){
        return get(timeMillis, Calendar.DAY_OF_YEAR);
    }

    /** @see #get(long, int) */
    public static int getDayOfWeek(long timeMillis){
        return get(timeMillis, Calendar.DAY_OF_WEEK);
    }

    /** @see #get(long, int) */
    public static int getDayOfWeekInMonth(long timeMillis){
        return get(timeMillis, Calendar.DAY_OF_WEEK_IN_MONTH);
    }


    /** @see #get(long, int) */
    public static int getHour(long timeMillis){
        // Calendar.HOUR is the 12-hour field, running 0 to 11; getHourOfDay gives 0 to 23.
        return get(timeMillis, Calendar.HOUR);
    }

    /** @see #get(long, int) */
    public static int getHourOfDay(long timeMillis){
        return get(timeMillis, Calendar.HOUR_OF_DAY);
    }

    /** @see #get(long, int) */
    public static int getMinute(long timeMillis){
        return get(timeMillis, Calendar.MINUTE);
    }

    /** @see #get(long, int) */
    public static int getSecond(long timeMillis){
        return get(timeMillis, Calendar.SECOND);
    }

    /** @see #get(long, int) */
    public static int getMillis(long timeMillis){
        return get(timeMillis, Calendar.MILLISECOND);
    }
    //--------------------------------- 当前时间计算 end ---------------------------------

    //--------------------------------- 指定时间计算 start ---------------------------------

    /** @see #get(long, int) */
    public static int get(String timeStr, String pattern, int calendarField){
        // The text is first parsed to epoch milliseconds with the given pattern, and the field is
        // then read from that instant.
        return get(parse(timeStr, pattern), calendarField);
    }
    /** @see #get(long, int) */
    public static int get(String timeStr, int calendarField){
        return get(timeStr, getDefaultPattern(), calendarField);
    }
    /** @see #getYear(long) */
    public static int getYear(String timeStr){
        return getYear(parse(timeStr));
    }
    /** @see #getMonth(long) */
    public static int getMonth(String timeStr){
        return getMonth(parse(timeStr));
    }
    /** @see #getWeekOfYear(long) */
    public static int getWeekOfYear(String timeStr){
        return getWeekOfYear(parse(timeStr));
    }
    /** @see #getWeekOfMonth(long) */
    public static int getWeekOfMonth(String timeStr){
        return getWeekOfMonth(parse(timeStr));
    }
    /** @see #getDate(long) */
    public static int getDate(String timeStr){
        return getDate(parse(timeStr));
    }
    /** @see #getDayOfYear(long) */
    public static int getDayOfYear(String timeStr){
        return getDayOfYear(parse(timeStr));
    }
    /** @see #getDayOfWeek(long) */
    public static int getDayOfWeek(String timeStr){
        return getDayOfWeek(parse(timeStr));
    }
    /** @see #getDayOfWeekInMonth(long) */
    public static int getDayOfWeekInMonth(String timeStr){
        return getDayOfWeekInMonth(parse(timeStr));
    }
    /** @see #getHour(long) */
    public static int getHour(String timeStr){
        return getHour(parse(timeStr));
    }
    /** @see #getHourOfDay(long) */
    public static int getHourOfDay(String timeStr){
        return getHourOfDay(parse(timeStr));
    }
    /** @see #getMinute(long) */
    public static int getMinute(String timeStr){
        return getMinute(parse(timeStr));
    }
    /** @see #getSecond(long) */
    public static int getSecond(String timeStr){
        return getSecond(parse(timeStr));
    }
    /** @see #getMillis(long) */
    public static int getMillis(String timeStr){
        return getMillis(parse(timeStr));
    }
    //--------------------------------- 指定时间计算 end ---------------------------------

    //--------------------------------- 当前时间 start ---------------------------------

    /**
     * 获取当前时间，时间格式为：yyyy-MM-dd HH:mm:ss
     * @return 当前时间; 如：2021-01-01 01:01:01
     */
    public static String now(){
        return parse(currentTimeMillis());
    }

    /**
     * 获取当前时间
     * @param patterns e.g. yyyyMMdd
     * @return yyyyMMdd
     */
    public static String now(@NonNull Locale locale, @NonNull String patterns) {
        return parse(currentTimeMillis(), locale, patterns);
    }

    public static String now(@NonNull String patterns) {
        return now(LocaleUtil.getLocale(), patterns);
    }

    /**
     * 根据年/月/日格式获取当前时间
     * @param year 年格式
     * @param month 月格式
     * @param day 日格式
     * @return e.g. yyyy
     */
    public static String now(
            @NonNull String year, @NonNull String month, @NonNull String day) {
        return parse(currentTimeMillis(), year, month, day);
    }
    /** {@link #now(String, String, String)} */
    public static String nows(@NonNull String... timePatterns) {
        // The fragments are joined with no separator, so nows(YEAR, MONTH, DAY) formats the
        // current instant as yyyyMMdd.
        return parse(currentTimeMillis(), timePatterns);
    }
    /**
     *  获取当前年
     * @return 当前年; 如：2021
     */
    public static int nowYear(){
        return getYear(currentTimeMillis());
    }

    /**
     *  获取当前年内的第几个月（从0开始）
     * @return 当前年内的第几个月; 如：0
     */
    public static int nowMonth(){
        return getMonth(currentTimeMillis());
    }

    /**
     * 获取当前年内的第几周
     * @return 当前年内的第几周; 如：01
     */
    public static int nowWeekOfYear(){
        return getWeekOfYear(currentTimeMillis());
    }

    /**
     * 获取当前月内的第几周
     * @return 当前月内的第几周; 如：01
     */
    public static int nowWeekOfMonth(){
        return getWeekOfMonth(currentTimeMillis());
    }

    public static int nowDate(){
        return getDate(currentTimeMillis());
    }

    /**
     * 获取当前年内的第几天
     * @return 当前年内的第几天; 如：01
     */
    public static int nowDayOfYear(){
        return getDayOfYear(currentTimeMillis());
    }

    /**
     * 获取当前是星期几
     * @return 当前是星期几; 如：01
     */
    public static int nowDayOfWeek(){
        return getDayOfWeek(currentTimeMillis());
    }

    public static int nowDayOfWeekInMonth(){
        return getDayOfWeekInMonth(currentTimeMillis());
    }
    public static int nowHour(){
        return getHour(currentTimeMillis());
    }
    public static int nowHourOfDay(){
        return getHourOfDay(currentTimeMillis());
    }
    public static int nowMinute(){
        return getMinute(currentTimeMillis());
    }
    public static int nowSecond(){
        return getSecond(currentTimeMillis());
    }
    public static int nowMillis(){
        return getMillis(currentTimeMillis());
    }

    /** 获取当前时间上午（00:00）/下午（00:00） */
    public static String nowA(){
        // Formats only the am/pm marker of the current time, in the locale from LocaleUtil.
        return now(A);
    }
    //--------------------------------- 当前时间 end ---------------------------------

    public static Map<String, String> nowOfList(){
        return parseOfList(currentTimeMillis());
    }
    public static Map<String, String> parseOfList(long timeMillis){
        Map<String, String> stringMap = new HashMap<>();
        // Every fragment except the last carries a trailing |, so one format call returns values
        // separated by | in fragment order. Splitting on | then lines each value up by index with
        // its fragment.
        String[] srcStrArr = splitPatternsAll();
        String[] dstStyArr = parse(timeMillis, srcStrArr).split("\\|");
        for (int i = 0; i < srcStrArr.length; i++)
            stringMap.put(srcStrArr[i].replaceAll("\\|", ""), dstStyArr[i]);
        return stringMap;
    }
    /**
     * 获取当前时间戳
     * @param timePatterns e.g. yyyy/MM/dd
     * @return 时间戳
     */
    public static long nowTimeMillis(@NonNull String... timePatterns){
        // 先格式化，再按同一格式转换为时间戳
        SimpleDateFormat format = new SimpleDateFormat(toPattern(timePatterns), LocaleUtil.getLocale());
        try {
            // Formatting and re-parsing with the same pattern drops every field the pattern lacks.
            // With yyyy/MM/dd, the result is midnight of the current day in the default zone.
            return format.parse(format.format(System.currentTimeMillis())).getTime();
        } catch (ParseException e) {
            // A parse failure is logged and reported as 0.
            e.printStackTrace();
            return 0;
        }
    }

    public static long nowTimeMillis(){
        // The default pattern stops at seconds, so the result is the current time with its
        // milliseconds cut to zero.
        return nowTimeMillis(getDefaultPattern());
    }

    public static String toPattern(@NonNull String... patterns) {
        // An empty argument list gives an empty pattern. Separators are not inserted, so they must
        // be passed as their own fragments, as toMessageTime does with /.
        StringBuilder pattern = new StringBuilder();
        for (String s : patterns) {
            pattern.append(s);
        }
        return pattern.toString();
    }

    //--------------------------------- 时间转换 start ---------------------------------

    public static long parse(String timeStr, @NonNull Locale locale, @NonNull String... patterns) {
        int offset;
        try{
            String standardTimeZone = currentStandardTimeZone();
            offset = Integer.parseInt(standardTimeZone);
        }catch (NumberFormatException e) {
            offset = 8; //默认东八区
        }
        // From API 26 the text is read as a LocalDateTime in the default time zone. The pattern
        // must then carry both date and time, and a mismatch throws DateTimeParseException. Below
        // API 26, SimpleDateFormat uses the default time zone, and a mismatch logs and returns 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDateTime localDateTime = LocalDateTime.parse(timeStr, DateTimeFormatter.ofPattern(toPattern(patterns), locale));
            // The local date-time is bound to the default zone. At a daylight-saving gap or
            // overlap, java.time's ZonedDateTime rules decide which offset applies.
            return localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } else {
            Date date = null;
            try {
                date = new SimpleDateFormat(toPattern(patterns), locale).parse(timeStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date == null ? 0 : date.getTime();
        }
    }

    public static long parse(String timeStr, @NonNull String... patterns) {
        return parse(timeStr, LocaleUtil.getLocale(), patterns);
    }

    /**
     * 将指定时间转换为时间戳
     * @param timeStr 指定时间
     * @return 时间戳
     */
    public static long parse(String timeStr){
        // The input must follow the default pattern yyyy-MM-dd HH:mm:ss.
        return parse(timeStr, getDefaultPattern());
    }

    /**
     * 将时间戳转换为指定时间格式
     * @param timeMillis            需要转换的时间戳
     * @param locale                时区环境
     * @param timePatterns          时间格式
     * @return 日期
     */
    public static String parse(long timeMillis, @NonNull Locale locale, @NonNull String timePatterns) {
        int offset;
        try{
            String standardTimeZone = currentStandardTimeZone();
            offset = Integer.parseInt(standardTimeZone);
        }catch (NumberFormatException e) {
            offset = 8; //默认东八区
        }
        // From API 26, a value longer than ten characters is taken as milliseconds and divided
        // down to seconds, so 1700000000000 becomes 1700000000. A value of ten characters or fewer
        // is used as seconds directly. Below API 26, SimpleDateFormat always treats the value as
        // milliseconds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            return LocalDateTime
                    .ofInstant(Instant.ofEpochSecond(Long.valueOf(timeMillis).toString().length() > 10 ?
                            timeMillis / 1000L : timeMillis), ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern(timePatterns, locale));
        else
            return new SimpleDateFormat(timePatterns, locale).format(timeMillis);
    }

    public static String parse(long timeMillis, String... timePatterns) {
        // Fragments are joined first, so parse(t, MONTH, "/", DAY) formats with MM/dd.
        return parse(timeMillis, LocaleUtil.getLocale(), toPattern(timePatterns));
    }

    /**
     * 将时间戳转换为默认时间格式
     * @param timeMillis 需要转换的时间戳
     * @return 日期
     */
    public static String parse(long timeMillis){
        return parse(timeMillis, getDefaultPattern());
    }
    //--------------------------------- 时间转换 end ---------------------------------

    /** @see #toLeadTime(long, long, LeadTime) */
    public static LeadTime toLeadTime(long targetTimeMillis){
        return toLeadTime(System.currentTimeMillis(), targetTimeMillis);
    }

    /** @see #toLeadTime(long, long, LeadTime) */
    public static void toLeadTime(long targetTimeMillis, @Nullable LeadTime lead){
        toLeadTime(System.currentTimeMillis(), targetTimeMillis, lead);
    }

    /** @see #toLeadTime(long, long, LeadTime) */
    public static LeadTime toLeadTime(long currentTimeMillis, long targetTimeMillis){
        // Fills a new LeadTime and returns it, whereas the three-argument form writes into the
        // instance the caller passes.
        LeadTime lead = new LeadTime();
        toLeadTime(currentTimeMillis, targetTimeMillis, lead);
        return lead;
    }

    /**
     * 将指定时间转换为离当前时间的间隔描述<br>
     * 如：5秒前，2分钟前等
     * @param currentTimeMillis 当前时间戳
     * @param targetTimeMillis 指定时间戳
     */
    public static void toLeadTime(long currentTimeMillis, long targetTimeMillis,
                                  @Nullable LeadTime lead) {
        // A null lead gets a fresh instance so the branches below can write to it unconditionally.
        if(lead == null) lead = new LeadTime();
        String timePatterns = String.format("%s%s%s", YEAR, MONTH, DAY);
        long currentDate = ObjUtils.parseLong(parse(currentTimeMillis, timePatterns));
        long targetDate = ObjUtils.parseLong(parse(targetTimeMillis, timePatterns));
        //一分钟内
        long diffTime = currentTimeMillis - targetTimeMillis;

        // diffTime is current minus target, so it is positive when the target is in the past. Any
        // negative gap, meaning a target later than current, also lands in this first branch. Raw
        // milliseconds are stored here, and LeadTime reads them back as seconds.
        if (diffTime < 60000) {
            lead.setLeadTime(diffTime, TimeType.TYPE_SECOND).setTimeState(TimeStateType.TYPE_RECENTLY);
        }
        //一小时内
        else if (diffTime < 3600000) {
            // Stores diff/60 so that LeadTime's division by 1000 gives minutes: 300000 ms stores
            // 5000 and reads back as 5.
            lead.setLeadTime(diffTime / 60, TimeType.TYPE_MINUTE).setTimeState(TimeStateType.TYPE_NONE);
        }
        //一天内
        else if(diffTime < 86400000){
            // Stored as diff/3600 and read as hours: 7200000 ms gives 2. Reached for gaps from one
            // hour up to a day.
            lead.setLeadTime(diffTime / 60 / 60, TimeType.TYPE_HOUR)
                    .setTimeState(toTimeState(currentTimeMillis, targetTimeMillis,
                            DAY, TimeStateType.TYPE_YESTERDAY, TimeStateType.TYPE_TOMORROW));
        }
        //跨越一天的年、月、日
        else{
            //一个月内(单位时间: 86400000ms); 1个月单位: 30天
            if(diffTime <= 2592000000L) {
                // Covers up to 30 days inclusive, and diff/86400 reads back as days, so 172800000
                // ms reads as 2. The state compares yyyyMM, so a target in an earlier calendar
                // month gives TYPE_LAST_MONTH even when it is only a few days back.
                lead.setLeadTime(diffTime / 24 / 60 / 60, TimeType.TYPE_DAY)
                        .setTimeState(toTimeState(currentTimeMillis, targetTimeMillis,
                                MONTH, TimeStateType.TYPE_LAST_MONTH, TimeStateType.TYPE_NEXT_MONTH));
            }
            //一年范围内; 1年单位: 365天
            else if(diffTime <= 31536000000L) {
                // Months are 30-day units and no month state is set: 5184000000 ms, which is 60
                // days, reads back as 2.
                lead.setLeadTime(diffTime / 30 / 24 / 60 / 60, TimeType.TYPE_MONTH)
                        .setTimeState(TimeStateType.TYPE_NONE);
            }
            //一年外
            else {
                // Beyond 365 days, years are 365-day units, so 63072000000 ms reads back as 2. The
                // state compares only yyyy.
                lead.setLeadTime(diffTime / 365 / 24 / 60 / 60, TimeType.TYPE_YEAR)
                        .setTimeState(toTimeState(currentTimeMillis, targetTimeMillis,
                                YEAR, TimeStateType.TYPE_YESTERYEAR, TimeStateType.TYPE_NEXT_YEAR));
            }
        }
    }

    /*要转换为的格式
     * 1分钟内，显示刚刚
     * 1个小时内，显示xx分钟前
     * 1天内，显示xx小时前或昨天
     * 1个月内，显示xx天前
     * 一年外，显示月日，如：8/10
     * 其他，显示年月日，如：2021/8/10
     * */
    public static String toMessageTime(long timeMillis, @NonNull MessageTimeStyle msgStyle){
        // The gap is measured from now, and toLeadTime fills in the bucket and state. diff is
        // already expressed in that bucket's unit.
        LeadTime lead = DateTime.toLeadTime(timeMillis);
        long diff = lead.getDiffTime();
        int state = lead.getTimeState();
        String content = null;
        // When a bucket's text is null, content stays null and the method falls through to the
        // full date. TYPE_MONTH has no case, so it always ends at that fallback.
        switch (lead.getTimeType()){
            case TimeType.TYPE_SECOND: //刚刚
                content = msgStyle.getRecently();
                break;

            case TimeType.TYPE_MINUTE: //多少分钟前
                if(msgStyle.getMinutesAgo() == null) break;
                content = diff + msgStyle.getMinutesAgo();
                break;

            case TimeType.TYPE_HOUR: //多少小时前/昨天
                if(msgStyle.getHoursAgo() == null) break;
                // A target on an earlier calendar day returns the yesterday text as it is, with no
                // count.
                if(state == TimeStateType.TYPE_YESTERDAY)
                    return msgStyle.getYesterday();
                else
                    content = diff + msgStyle.getHoursAgo();
                break;

            case TimeType.TYPE_DAY:  //多少天前
                if(msgStyle.getDayAgo() == null) break;
                content = diff + msgStyle.getDayAgo();
                break;

            case TimeType.TYPE_YEAR: //月日
                // Gaps beyond a year show only MM/dd, without the year.
                return parse(timeMillis, MONTH, "/", DAY);
        }
        // The fallback fragments join to yyyy/MM/dd.
        return content == null ? parse(timeMillis,YEAR, "/"+MONTH,"/",DAY) : content;
    }

    /** {@link #toMessageTime(long, MessageTimeStyle)} */
    public static String toMessageTime(String timeStr, @NonNull MessageTimeStyle msgStyle){
        // The text must follow the default pattern before it is measured against now.
        return toMessageTime(parse(timeStr), msgStyle);
    }

    /**
     * 将时间转换成对应语言的消息样式
     * @param resources 资源
     * @param timeMillis 时间戳
     * @return 消息样式对应的语言样式，如：刚刚、1分钟前、12小时前、昨天、2天前...
     */
    public static String toMessageTime(Resources resources, long timeMillis){
        // Uses the library's string resources, so the wording follows the language those Resources
        // resolve to.
        return toMessageTime(timeMillis, MessageTimeStyle.defaultStyle(resources));
    }

    /** {@link #toMessageTime(Resources, long)} */
    public static String toMessageTime(Resources resources, String timeStr){
        return toMessageTime(resources, parse(timeStr));
    }

    private static int toTimeState(long currentTimeMillis, long targetTimeMillis,
                                   String timePatterns,
                                   @TimeStateType int finishTimeType, @TimeStateType int startTimeType){
        // Both times are formatted from the year down to the given field and compared as
        // integers; with DAY that is yyyyMMdd. A later
        // target gives startTimeType, an earlier one finishTimeType, and equal gives NONE.
        String datePatterns = YEAR.equals(timePatterns) ? YEAR
                : MONTH.equals(timePatterns) ? toPattern(YEAR, MONTH) : toPattern(YEAR, MONTH, timePatterns);
        // With DAY, a target one calendar day before current formats to a yyyyMMdd integer one
        // below current's. Integer.compare is then negative, so finishTimeType is returned.
        int finishTime = ObjUtils.parseInt(parse(targetTimeMillis, datePatterns));
        int startTime = ObjUtils.parseInt(parse(currentTimeMillis, datePatterns));
        switch (Integer.compare(finishTime, startTime)){
            case 0: return TimeStateType.TYPE_NONE;
            case 1: return startTimeType;
            default: return finishTimeType;
        }
    }

    /**
     * 对时间进行格式化，结果格式为：dd/HH/mm/ss
     * @param timeMillis 时间戳
     * @param timePatterns e.g. dd/HH/mm/ss
     * @return String dd/HH/mm/ss
     */
    public static String toTimeProgressFormat(long timeMillis,
                                              @NonNull String timePatterns){
        return toTimeProgressFormat(LocaleUtil.getLocale(), timeMillis, timePatterns);
    }

    public static String toTimeProgressFormat(Locale locale, long timeMillis,
                                              @NonNull String timePatterns){
        // The value is a duration, not a point in time. Days are totals; hours are totals unless
        // the pattern has a day field: 90061000 ms gives day 01, hour 01, minute 01, second 01.
        long second = (timeMillis / 1000L) % 60L;
        long minute = (timeMillis / 1000L / 60L) % 60L;
        // Without a day field, hours keep counting past 24: 90061000 ms with HH:mm:ss gives
        // 25:01:01.
        long hoursOfDay = timePatterns.contains(DAY)
                ? (timeMillis / 1000L / 3600L) % 24L : (timeMillis / 1000L / 3600L);
        long day = (timeMillis / 1000L / 86400L);
        // DAY is replaced first, and the inserted digits contain no pattern letters, so later
        // replacements cannot hit them. %02d sets only a minimum width, so 100 days print as 100.
        // Letters not listed here, such as MM, stay as literal text.
        return timePatterns
                .replace(DAY, String.format(locale,"%02d", day))
                .replace(HOUR, String.format(locale,"%02d", hoursOfDay))
                .replace(MINUTE, String.format(locale,"%02d", minute))
                .replace(SECOND, String.format(locale,"%02d", second));
    }


    /**
     * 将时区偏移转换为秒
     * @param standard 时区偏移，如：+08:00
     * @return 偏移秒数；格式异常时返回错误码
     */
    public static int timeZoneToSecond(String standard){
        //错误码 编码
        // 11 格式异常
        // 22 缺少时区符号
        // 33 缺少间隔符
        if(TextUtils.isEmpty(standard) || standard.length() < 4) return 11;
        //判断是否为 + - 符号开头，时区都有
        if(!standard.startsWith("+") && !standard.startsWith("-")) return 22;
        //如果未包含:号，说明时区格式异常
        if(!standard.contains(":")) return 33;

        // These removals run after the sign check, so only names that follow the sign are
        // stripped; GMT+08:00 has already returned 22.
        if(standard.contains("GMT"))
            standard = standard.replace("GMT", "");
        if(standard.contains("CDT"))
            standard = standard.replace("CDT", "");
        if(standard.contains("CST"))
            standard = standard.replace("CST", "");

        // The sign is read before it is cut off and decides the sign of the result.
        char type = standard.charAt(0);

        int second = 0;//计算量定义

        standard = standard.substring(1);//去掉正负号
        String[] split = standard.split(":");//根据:号进行切割，得到相应的时区
        //将时、分转换为秒
        second += Integer.parseInt(split[0]) * 60 * 60;//时
        // A missing minutes part, as in +08:, leaves no split[1] and throws
        // ArrayIndexOutOfBoundsException. Non-digit parts throw NumberFormatException.
        second += Integer.parseInt(split[1]) * 60;//分

        // +08:00 gives 8*3600 = 28800 and -05:30 gives -19800. Valid results are always multiples
        // of 60, so they never equal the error codes 11, 22 or 33.
        return type == '+' ? second : -second;
    }

    private static String[] splitPatternsAll(){
        // There are ten fragments, and the loop condition reduces to every index but the last, so
        // the final a gets no trailing |.
        String[] arr = new String[]{YEAR, MONTH, DAY, HOUR, MINUTE, SECOND, MILLIS, WEEK_OF_YEAR,
                WEEK_LONG, A};
        for (int i = 0; i < arr.length; i++) {
            if(i < 10 && i<arr.length-1)
                arr[i] += "|";
        }
        return arr;
    }
}
