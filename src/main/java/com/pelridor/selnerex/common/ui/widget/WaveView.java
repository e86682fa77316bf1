package com.pelridor.selnerex.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The speaking ripple around a mic avatar: while started, a new circle appears every
 * {@link #setSpeed speed} ms at the initial radius and grows to the max radius, fading out on the
 * way. stop() lets the circles already drawn run out. An optional ring is drawn around the avatar.
 */
public class WaveView extends View {
    /** How long one circle takes to grow from the initial to the max radius. */
    private static final long WAVE_DURATION = 2000;

    private float initialRadius;
    private float maxRadius;
    private float initialAlpha = 1f;
    private long speed = 500;
    private int waveColor = Color.WHITE;
    private float waveStrokeWidth;
    private int waveStrokePaintColor;
    private float avatarSize;
    private float circleStrokeWidth;
    private float circleStrokePadding;
    private int circleStrokePaintColor;

    private boolean running;
    private long lastCreateTime;
    private final List<Long> waveStartTimes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Runnable creator = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            addWave();
            postDelayed(this, speed);
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
    }

    /** Alpha (0..1) of a circle as it appears; it fades to 0 at the max radius. */
    public void setInitialAlpha(float initialAlpha) {
        this.initialAlpha = initialAlpha;
    }

    /** Milliseconds between two new circles. */
    public void setSpeed(int speed) {
        this.speed = Math.max(1, speed);
    }

    public void setColor(int color) {
        setWaveColor(color);
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        invalidate();
    }

    /** Width of the outline drawn on each circle (0: none). */
    public void setWaveStrokeWidth(float waveStrokeWidth) {
        this.waveStrokeWidth = waveStrokeWidth;
    }

    /** Colour of the outline drawn on each circle (0: none). */
    public void setWaveStrokePaintColor(int waveStrokePaintColor) {
        this.waveStrokePaintColor = waveStrokePaintColor;
        invalidate();
    }

    public void setAvatarSize(float avatarSize) {
        this.avatarSize = avatarSize;
    }

    /** Width of the ring around the avatar (0: none). */
    public void setCircleStrokeWidth(float circleStrokeWidth) {
        this.circleStrokeWidth = circleStrokeWidth;
    }

    /** Gap between the avatar's edge and its ring. */
    public void setCircleStrokePadding(float circleStrokePadding) {
        this.circleStrokePadding = circleStrokePadding;
    }

    /** Colour of the ring around the avatar (0: none). */
    public void setCircleStrokePaintColor(int circleStrokePaintColor) {
        this.circleStrokePaintColor = circleStrokePaintColor;
        invalidate();
    }

    public void start() {
        if (running) return;
        running = true;
        removeCallbacks(creator);
        creator.run();
    }

    public void stop() {
        running = false;
        removeCallbacks(creator);
    }

    public boolean isRunning() {
        return running;
    }

    private void addWave() {
        long now = System.currentTimeMillis();
        // Two circles never start closer together than the speed allows.
        if (now - lastCreateTime < speed && !waveStartTimes.isEmpty()) return;
        lastCreateTime = now;
        waveStartTimes.add(now);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        waveStartTimes.clear();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = maxRadius > 0 ? maxRadius : Math.min(cx, cy);
        long now = System.currentTimeMillis();
        Iterator<Long> it = waveStartTimes.iterator();
        while (it.hasNext()) {
            float fraction = (now - it.next()) / (float) WAVE_DURATION;
            if (fraction >= 1f) {
                it.remove();
                continue;
            }
            float radius = initialRadius + (max - initialRadius) * fraction;
            int alpha = (int) (255 * initialAlpha * (1f - fraction));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(waveColor);
            paint.setAlpha(Math.max(0, Math.min(255, alpha * Color.alpha(waveColor) / 255)));
            canvas.drawCircle(cx, cy, radius, paint);
            if (waveStrokeWidth > 0 && waveStrokePaintColor != 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(waveStrokeWidth);
                paint.setColor(waveStrokePaintColor);
                paint.setAlpha(Math.max(0, Math.min(255, alpha * Color.alpha(waveStrokePaintColor) / 255)));
                canvas.drawCircle(cx, cy, radius, paint);
            }
        }
        if (circleStrokeWidth > 0 && circleStrokePaintColor != 0 && avatarSize > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circleStrokeWidth);
            paint.setColor(circleStrokePaintColor);
            canvas.drawCircle(cx, cy, avatarSize / 2f + circleStrokePadding + circleStrokeWidth / 2f, paint);
        }
        if (!waveStartTimes.isEmpty()) postInvalidateOnAnimation();
    }
}
