/*
 * Draws the letters A to Z in equal-height cells stacked from the top and reports the letter under
 * the finger. onMeasure splits the height into 26 cells and onDraw highlights the touched cell.
 * onTouchEvent maps the touch y to a cell, tells the listener when the cell changes and clears the
 * highlight when the gesture ends.
 */
package com.pelridor.selnerex.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class QuiteIndex extends View {
    private Paint mPaint;
    private float cellHeight;
    private int width;
    private int height;
    /**
     * 字母
     */
    private static final String[] letter = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * 触摸角标
     */
    private int touchIndex = -1;


    public QuiteIndex(Context context) {
        this(context, null);
    }

    public QuiteIndex(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuiteIndex(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#333333"));
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setTextSize(22);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < letter.length; i++) {
            //画文字X
            float getX = width * 1.0f / 2 - (mPaint.measureText(letter[i]) / 2);
            //画文字Y
            Rect rect = new Rect();
            mPaint.getTextBounds(letter[i], 0, letter[i].length(), rect);
            // The baseline sits half a cell plus half the glyph height below the top of cell i.
            // Example: a 520 px view gives 20 px cells, so C (i = 2) with a 16 px glyph gets a
            // baseline at 10 + 8 + 40 = 58.
            float getY = cellHeight / 2 + 1.0f * rect.height() / 2 + cellHeight * i;
            //画笔颜色
            mPaint.setColor(Color.parseColor(i == touchIndex ? "#3399FF" : "#333333"));
            canvas.drawText(letter[i], getX, getY, mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        cellHeight = height * 1.0f / 26;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The cell is y divided by cellHeight, truncated toward zero. With 20 px cells, y
                // = 65 gives 3 and D is reported, and y = -5 truncates to 0 (A). y = 530 gives 26,
                // which is stored but not reported. A new report comes only when the cell changes,
                // so sliding within one letter reports it once.
                int clickIndex = (int) (event.getY() / cellHeight);
                if (clickIndex != touchIndex) {
                    if (clickIndex >= 0 && clickIndex < letter.length && onLetterListener != null) {
                        onLetterListener.OnClickIndex(letter[clickIndex]);
                    }
                    touchIndex = clickIndex;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                clickIndex = (int) (event.getY() / cellHeight);
                if (clickIndex != touchIndex) {
                    if (clickIndex >= 0 && clickIndex < letter.length && onLetterListener != null) {
                        onLetterListener.OnClickIndex(letter[clickIndex]);
                    }
                    touchIndex = clickIndex;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the highlight when the finger lifts or the gesture is cancelled.
                touchIndex = -1;
                break;
        }
        invalidate();
        // Consuming every event keeps the move, up and cancel events coming to this view.
        return true;
    }

    public OnLetterListener getOnLetterListener() {
        return onLetterListener;
    }

    public void setOnLetterListener(OnLetterListener onLetterListener) {
        this.onLetterListener = onLetterListener;
    }

    private OnLetterListener onLetterListener;

    public interface OnLetterListener {
        void OnClickIndex(String str);
    }
}
