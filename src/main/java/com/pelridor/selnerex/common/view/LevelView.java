/*
 * Builds three small rounded text badges in a fixed order (wealth, charm, seat) inside a
 * horizontal row, each hidden until it is given a value above 0. All three setters go through
 * show(), which writes the "Lv.N" label and hides the badge for 0 or below. hideSeatView hides the
 * seat badge without changing its text.
 */
package com.pelridor.selnerex.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * A user's level badges in a row: wealth (experience) level, charm level and a seat badge. A badge
 * shows only for a level above 0.
 */
public class LevelView extends LinearLayout {

    private final TextView mExperView;
    private final TextView mCharmView;
    private final TextView mSeatView;

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mExperView = badge(0xFFFFA000);
        mCharmView = badge(0xFFE91E63);
        mSeatView = badge(0xFF3F51B5);
    }

    private TextView badge(int color) {
        TextView tv = new TextView(getContext());
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Sizes derive from 4dp: at density 2.0 pad is 8px, giving 16px side padding, 4px top and
        // bottom, a 16px corner radius and an 8px gap after each badge.
        int pad = Math.round(4 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(pad * 2);
        tv.setBackground(bg);
        // Starts hidden so a badge whose setter is never called takes no space.
        tv.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMarginEnd(pad);
        addView(tv, lp);
        return tv;
    }

    private static void show(TextView tv, int level) {
        tv.setVisibility(level > 0 ? VISIBLE : GONE);
        // Locale.ENGLISH keeps the digits in Western form whatever the device locale; the text is
        // set even while hidden, so it is current if the badge shows later.
        tv.setText(String.format(Locale.ENGLISH, "Lv.%d", level));
    }

    public void setExperLevel(int level) {
        show(mExperView, level);
    }

    public void setCharmLevel(int level) {
        show(mCharmView, level);
    }

    /** Shows the seat badge with its number (0 hides it). */
    public void setSeat(int seat) {
        show(mSeatView, seat);
    }

    public void hideSeatView() {
        mSeatView.setVisibility(GONE);
    }
}
