/*
 * Draws a ring-shaped progress arc that fills clockwise from just right of the top to just left of
 * it, and becomes a closed ring when progress reaches the maximum. setMaxProgress builds a linear
 * ValueAnimator whose updates go to setProgress, which stores the value and invalidates so onDraw
 * redraws. setMaxProgress must run before startAnim, because startAnim does nothing while no
 * animator exists. The progressDrawing flag is set in startAnim and cleared by the animator's
 * cancel, end and pause callbacks, and it decides whether round end caps are drawn.
 */
package com.pelridor.selnerex.common.ui.me.audiocard.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.selnerex.base_core.util.ScreenUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

public class ArcProgressView extends View {
    private Paint progressPaint;
    private Paint roundHalfCirclePaint;

    private int width, height;
    /**
     * outRadius is half the view width, set in onSizeChanged; ringWidth is the stroke width, 10dp
     * converted to pixels.
     */
    private float outRadius, ringWidth;
    /**
     * Half the ring width, so a filled cap centred on the stroke line covers exactly its
     * thickness.
     */
    private float progressCircleRadius;
    private RectF rectF;
    private int progress = 0;
    /**
     * Becomes the animator's duration in milliseconds once setMaxProgress runs; until then this
     * default is used only for drawing.
     */
    private int maxProgress = 3000;
    /**
     * Stays null until setMaxProgress is called.
     */
    private ValueAnimator ringValueAnimator;
    /**
     * True only from startAnim until the animator is cancelled, ends or pauses; it keeps startAnim
     * from restarting a running animation.
     */
    private boolean progressDrawing = false;


    public ArcProgressView(Context context) {
        this(context, null);
    }

    public ArcProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //这里也可以去获取自定以参数，这个自行尝试完成
        ringWidth = ScreenUtil.dip2px(context, 10);
        progressCircleRadius = ringWidth / 2;
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(0xFFFDF6A4);
        progressPaint.setStrokeWidth(ringWidth);
        roundHalfCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        roundHalfCirclePaint.setStyle(Paint.Style.FILL);
        roundHalfCirclePaint.setColor(0xFFFDF6A4);
        rectF = new RectF();
    }

    /**
     * 复原初始状态
     */
    public void backToInitState() {
        if (null != ringValueAnimator) ringValueAnimator.cancel();
        progressDrawing = false;
        // Progress 0 draws an empty arc; the cancel above has already cleared the flag through the
        // listener.
        progress = 0;
        invalidate();
    }

    /**
     * 获取当前进度
     *
     * @return 进度
     */
    public float getProgress() {
        return progress;
    }

    /**
     * 获取动画状态
     *
     * @return true 动画正在进行
     */
    public boolean isProgressDrawing() {
        return progressDrawing;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops update callbacks once the view leaves the window; the animator is kept, so
        // startAnim can reuse it.
        if (null != ringValueAnimator) {
            ringValueAnimator.cancel();
            progressDrawing = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the view centre, where onSizeChanged built rectF around (0, 0).
        canvas.translate(width / 2.0F, height / 2.0F);
        // At the maximum a closed circle replaces the arc, so the gap left for the caps
        // disappears; with a maximum of 0 and progress 0 this branch also avoids dividing by zero.
        if (progress == maxProgress) {
            LogUtil.d("ProgressRoundArcView", "progress == maxProgress");
            canvas.drawCircle(0, 0, outRadius - ringWidth / 2, progressPaint);
        } else {
            // The angle above the x axis of the point at radius outRadius minus cap radius whose x
            // equals the cap radius. Example: outRadius 100 and cap radius 15 give atan(sqrt(85² −
            // 15²) / 15) ≈ 79.84°, so the arc starts 10.16° right of the top.
            double startAngle = (float) Math.atan(Math.sqrt(Math.pow(outRadius - progressCircleRadius, 2) - Math.pow(progressCircleRadius, 2)) / progressCircleRadius) * (180.0 / Math.PI);
            // 可绘制的总角度，扣除两端圆头所占角度
            double sweepRange = 360.0 - (90.0 - startAngle) * 2.0;
            // Android measures angles clockwise from the x axis; with the example, sweepRange is
            // 360 − 2 × 10.16 = 339.68°, and half progress sweeps 169.84° from −79.84°.
            canvas.drawArc(rectF, -(float) startAngle, (float) ((float) progress / maxProgress * sweepRange), false, progressPaint);
            if (progressDrawing) {
                // Angle of the arc's moving end, running from −startAngle to 180 + startAngle,
                // e.g. 259.84° at the example maximum, which mirrors the start point.
                float sweep = -(float) startAngle + (float) ((float) progress / maxProgress * sweepRange);
                float endX;
                // Over that range the forced signs of endX and endY match those of cos and sin, so
                // the cap centre sits on the arc's end at radius outRadius minus cap radius.
                if (sweep > 90 && sweep < 360) {
                    endX = -Math.abs((float) ((outRadius - progressCircleRadius) * Math.cos(Math.PI * sweep / 180.0f)));
                } else {
                    endX = (float) ((outRadius - progressCircleRadius) * Math.cos(Math.PI * sweep / 180.0f));
                }
                float endY;
                if (sweep < 0 || sweep > 180) {
                    endY = -Math.abs((float) ((outRadius - progressCircleRadius) * Math.sin(Math.PI * sweep / 180.0f)));
                } else {
                    endY = (float) ((outRadius - progressCircleRadius) * Math.sin(Math.PI * sweep / 180.0f));
                }
                // Fixed cap at the arc's start, the point startAngle was derived from; the next
                // cap follows the moving end.
                canvas.drawCircle(progressCircleRadius, -(float) Math.sqrt(Math.pow(outRadius - progressCircleRadius, 2) - Math.pow(progressCircleRadius, 2)), progressCircleRadius, roundHalfCirclePaint);
                canvas.drawCircle(endX, endY, progressCircleRadius, roundHalfCirclePaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        //获取宽度
        if (modeWidth == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);    //具体的值和match_parent
        } else {
            //wrap_content
            width = getPaddingLeft() + 200 + getPaddingRight();
        }
        // When only the width is exact the height copies it; otherwise it falls back to 200 px
        // plus padding, like the width.
        if (modeHeight == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (modeWidth == MeasureSpec.EXACTLY) { //如果宽度是明确指定的大小，这按照1:1的比例给定
            height = width;
        } else {
            height = getPaddingTop() + 200 + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // The radius comes from the width alone, so the height does not limit the ring; for odd
        // widths the integer division drops half a pixel.
        outRadius = w / 2;
        // The stroke is centred on this outline, so insetting by half the ring width keeps the
        // whole stroke inside the view.
        rectF.set(-outRadius + ringWidth / 2, -outRadius + ringWidth / 2, outRadius - ringWidth / 2, outRadius - ringWidth / 2);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        // Cancelling the old animator first stops its callbacks from writing progress after it is
        // replaced.
        if (null != ringValueAnimator) ringValueAnimator.cancel();
        // With the linear interpolator, progress rises one unit per millisecond; a maximum of 3000
        // takes three seconds.
        ringValueAnimator = ValueAnimator.ofInt(0, maxProgress).setDuration(maxProgress);
        ringValueAnimator.setInterpolator(new LinearInterpolator());
        ringValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((int) animation.getAnimatedValue());
            }
        });
        // Every way the animation stops clears progressDrawing, so onDraw drops the caps and
        // startAnim can run again.
        ringValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                progressDrawing = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                progressDrawing = false;
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
                progressDrawing = false;
            }
        });
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void startAnim() {
        if (null != ringValueAnimator && !progressDrawing) {
            // No invalidate is needed here, since the animator's first update calls setProgress,
            // which redraws.
            progress = 0;
            progressDrawing = true;
            ringValueAnimator.start();
        }
    }

    public void stopAnim() {
        if (null != ringValueAnimator) {
            // Progress keeps its last value, so the partial arc stays visible without caps until
            // backToInitState.
            ringValueAnimator.cancel();
            progressDrawing = false;
        }
    }

}
