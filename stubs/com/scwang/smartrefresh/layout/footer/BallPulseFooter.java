// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh) footer.BallPulseFooter: a load-more footer of three
// dots that pulse in the animating colour while loading and rest in the normal colour otherwise.
package com.scwang.smartrefresh.layout.footer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class BallPulseFooter extends View implements RefreshFooter {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = Color.LTGRAY;
    private int animatingColor = Color.DKGRAY;
    private ValueAnimator pulse;
    private float phase;

    public BallPulseFooter(Context context) {
        super(context);
    }

    public BallPulseFooter setAnimatingColor(@ColorInt int color) {
        animatingColor = color;
        invalidate();
        return this;
    }

    public BallPulseFooter setNormalColor(@ColorInt int color) {
        normalColor = color;
        invalidate();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == RefreshLayout.STATE_WORKING) {
            if (pulse == null) {
                pulse = ValueAnimator.ofFloat(0f, 3f);
                pulse.setDuration(900);
                pulse.setRepeatCount(ValueAnimator.INFINITE);
                pulse.addUpdateListener(a -> {
                    phase = (Float) a.getAnimatedValue();
                    invalidate();
                });
                pulse.start();
            }
        } else if (pulse != null) {
            pulse.cancel();
            pulse = null;
            phase = 0;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onStateChanged(RefreshLayout.STATE_NONE);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        float radius = Math.min(getHeight() / 6f, getWidth() / 20f);
        float gap = radius * 3;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        boolean working = pulse != null;
        paint.setColor(working ? animatingColor : normalColor);
        for (int i = 0; i < 3; i++) {
            float scale = 1f;
            if (working) {
                float d = Math.abs(phase - i - 0.5f);
                scale = d < 1f ? 1f - 0.4f * (1f - d) : 1f;
            }
            canvas.drawCircle(cx + (i - 1) * gap, cy, radius * scale, paint);
        }
    }
}
