// Stand-in for TimePickerDialog (com.jzxiang.pickerview) TimePickerDialog, made by its Builder: a title bar (Cancel,
// title, OK, in the theme colour) over year / month / day wheels; OK tells the listener the picked day's start in
// milliseconds. The platform wheel draws all its numbers in one colour, so the selected-item colour is used.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Made only through Builder.build(), which hands the dialog the Builder it reads its settings
 * from. The library's Builder also takes minimum, maximum and current times, but this one has no
 * such setters. The wheels therefore always start at today, within a fixed span of years.
 */
public class TimePickerDialog extends DialogFragment {
    private static final int MIN_YEAR = 1970;
    private static final int YEARS_AHEAD = 10;

    public static class Builder {
        /**
         * Stored but never read: the wheels are always year, month and day, whereas the library
         * chooses its wheels by type.
         */
        private Type type = Type.YEAR_MONTH_DAY;
        private String title = "";
        private int themeColor = Color.WHITE;
        private int textColor = Color.GRAY;
        private int selectedTextColor = Color.BLACK;
        private OnDateSetListener listener;

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setThemeColor(@ColorInt int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setWheelItemTextNormalColor(@ColorInt int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(@ColorInt int selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
            return this;
        }

        public Builder setCallBack(@Nullable OnDateSetListener listener) {
            this.listener = listener;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    private Builder builder = new Builder();
    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(buildViews());
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    private LinearLayout buildViews() {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(requireContext());
        bar.setBackgroundColor(builder.themeColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(requireContext());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        bar.addView(cancel);
        TextView title = new TextView(requireContext());
        title.setText(builder.title);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button ok = new Button(requireContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (builder.listener != null) builder.listener.onDateSet(this, pickedMillis());
            dismiss();
        });
        bar.addView(ok);
        root.addView(bar);

        Calendar now = Calendar.getInstance();
        LinearLayout wheels = new LinearLayout(requireContext());
        wheels.setGravity(Gravity.CENTER);
        year = wheel(MIN_YEAR, now.get(Calendar.YEAR) + YEARS_AHEAD, now.get(Calendar.YEAR));
        month = wheel(1, 12, now.get(Calendar.MONTH) + 1);
        day = wheel(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener fitDays = (picker, oldVal, newVal) -> fitDays();
        year.setOnValueChangedListener(fitDays);
        month.setOnValueChangedListener(fitDays);
        wheels.addView(year);
        wheels.addView(month);
        wheels.addView(day);
        root.addView(wheels);
        return root;
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(requireContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Below Android 10 the wheel keeps the platform's text colour, whereas the library's own
        // wheels take the set colours on any version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) picker.setTextColor(builder.selectedTextColor);
        return picker;
    }

    /** Keeps the day wheel within the days of the picked month. */
    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (day.getValue() > days) day.setValue(days);
        day.setMaxValue(days);
    }

    private long pickedMillis() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        return c.getTimeInMillis();
    }
}
