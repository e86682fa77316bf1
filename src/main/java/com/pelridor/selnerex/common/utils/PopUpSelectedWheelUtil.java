package com.pelridor.selnerex.common.utils;

import android.view.View;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;

/**
 * The date wheels with a daily / monthly switch: monthly hides the day wheel and reports day 01.
 */
public class PopUpSelectedWheelUtil extends PopUpWheelUtil {
    TextView mTextDaily;
    TextView mTextMonthly;
    private boolean monthly;

    public static PopUpSelectedWheelUtil newInstance(int year, int month, int day) {
        PopUpSelectedWheelUtil picker = new PopUpSelectedWheelUtil();
        picker.setArguments(PopUpWheelUtil.newInstance(year, month, day).getArguments());
        return picker;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pop_up_selected_wheel;
    }

    @Override
    public void bindView(View v) {
        super.bindView(v);
        mTextDaily.setOnClickListener(this);
        mTextMonthly.setOnClickListener(this);
        setMonthly(false);
    }

    private void setMonthly(boolean monthly) {
        this.monthly = monthly;
        mTextDaily.setSelected(!monthly);
        mTextMonthly.setSelected(monthly);
        mWheelDay.setVisibility(monthly ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_daily || v.getId() == R.id.text_monthly) {
            setMonthly(v.getId() == R.id.text_monthly);
            return;
        }
        if (monthly) mWheelDay.setCurrentIndex(0);
        super.onClick(v);
    }
}
