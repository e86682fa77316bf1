package com.pelridor.selnerex.common.utils;

import android.os.Bundle;
import android.view.View;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseBottomDialog;
import com.pelridor.selnerex.common.ui.me.callback.BirthDaysCallBack;
import com.ralnorix.wheelview.Wheel3DView;

import java.util.Calendar;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Birthday picker at the bottom of the screen: year, month and day wheels (the day wheel follows
 * the month's length), seeded with a date; OK hands the picked date to the callback.
 */
public class PopUpWheelUtil extends BaseBottomDialog implements View.OnClickListener {

    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";
    /** The earliest year offered. */
    static final int FIRST_YEAR = 1940;

    Wheel3DView mWheelYear;
    Wheel3DView mWheelMonths;
    Wheel3DView mWheelDay;

    private Unbinder mUnbinder;
    private BirthDaysCallBack mCallBack;
    private int mTag;

    public static PopUpWheelUtil newInstance(int year, int month, int day) {
        PopUpWheelUtil picker = new PopUpWheelUtil();
        Bundle args = new Bundle();
        args.putInt(KEY_YEAR, year);
        args.putInt(KEY_MONTH, month);
        args.putInt(KEY_DAY, day);
        picker.setArguments(args);
        return picker;
    }

    public void setCallBack(BirthDaysCallBack callBack) {
        mCallBack = callBack;
    }

    public void setTag(int tag) {
        mTag = tag;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pop_up_wheel;
    }

    @Override
    public void bindView(View v) {
        mUnbinder = ButterKnife.bind(this, v);
        v.findViewById(R.id.tv_cancel).setOnClickListener(this);
        v.findViewById(R.id.tv_confirm).setOnClickListener(this);
        Bundle args = getArguments();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        int year = args == null ? thisYear : args.getInt(KEY_YEAR, thisYear);
        int month = args == null ? 1 : args.getInt(KEY_MONTH, 1);
        int day = args == null ? 1 : args.getInt(KEY_DAY, 1);

        mWheelYear.setEntries(numbers(FIRST_YEAR, thisYear, "%d"));
        mWheelYear.setCurrentIndex(Math.max(0, Math.min(year, thisYear) - FIRST_YEAR));
        mWheelMonths.setEntries(numbers(1, 12, "%02d"));
        mWheelMonths.setCurrentIndex(Math.max(0, Math.min(month, 12) - 1));
        updateDays(day);
        mWheelYear.setOnWheelChangedListener((view, oldIndex, newIndex) -> updateDays(selectedDay()));
        mWheelMonths.setOnWheelChangedListener((view, oldIndex, newIndex) -> updateDays(selectedDay()));
    }

    private int selectedYear() {
        return FIRST_YEAR + mWheelYear.getCurrentIndex();
    }

    private int selectedMonth() {
        return mWheelMonths.getCurrentIndex() + 1;
    }

    private int selectedDay() {
        return mWheelDay.getCurrentIndex() + 1;
    }

    private void updateDays(int day) {
        int days = daysOfMonth(selectedYear(), selectedMonth());
        mWheelDay.setEntries(numbers(1, days, "%02d"));
        mWheelDay.setCurrentIndex(Math.max(0, Math.min(day, days) - 1));
    }

    static int daysOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static CharSequence[] numbers(int from, int to, String format) {
        CharSequence[] out = new CharSequence[to - from + 1];
        for (int i = from; i <= to; i++) {
            out[i - from] = String.format(Locale.ENGLISH, format, i);
        }
        return out;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm && mCallBack != null) {
            mCallBack.getBirthDay(String.valueOf(selectedYear()),
                    String.format(Locale.ENGLISH, "%02d", selectedMonth()),
                    String.format(Locale.ENGLISH, "%02d", selectedDay()), mTag);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
