/*
 * Shows a bottom dialog with day, hour and minute wheels that lets the user pick a moment no
 * earlier than a start time, then hands the result to a Callback as a TimeFull. newInstance stores
 * the start time and day count as arguments; bindView reads them through bindData, fills the
 * wheels and only then attaches the change listener. Each wheel change is checked against the
 * start. A rejected day jumps back at once, while a rejected hour or minute scrolls back after a
 * short delay on a Handler. The static helpers at the end format event times and share one static
 * Calendar with the dialog, so every method sets that Calendar's time before reading fields from
 * it.
 */
package com.pelridor.selnerex.common.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.ralnorix.wheelview.Wheel3DView;
import com.ralnorix.wheelview.WheelView;
import com.dalvenix.core.util.DensityUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseBottomDialog;
import com.pelridor.xchat_core.event.BaseEvent;
import com.ellevik.ybutils.utils.time.DateTime;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.ralnorix.wheelview.OnWheelChangedListener;

public class DateTimePicker4Activity extends BaseBottomDialog implements View.OnClickListener, OnWheelChangedListener {
    /**
     * Two-digit zero padding, so 5 becomes "05"; used for every padded hour, minute, month and day
     * string here.
     */
    public static final String ZERO_LEADING_NUMBER_FORMAT = "%02d";
    public static final String KEY_END = "key_end";
    public static final String KEY_START = "key_start";
    /**
     * Runs the delayed scroll-back runnables; dismiss removes them so none fires after the dialog
     * closes.
     */
    private final Handler handler = new Handler();
    private static final String TAG = "DateTimePicker4Activity";
    private static final int DEFAULT_DAYS = 7;
    private static final String YEAR_FORMAT = "%s-%s-%s";
    private static final String WEEK_FORMAT = "%s-%s %s";
    /**
     * Lazily built, process-wide label caches shared by every instance. getTime indexes them
     * directly, so they must already be filled by bindData.
     */
    private static String[] HOURS;
    private static String[] MINUTES;
    /**
     * Milliseconds before a rejected hour or minute wheel is scrolled back to the start value.
     */
    private static final long DELAY = 500;

    /**
     * A single mutable Calendar used by every method, static or not. Callers must set its time
     * immediately before reading fields, as each method here does.
     */
    private static final Calendar sCalender = Calendar.getInstance();
    /**
     * A fixed locale keeps the formatted numbers as ASCII digits, so DateTime.parse can read the
     * strings getTime builds.
     */
    private static final Locale sLocale = Locale.US;

    private Wheel3DView wheelDay;
    private Wheel3DView wheelHour;
    private Wheel3DView wheelMinute;

    /**
     * Epoch milliseconds of the earliest selectable moment, and the source of the day wheel's
     * first date.
     */
    private long startMs;
    private int days;
    /**
     * Parallel arrays with one entry per offered day. daysArr holds "yyyy-MM-dd" for parsing, and
     * dayWeekArr holds the unpadded "M-d week" labels shown on the wheel.
     */
    private String[] daysArr;
    private String[] dayWeekArr;

    private Callback callback;
    private Runnable justifyMinRunnable;
    private Runnable justifyHourRunnable;

    /**
     * Wheel positions of the start time. The day is always index 0, and the hour and minute
     * indexes equal their values because the wheels list 0-23 and 0-59.
     */
    private int startDayIndex;
    private int startHourIndex;
    private int startMinIndex;

    /**
     * Last accepted positions. Bound checks test a new value of one wheel against the accepted
     * values of the other two.
     */
    private int selectedDayIndex;
    private int selectedHourIndex;
    private int selectedMinIndex;


    /**
     * Result value holding the epoch time plus display strings. How the hour is padded depends on
     * who builds it: getTime pads it, getTimeFull does not.
     */
    public static class TimeFull {
        public final long timeMs;
        public final String year;
        public final String month;
        public final String day;
        public final String hour;
        public final String min;
        public final String week;

        public TimeFull(long timeMs, String year, String month, String day, String hour,
                        String min, String week) {
            this.timeMs = timeMs;
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
            this.min = min;
            this.week = week;
        }
    }

    public interface Callback {
        void onSetTimeFull(TimeFull time);
    }

    /**
     * Packs the arguments that bindData reads. Without them bindData returns early and the wheels
     * stay empty.
     */
    public static DateTimePicker4Activity newInstance(long startMs, int endDaysLimit) {
        DateTimePicker4Activity dtd = new DateTimePicker4Activity();
        Bundle b = new Bundle();
        b.putLong(KEY_START, startMs);
        b.putInt(KEY_END, endDaysLimit);
        dtd.setArguments(b);
        return dtd;
    }

    @Override
    public void bindView(View view) {
        wheelDay = view.findViewById(R.id.wheel_day);
        wheelHour = view.findViewById(R.id.wheel_hour);
        wheelMinute = view.findViewById(R.id.wheel_min);
        Window w = getDialog()==null?null:getDialog().getWindow();
        if (w != null) {
            w.setDimAmount(.6f);
        }
        //选中时间早于起始时间时，延迟滚回起始位置
        justifyMinRunnable = () -> {
            if (wheelMinute != null)
                wheelMinute.setCurrentIndex(startMinIndex, true);

        };

        // Scrolls the hour wheel back to the start hour once the delay from onHourChange has
        // elapsed.
        justifyHourRunnable = () -> {
            if (wheelHour != null)
                wheelHour.setCurrentIndex(startHourIndex, true);
        };

        // Runs before the listeners are attached, so moving the wheels to the start positions does
        // not pass through onChanged.
        bindData();
        wheelDay.setOnWheelChangedListener(this);
        wheelHour.setOnWheelChangedListener(this);
        wheelMinute.setOnWheelChangedListener(this);

        view.findViewById(R.id.text_cancel).setOnClickListener(this);
        view.findViewById(R.id.text_ok).setOnClickListener(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_datetime_picker4activity;
    }

    @Override
    public int getHeight() {
        // Returns 260dp in pixels, or a fixed 390 when no context is attached yet.
        return getContext() == null
                ? 390
                : DensityUtil.dpToPx(getContext(), 260);
    }

    @Override
    public void dismiss() {
        if (handler != null) {
            if (justifyMinRunnable != null) {
                handler.removeCallbacks(justifyMinRunnable);
            }
            if (justifyHourRunnable != null) {
                handler.removeCallbacks(justifyHourRunnable);
            }
        }
        super.dismiss();
    }

    /**
     * Reads the arguments, with defaults of 7 days and the current time. It derives the start
     * indexes from startMs, fills the wheels and positions all three at the start. For example, a
     * start at 14:35 gives indexes 0, 14 and 35.
     */
    private void bindData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        days = bundle.getInt(KEY_END, 7);
        startMs = bundle.getLong(KEY_START, System.currentTimeMillis());

        sCalender.setTime(new Date(startMs));
        startDayIndex = 0;
        startHourIndex = sCalender.get(Calendar.HOUR_OF_DAY);
        startMinIndex = sCalender.get(Calendar.MINUTE);

        initDaysAndWeeks();
        wheelDay.setEntries(dayWeekArr);
        wheelHour.setEntries(getHourArr());
        wheelMinute.setEntries(getMinuteArr());

        selectedDayIndex = startDayIndex;
        selectedHourIndex = startHourIndex;
        selectedMinIndex = startMinIndex;
        wheelDay.setCurrentIndex(startDayIndex);
        wheelHour.setCurrentIndex(startHourIndex);
        wheelMinute.setCurrentIndex(startMinIndex);
    }

    /**
     * Builds "00".."23" on first use and returns the same cached array afterwards.
     */
    private static String[] getHourArr() {
        if (HOURS != null) {
            return HOURS;
        }
        HOURS = new String[24];
        for (int i = 0; i < 24; i++) {
            HOURS[i] = String.format(sLocale, ZERO_LEADING_NUMBER_FORMAT, i);
        }
        return HOURS;
    }

    private static String[] getMinuteArr() {
        if (MINUTES != null) {
            return MINUTES;
        }
        MINUTES = new String[60];
        for (int i = 0; i < 60; i++) {
            MINUTES[i] = String.format(sLocale, ZERO_LEADING_NUMBER_FORMAT, i);
        }
        return MINUTES;
    }

    private void initDaysAndWeeks() {
        String[] weeks = getResources().getStringArray(R.array.week_short);
        // Builds only once per instance, so a second bindData call keeps the first start date and
        // day count.
        if (daysArr == null) {
            daysArr = new String[days];
            dayWeekArr = new String[days];

            Date date = new Date();
            for (int i = 0; i < days; i++) {
                // i calendar days are added to the start, so each entry is a distinct date even
                // across daylight-saving changes. Each entry keeps the start's time of day, and
                // only its date is used.
                date.setTime(startMs);
                sCalender.setTime(date);
                sCalender.add(Calendar.DAY_OF_MONTH, i);
                daysArr[i] = String.format(sLocale, YEAR_FORMAT,
                        sCalender.get(Calendar.YEAR),
                        String.format(sLocale, ZERO_LEADING_NUMBER_FORMAT,
                                sCalender.get(Calendar.MONTH) + 1),
                        String.format(sLocale, ZERO_LEADING_NUMBER_FORMAT,
                                sCalender.get(Calendar.DAY_OF_MONTH)));
                // Calendar.DAY_OF_WEEK runs from 1 for Sunday, so the week_short array must hold 7
                // labels starting with Sunday.
                dayWeekArr[i] = String.format(sLocale, WEEK_FORMAT,
                        (sCalender.get(Calendar.MONTH) + 1),
                        sCalender.get(Calendar.DAY_OF_MONTH),
                        weeks[sCalender.get(Calendar.DAY_OF_WEEK) - 1]);
            }
        }
    }

    /**
     * Reads the wheel positions, clamps them to the start and rebuilds the epoch time by parsing
     * "yyyy-MM-dd HH:mm:00". It then takes year, month, day and week back from the parsed time.
     * The wheels may still show a rejected value before the delayed scroll-back runs, which is why
     * the clamp is repeated here.
     */
    private TimeFull getTime() {
        int indexDay = wheelDay.getCurrentIndex();
        int indexHour = wheelHour.getCurrentIndex();
        int indexMin = wheelMinute.getCurrentIndex();

        // The clamp runs hour first. With a start of 14:35, a selection of 12:50 on day 0 becomes
        // 14:50, and 14:10 becomes 14:35.
        if (indexDay == startDayIndex) {
            if (indexHour < startHourIndex) {
                indexHour = startHourIndex;
            }
            if (indexHour == startHourIndex && indexMin < startMinIndex) {
                indexMin = startMinIndex;
            }
        }

        //将当前选中的时间匹配真实的时间
        String currDay = daysArr[indexDay];
        String currHour = HOURS[indexHour];
        String currMin = MINUTES[indexMin];

        long time = DateTime.parse(String.format(sLocale, "%s %s:%s:00",
                currDay,
                currHour,
                currMin
        ), sLocale, "yyyy-MM-dd HH:mm:ss");
        sCalender.setTime(new Date(time));
        String[] weeks = getResources().getStringArray(R.array.week_short);
        return new TimeFull(time,
                String.valueOf(sCalender.get(Calendar.YEAR)),
                String.format(sLocale, ZERO_LEADING_NUMBER_FORMAT,
                        sCalender.get(Calendar.MONTH) + 1),
                String.format(sLocale, ZERO_LEADING_NUMBER_FORMAT,
                        sCalender.get(Calendar.DAY_OF_MONTH)),
                currHour,
                currMin,
                weeks[sCalender.get(Calendar.DAY_OF_WEEK) - 1]);
    }

    /**
     * Both buttons close the dialog first, and only OK reports a time. Without a callback nothing
     * is reported.
     */
    @Override
    public void onClick(View v) {
        dismiss();//自己取消弹窗
        if (callback == null) {
            return;
        }
        if (v.getId() == R.id.text_ok) {
            notifyTimeSet();
        }
    }

    /**
     * Only the start day is limited. A later hour always passes and an earlier hour always fails;
     * otherwise the minute must be at or after the start minute. getTime clamps the result again.
     */
    private boolean checkBounds(int days, int hours, int min) {
        // With a start of 14:35, day 0 at 15:00 passes, 13:59 fails, 14:34 fails and 14:35 passes.
        // Any later day passes.
        if (days == startDayIndex) {
            if (hours > startHourIndex) {
                return true;
            }
            if (hours < startHourIndex) {
                return false;
            }
            return min >= startMinIndex;
        }
        return true;
    }

    @Override
    public void onChanged(WheelView view, int oldPosition, int newPosition) {
        if (view == wheelMinute) {
            onMinChange(oldPosition, newPosition);
        } else if (view == wheelHour) {
            onHourChange(oldPosition, newPosition);
        } else if (view == wheelDay) {
            onDayChange(oldPosition, newPosition);
        }
    }

    /**
     * Returns early when the position equals the accepted one, which also ignores the change event
     * fired by the snap-back below.
     */
    private void onDayChange(int oldDay, int newDay) {
        if (selectedDayIndex == newDay) {
            return;
        }
        if (!checkBounds(newDay, selectedHourIndex, selectedMinIndex)) {
            // Unlike hours and minutes, a rejected day is undone immediately without the delay.
            // For example, day 1 at 09:00 with a 14:35 start cannot move to day 0.
            wheelDay.setCurrentIndex(oldDay, true);
        } else {
            onTimeChange(newDay, selectedHourIndex, selectedMinIndex);
        }
    }

    private void onHourChange(int oldHour, int newHour) {
        if (selectedHourIndex == newHour) {
            return;
        }
        // The wheel may report several positions while scrolling, so any pending scroll-back is
        // cancelled and only the latest rejection schedules one.
        handler.removeCallbacks(justifyHourRunnable);
        if (!checkBounds(selectedDayIndex, newHour, selectedMinIndex)) {
            handler.postDelayed(justifyHourRunnable, DELAY);
        } else {
            onTimeChange(selectedDayIndex, newHour, selectedMinIndex);
        }
    }

    private void onMinChange(int oldMin, int newMin) {
        if (selectedMinIndex == newMin) {
            return;
        }
        handler.removeCallbacks(justifyMinRunnable);
        if (!checkBounds(selectedDayIndex, selectedHourIndex, newMin)) {
            handler.postDelayed(justifyMinRunnable, DELAY);
        } else {
            onTimeChange(selectedDayIndex, selectedHourIndex, newMin);
        }
    }

    /**
     * Records the new accepted positions. Only valid combinations reach here, so the selected
     * fields stay at or after the start.
     */
    private void onTimeChange(int day, int hour, int min) {
        selectedMinIndex = min;
        selectedHourIndex = hour;
        selectedDayIndex = day;
    }

    public DateTimePicker4Activity setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Requires callback to be set, which onClick checks before calling.
     */
    private void notifyTimeSet() {
        TimeFull time = getTime();
        callback.onSetTimeFull(time);
    }




    /**
     * Splits a time into TimeFull strings. Unlike getTime, the hour is unpadded, so 9:05 gives
     * hour "9" and minute "05".
     */
    public static TimeFull getTimeFull(@NonNull Context context,long timeMs) {
        sCalender.setTime(new Date(timeMs));
        String[] weeks = context.getResources().getStringArray(R.array.week_short);
        String year = String.valueOf(sCalender.get(Calendar.YEAR));
        String month = String.format(sLocale, ZERO_LEADING_NUMBER_FORMAT, sCalender.get(Calendar.MONTH) + 1);
        String day = String.format(sLocale, ZERO_LEADING_NUMBER_FORMAT, sCalender.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(sCalender.get(Calendar.HOUR_OF_DAY));
        String min = String.format(sLocale, ZERO_LEADING_NUMBER_FORMAT, sCalender.get(Calendar.MINUTE));
        String week = weeks[sCalender.get(Calendar.DAY_OF_WEEK) - 1];
        return new TimeFull(
                timeMs,
                year,
                month,
                day,
                hour,
                min,
                week
        );
    }

    /**
     * Returns the event end as a zero-padded "HH:mm", for example "09:05".
     */
    public static String endTimeFormat(BaseEvent baseEvent){
        sCalender.setTime(new Date(baseEvent.getEndTimeMs()));
        int hour = sCalender.get(Calendar.HOUR_OF_DAY);
        int min = sCalender.get(Calendar.MINUTE);
        return String.format(sLocale, ZERO_LEADING_NUMBER_FORMAT, hour) +":"+ String.format(sLocale, ZERO_LEADING_NUMBER_FORMAT,min);
    }

    public static String formatStartTime(Context context, BaseEvent baseEvent) {
        if (context == null || baseEvent == null) {
            return "";
        }
        DateTimePicker4Activity.TimeFull time = DateTimePicker4Activity.getTimeFull(context,baseEvent.getStartTimeMs());
        // The result starts with a space and uses the unpadded hour, for example " 03.07 <week
        // label> 9:05".
        return String.format(sLocale, " %s.%s %s %s:%s", time.month, time.day, time.week, time.hour, time.min);
    }
}
