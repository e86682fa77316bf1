/*
 * Static helpers that format durations and clock times, and that measure the milliseconds elapsed
 * since the start of the current day in the device's default locale calendar.
 */
package com.selnerex.base_core.util;

import com.selnerex.base_core.BasicConfig;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.ellevik.ybutils.utils.time.DateTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    /**
     * 格式化进度时间（满一小时为 HH:mm:ss，否则为 mm:ss）
     */
    public static String formatProgressTime(long millis, String simpleFormat) {
        // Only durations of one hour or more get an hour field. For example, 3,725,000 ms reaches
        // the 3,600,000 threshold and uses HH:mm:ss, while 59,000 ms uses mm:ss.
        String format = (millis >= 3600_000 ? "HH:" : "") + "mm"  + ":" + "ss";
        return DateTime.toTimeProgressFormat(Locale.US, millis, format);
    }

    /**
     * 获取本次凌晨到当前时间的时间差（毫秒）
     */
    public static long getTimeDifferenceToday(){
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Zeroing hour, minute and second moves the calendar to today's midnight. The calendar
        // started at the current moment, so the date stays today.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        if(BasicConfig.isDebug) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date nowTime = new Date(System.currentTimeMillis());
            LogUtil.d("getTimeDifferenceToday", "time= "+sdf.format(calendar.getTime())+", nowTime= "+sdf.format(nowTime));
        }
        // At 14:30:00 the difference is about 52,200,000 ms, and the log shows hour 14 because the
        // integer division truncates.
        long diff = System.currentTimeMillis() - calendar.getTime().getTime();
        LogUtil.d("getTimeDifferenceToday",
                "diff= "+diff+", hour= "+(diff / 60 / 60 / 1000));
        return diff;
    }

    /**
     * 格式化为：HH:mm
     */
    public static String formatHourMinute(long timestamp) {
        // Uses the default locale and time zone.
        return new SimpleDateFormat("HH:mm").format(new Date(timestamp));
    }



}
