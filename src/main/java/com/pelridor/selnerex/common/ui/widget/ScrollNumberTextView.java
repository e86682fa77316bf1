package com.pelridor.selnerex.common.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;

/**
 * Shows a number that counts up (or down) from one value to another over the set duration, each
 * step written after the prefix. A value that is not a number is shown as it is.
 */
public class ScrollNumberTextView extends AppCompatTextView {
    private long duration = 1000;
    private String prefixString = "";
    private ValueAnimator animator;

    public ScrollNumberTextView(Context context) {
        super(context);
    }

    public ScrollNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPrefixString() {
        return prefixString;
    }

    public void setPrefixString(String prefixString) {
        this.prefixString = prefixString == null ? "" : prefixString;
    }

    /** Counts from {@code from} to {@code to}; whole numbers only step through whole numbers. */
    public void setNumberString(String from, String to) {
        if (animator != null) animator.cancel();
        final BigDecimal start, end;
        try {
            start = new BigDecimal(from.trim());
            end = new BigDecimal(to.trim());
        } catch (RuntimeException e) {
            setText(prefixString + to);
            return;
        }
        final int scale = Math.max(start.scale(), end.scale());
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            BigDecimal value = start.add(end.subtract(start)
                    .multiply(BigDecimal.valueOf((float) a.getAnimatedValue())))
                    .setScale(Math.max(scale, 0), BigDecimal.ROUND_DOWN);
            setText(prefixString + value.toPlainString());
        });
        setText(prefixString + start.setScale(Math.max(scale, 0), BigDecimal.ROUND_DOWN).toPlainString());
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }
}
