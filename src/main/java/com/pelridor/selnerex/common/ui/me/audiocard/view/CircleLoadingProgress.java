/*
 * Draws a circular loading indicator: a translucent white ring, with an opaque white arc over it
 * that sweeps clockwise from the bottom in proportion to current over max. setCurrent redraws at
 * once, while setMax only stores the value until the next redraw. Both shapes take x and y from
 * the measured width, so the view is drawn as a square of that width.
 */
package com.pelridor.selnerex.common.ui.me.audiocard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selnerex.base_core.util.ScreenUtil;

/**
 * 圆形Loading效果，暂不添加xml属性设置
 */
public class CircleLoadingProgress extends View {
    private static final String TAG = "CircleLoadingProgress";

    /** 背景色 */
    private static final int BG_COLOR = Color.parseColor("#88FFFFFF");

    /** 进度颜色 */
    private static final int FG_COLOR = Color.WHITE;

    private Paint paint;
    private RectF rectF;
    private Rect rect;
    private long max = 100;
    /**
     * Starts at 1, so a new view shows a 3° arc with the default max of 100.
     */
    private long current = 1;

    public void setCurrent(long current) {
        this.current = current;
        invalidate();
    }

    public void setMax(long max) {
        // Non-positive values are ignored, so max stays positive for the division in onDraw.
        if (max <= 0) {
            return;
        }
        this.max = max;
    }

    private float arcWidth = 4;//圆弧宽高
    private float width;//宽

    public CircleLoadingProgress(Context context) {
        this(context, null);
    }

    public CircleLoadingProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLoadingProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        rectF = new RectF();
        rect = new Rect();

        arcWidth = ScreenUtil.dip2px(context, 4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制背景圆
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(arcWidth); //设置宽度
        paint.setColor(Color.GRAY);     //设置颜色
        paint.setColor(BG_COLOR);       //使用新定义的颜色（使用drawCircle）
        // The radius, half the width minus arcWidth, equals that of rectF below, so the arc lies
        // exactly on the background ring.
        canvas.drawCircle(width / 2, width / 2, width / 2 - arcWidth, paint);

        //绘制进度
        paint.setColor(FG_COLOR);
        rectF.set(arcWidth, arcWidth, width - arcWidth, width - arcWidth);
        // Long integer division: current 25 of max 100 gives 9000 / 100 = 90°; a start of 90° is
        // straight down on Android's clockwise scale.
        canvas.drawArc(rectF, 90, (long) ((current * 360) / max), false, paint);

    }
}
