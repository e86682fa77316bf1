/*
 * Shows the view's text inside a red oval badge and resizes the badge's layout params from the
 * text after every draw. The constructors read the styled attributes first, then init fixes the
 * look: oval shape, red background, centred text on one line. On each dispatchDraw, doChangeWidth
 * records the first non-zero size as the base size. It then sets the layout width and height from
 * the text length, and for empty text it also sets visibility. The setters return this for
 * chaining and only change fields, so their values apply on the next draw.
 */
package com.ellevik.ybcomponent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ellevik.ybcomponent.R;
import com.ellevik.ybcomponent.Utils;
import com.ellevik.ybcomponent.widget.shape.ShapeTextView;

/**
 * 可自适应的红点控件
 */
public class RedDotView extends ShapeTextView {
    /**
     * mInitWidth starts at -1 to mean the base size is not yet known, and it keeps that value
     * until a draw sees a non-zero width.
     */
    private int mInitWidth = -1, mInitHeight, mRedDotMinWidth, mRedDotMinHeight;
    private int mOffsetWidth, mOffsetHeight;//偏移
    private int mExtraWidth;//额外的宽（常规宽）
    private int mExtraAutoWidth;//额外的宽（文本长度大于1时的宽）
    private boolean isAutoMinSize;//文本为空时是否设置最小size

    private Paint mMeasurePaint; //用于测量

    public RedDotView(Context context) {
        this(context, null);
    }

    public RedDotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    
    private void init(Context context, @Nullable AttributeSet attrs){
        initTypeArray(context, attrs);
        setShape(GradientDrawable.OVAL);
        setRadius(Utils.dp2Px(getContext(),180));
        mMeasurePaint = new Paint();
        mMeasurePaint.setAntiAlias(true);
        setBackgroundResource(R.color.colorRedDot);
        setGravity(Gravity.CENTER);
        setMaxLines(1);
    }
    
    private void initTypeArray(Context context, @Nullable AttributeSet attrs){
        // Dimensions are read in pixels, so the fallback minimum of 10 means 10 px. The border
        // defaults to opaque white and the shadow colour to fully transparent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RedDotView);
        mRedDotMinWidth = ta.getDimensionPixelSize(
                R.styleable.RedDotView_redDotMinWidth, 10
        );
        mRedDotMinHeight = ta.getDimensionPixelSize(
                R.styleable.RedDotView_redDotMinHeight, 10
        );
        mOffsetWidth = ta.getDimensionPixelSize(
                R.styleable.RedDotView_redDotOffsetWidth, 0
        );
        mOffsetHeight = ta.getDimensionPixelSize(
                R.styleable.RedDotView_redDotOffsetHeight, 0
        );
        mExtraWidth = ta.getDimensionPixelSize(
                R.styleable.RedDotView_redDotExtraWidth, 0
        );
        mExtraAutoWidth = ta.getDimensionPixelSize(
                R.styleable.RedDotView_redDotExtraAutoWidth, 0
        );
        isAutoMinSize = ta.getBoolean(
                R.styleable.RedDotView_redDotAutoMinSize, true
        );
        setBorderSize(ta.getDimensionPixelSize(
                R.styleable.RedDotView_redDotBorderSize, 0
        ));
        setBorderColor(ta.getColor(
                R.styleable.RedDotView_redDotBorderColor, 0xffffffff
        ));
        setShadowRadius(ta.getDimensionPixelSize(
                R.styleable.RedDotView_redDotShadowRadius, 0
        ));
        setShadowColor(ta.getColor(
                R.styleable.RedDotView_redDotShadowColor, 0x00000000
        ));
        setShadowOffsetX(ta.getDimensionPixelSize(
                R.styleable.RedDotView_redDotShadowOffsetX, 0
        ));
        setShadowOffsetY(ta.getDimensionPixelSize(
                R.styleable.RedDotView_redDotShadowOffsetY, 0
        ));
        ta.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Resizing is tied to drawing, so the size follows text changes only after the view
        // redraws.
        doChangeWidth(getWidth());
    }
    
    private void doChangeWidth(int width) {
        // Only the first non-zero width is captured, so every later size is worked out from that
        // base rather than from an already-widened width.
        if (mInitWidth == -1 && width != 0) {
            mInitWidth = width;
            mInitHeight = getHeight();
        }
        if (mInitWidth == -1)
            return;
        ViewGroup.LayoutParams lp = getLayoutParams();
        int textLen = getText().length();
        // Empty text with auto min size on uses the min size. With it off, empty text falls
        // through to the else branch with the base size, because 0 <= 1, and is then hidden below.
        if (isAutoMinSize && textLen == 0) {
            lp.width = mRedDotMinWidth;
            lp.height = mRedDotMinHeight;
        } else {
            // For example, with base 40, text "99" measuring 14 px, extra auto width 4, offset 2
            // and extra 0, the width is 40 + 14 + 4 + 2 = 60. Text "9" gives 40 + 2 = 42.
            lp.width = textLen <= 1 ? mInitWidth :
                    mInitWidth + getMeasureText() + mExtraAutoWidth;
            lp.height = mInitHeight;
        }
        // The offsets are added to a width and height that were just reassigned, so repeated draws
        // do not add them up.
        lp.width += mOffsetWidth + mExtraWidth;
        lp.height += mOffsetHeight;
        if (textLen == 0) {
            // Non-empty text never changes visibility here, so a view hidden by empty text stays
            // GONE until something else shows it.
            setVisibility(isAutoMinSize ? VISIBLE : GONE);
        }
    }

    public int getMeasureText(){
        // The text size is copied onto the paint before measuring, so the measured width follows
        // the view's current text size. The result is the whole text width cut down to an int.
        mMeasurePaint.setTextSize(getTextSize());
        return (int) mMeasurePaint.measureText(getText().toString());
    }

    /****************************************************************************
     *
     *  getter/setter
     *
     ****************************************************************************/

    /** 红点最小宽度 */
    public int getRedDotMinWidth() {
        return mRedDotMinWidth;
    }

    public RedDotView setRedDotMinWidth(int redDotMinWidth) {
        this.mRedDotMinWidth = redDotMinWidth;
        return this;
    }

    /** 红点最小高度 */
    public int getRedDotMinHeight() {
        return mRedDotMinHeight;
    }

    public RedDotView setRedDotMinHeight(int redDotMinHeight) {
        this.mRedDotMinHeight = redDotMinHeight;
        return this;
    }

    /** 设置最小宽高 */
    public RedDotView setRedDotMinSize(int size){
        this.mRedDotMinWidth = size;
        this.mRedDotMinHeight = size;
        return this;
    }

    public int getOffsetWidth() {
        return mOffsetWidth;
    }

    public RedDotView setOffsetWidth(int offsetWidth) {
        this.mOffsetWidth = offsetWidth;
        return this;
    }

    public int getOffsetHeight() {
        return mOffsetHeight;
    }

    public RedDotView setOffsetHeight(int offsetHeight) {
        this.mOffsetHeight = offsetHeight;
        return this;
    }

    public int getExtraWidth() {
        return mExtraWidth;
    }

    public RedDotView setExtraWidth(int extraWidth) {
        this.mExtraWidth = extraWidth;
        return this;
    }

    public int getRedDotExtraWidth() {
        return mExtraWidth;
    }

    public RedDotView setRedDotExtraWidth(int extraWidth) {
        this.mExtraWidth = extraWidth;
        return this;
    }

    public int getExtraAutoWidth() {
        return mExtraAutoWidth;
    }

    public RedDotView setExtraAutoWidth(int extraAutoWidth) {
        this.mExtraAutoWidth = extraAutoWidth;
        return this;
    }

    public int getRedDotExtraAutoWidth() {
        return mExtraAutoWidth;
    }

    /**
     * This setter takes dp and converts it to px, while setExtraAutoWidth stores its argument as
     * px unchanged.
     */
    public RedDotView setRedDotExtraAutoWidth(int dp) {
        this.mExtraAutoWidth = Utils.dp2Px(getContext(),dp);
        return this;
    }

    /** 设置空白时是否为最小size */
    public RedDotView setEnableAutoMinSize(boolean enableAutoMinSize) {
        this.isAutoMinSize = enableAutoMinSize;
        return this;
    }
}
