/*
 * Makes a text view scroll its text as a marquee at all times. init sets single-line text, marquee
 * ellipsizing with an effectively endless repeat limit, and focusability. The overrides report the
 * view as focused and selected and drop any loss of view or window focus, so moving real focus
 * elsewhere does not stop the marquee.
 */
package com.pelridor.selnerex.common.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //设置为单行显示
        setSingleLine();
        setMarqueeRepeatLimit(Integer.MAX_VALUE);
        //设置隐藏方式为跑马灯
        setEllipsize(TextUtils.TruncateAt.MARQUEE);

        //获取焦点,否则无法滚动
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Always true, so TextView's marquee code treats the view as focused even while another view
     * holds focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public boolean isSelected() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (!focused) {
            return;
        }
        super.onFocusChanged(true, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (!hasWindowFocus) {
            return;
        }
        super.onWindowFocusChanged(true);
    }
}
