/*
 * Keeps the wheel's position as a selected index plus a pixel offset from it. Drags change the
 * offset, and each whole row of offset is folded into the index through select, which is the only
 * place the listener is told. Release, or an animated setCurrentIndex, runs settle to bring the
 * offset back to 0. onDraw lays out the rows around the selected one from those two values. A new
 * touch or setCurrentIndex cancels a running settle first.
 */
package com.ralnorix.wheelview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.R;

/**
 * Vertical wheel of text entries: drag to turn it, it settles on the nearest entry, and the
 * listener hears each change of the selected index.
 */
public class WheelView extends View {
    /**
     * Never null: setEntries replaces a null array with an empty one, and the constructor keeps
     * the empty default.
     */
    private CharSequence[] mEntries = new CharSequence[0];
    /**
     * Stays within the entries when there are any, and is 0 for an empty wheel.
     */
    private int mCurrentIndex;
    private final int mItemCount;
    private final int mItemHeight;
    private final int mTextColor;
    private final int mSelectedTextColor;
    private final int mDividerColor;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Scroll in px from the selected entry: positive shows later entries. */
    private float mOffset;
    /**
     * Finger Y of the previous touch event, so each move adds only the distance since then.
     */
    private float mLastY;
    /**
     * The running settle animation, if any. Cancelled whenever a touch or setCurrentIndex takes
     * over the offset.
     */
    private ValueAnimator mAnimator;
    private OnWheelChangedListener mListener;
    /** Entries away from the middle drawn smaller and fainter, like a turning drum. */
    protected boolean isDrum;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WheelView);
        CharSequence[] entries = ta.getTextArray(R.styleable.WheelView_wheelEntries);
        if (entries != null) mEntries = entries;
        // At least 1, so onMeasure always asks for at least one row.
        mItemCount = Math.max(1, ta.getInt(R.styleable.WheelView_wheelItemCount, 5));
        // The 40 dp default is converted with the screen density.
        mItemHeight = ta.getDimensionPixelSize(R.styleable.WheelView_wheelItemHeight, Math.round(40 * density));
        mTextColor = ta.getColor(R.styleable.WheelView_wheelTextColor, Color.GRAY);
        mSelectedTextColor = ta.getColor(R.styleable.WheelView_wheelSelectedTextColor, Color.BLACK);
        mDividerColor = ta.getColor(R.styleable.WheelView_wheelDividerColor, Color.LTGRAY);
        // The default of 16 sp follows the user's font scale.
        mPaint.setTextSize(ta.getDimension(R.styleable.WheelView_wheelTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics())));
        ta.recycle();
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setEntries(CharSequence... entries) {
        mEntries = entries == null ? new CharSequence[0] : entries;
        // The old index is kept when the new list is long enough, otherwise it moves to the last
        // entry: index 7 with 3 new entries becomes 2. The listener is not told.
        mCurrentIndex = Math.min(mCurrentIndex, Math.max(0, mEntries.length - 1));
        mOffset = 0;
        invalidate();
    }

    public CharSequence[] getEntries() {
        return mEntries;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setCurrentIndex(int index) {
        setCurrentIndex(index, false);
    }

    /** Selects index (clamped to the entries), turning the wheel there when animate is true. */
    public void setCurrentIndex(int index, boolean animate) {
        // An empty wheel has no valid index, so the call does nothing.
        if (mEntries.length == 0) return;
        int target = Math.max(0, Math.min(index, mEntries.length - 1));
        if (mAnimator != null) mAnimator.cancel();
        if (animate) {
            // Shifts the offset so the wheel still looks where it was after the index jumps;
            // settle then turns it to 0. From index 2 to 5 with 40 px rows, the offset becomes
            // -120 and runs back to 0.
            mOffset += (mCurrentIndex - target) * (float) mItemHeight;
            select(target);
            settle();
        } else {
            mOffset = 0;
            select(target);
            invalidate();
        }
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        mListener = listener;
    }

    private void select(int index) {
        int old = mCurrentIndex;
        mCurrentIndex = index;
        // The listener hears only real changes, with the old index first.
        if (old != index && mListener != null) mListener.onChanged(this, old, index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for mItemCount rows plus padding; resolveSize lets the parent's spec cap or fix
        // that, and the result is then passed on as exact.
        int h = resolveSize(mItemHeight * mItemCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mEntries.length == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) mAnimator.cancel();
                mLastY = event.getY();
                // Keeps a scrolling parent from taking over the drag once the wheel has it.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes the offset grow, turning the wheel toward later
                // entries.
                mOffset += mLastY - event.getY();
                mLastY = event.getY();
                // keep the offset inside the entries, moving the selection as the wheel turns
                int steps = Math.round(mOffset / mItemHeight);
                // With 40 px rows, an offset of 50 rounds to 1 step, so the index rises by one and
                // 40 is taken off, leaving 10. At either end the target is clamped and the offset
                // keeps growing, so the wheel drags past its end until release.
                int target = Math.max(0, Math.min(mCurrentIndex + steps, mEntries.length - 1));
                mOffset -= (target - mCurrentIndex) * (float) mItemHeight;
                select(target);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settle() {
        // Runs the remaining offset back to 0 over 200 ms so the selected row ends centred; the
        // index is already final.
        mAnimator = ValueAnimator.ofFloat(mOffset, 0f).setDuration(200);
        mAnimator.addUpdateListener(a -> {
            mOffset = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
        float baseSize = mPaint.getTextSize();
        // Draws one row beyond the visible half on each side so rows slide in at the edges: 5 rows
        // give half 3, slots -3 to 3.
        int half = mItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentIndex + i;
            if (index < 0 || index >= mEntries.length) continue;
            float y = centerY + i * mItemHeight - mOffset;
            // Runs from 0 at the centre to 1 at half rows away: with 40 px rows and half 3, a row
            // 60 px off gives 0.5.
            float distance = Math.min(1f, Math.abs(y - centerY) / (half * (float) mItemHeight));
            // The colour follows the slot, not the position, so the selected entry keeps its
            // colour while dragged off centre.
            mPaint.setColor(i == 0 ? mSelectedTextColor : mTextColor);
            if (isDrum) {
                // At full distance a drum row shrinks to 70% size and fades to 40% alpha; at 0.5
                // it is 85% size with alpha 179.
                mPaint.setTextSize(baseSize * (1f - 0.3f * distance));
                mPaint.setAlpha(Math.round(255 * (1f - 0.6f * distance)));
            }
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(String.valueOf(mEntries[index]), x, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
        // Restores size and alpha so the next draw starts from the base values.
        mPaint.setTextSize(baseSize);
        mPaint.setAlpha(255);
    }
}
