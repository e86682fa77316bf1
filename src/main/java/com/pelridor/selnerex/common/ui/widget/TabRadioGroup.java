package com.pelridor.selnerex.common.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * A row of text tabs built from a list of titles; tells its listener the checked button and its
 * position.
 */
public class TabRadioGroup extends RadioGroup {

    public interface OnCheckedChangePositionListener {
        void onCheckedChanged(RadioButton radioButton, int position);
    }

    private OnCheckedChangePositionListener onCheckedChangePositionListener;

    public TabRadioGroup(Context context) {
        this(context, null);
    }

    public TabRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton button = findViewById(checkedId);
            if (button == null || !button.isChecked() || onCheckedChangePositionListener == null) return;
            onCheckedChangePositionListener.onCheckedChanged(button, indexOfChild(button));
        });
    }

    /**
     * Replaces the tabs with one button per title, each sharing the width and coloured by the
     * given checked/unchecked colours. No tab is checked afterwards.
     */
    public void setupTabList(List<String> titles, ColorStateList textColors) {
        OnCheckedChangePositionListener listener = onCheckedChangePositionListener;
        onCheckedChangePositionListener = null;
        clearCheck();
        removeAllViews();
        if (titles != null) {
            for (String title : titles) {
                RadioButton button = new RadioButton(getContext());
                button.setId(generateViewId());
                button.setButtonDrawable(null);
                button.setGravity(Gravity.CENTER);
                button.setText(title);
                if (textColors != null) button.setTextColor(textColors);
                addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
        }
        onCheckedChangePositionListener = listener;
    }

    /** Checks the tab at the position; does nothing when there is none. */
    public void checkPosition(int position) {
        if (position < 0 || position >= getChildCount()) return;
        check(getChildAt(position).getId());
    }

    public void setOnCheckedChangePositionListener(OnCheckedChangePositionListener listener) {
        this.onCheckedChangePositionListener = listener;
    }
}
