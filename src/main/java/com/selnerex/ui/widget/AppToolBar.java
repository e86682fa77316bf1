package com.selnerex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.R;

/**
 * Title bar: a back image on the left, the title in the middle, and an image or a text button on
 * the right, with an optional bottom line.
 */
public class AppToolBar extends FrameLayout {
    /** Tap on one of the bar's buttons. */
    public interface OnBtnClickListener {
        void onClick();
    }

    private final ImageView mIvLeft;
    private final TextView mTvTitle;
    private final ImageView mIvRight;
    private final TextView mTvRight;

    public AppToolBar(Context context) {
        this(context, null);
    }

    public AppToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        mIvLeft = new ImageView(context);
        mIvLeft.setPadding(pad, 0, pad, 0);
        addView(mIvLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        mTvTitle = new TextView(context);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setSingleLine();
        addView(mTvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mIvRight = new ImageView(context);
        mIvRight.setPadding(pad, 0, pad, 0);
        addView(mIvRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        mTvRight = new TextView(context);
        mTvRight.setGravity(Gravity.CENTER);
        mTvRight.setPadding(pad, 0, pad, 0);
        addView(mTvRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AppToolBar);
        mTvTitle.setText(ta.getString(R.styleable.AppToolBar_title));
        mTvTitle.setTextColor(ta.getColor(R.styleable.AppToolBar_titleColor, Color.BLACK));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(R.styleable.AppToolBar_titleSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics())));
        mIvLeft.setImageResource(ta.getResourceId(R.styleable.AppToolBar_leftImgRes, 0));
        mIvLeft.setVisibility(ta.getBoolean(R.styleable.AppToolBar_hasLeftImg, true) ? VISIBLE : GONE);
        mIvRight.setImageResource(ta.getResourceId(R.styleable.AppToolBar_ivRightImgRes, 0));
        mIvRight.setVisibility(ta.getBoolean(R.styleable.AppToolBar_hasRightImg, false) ? VISIBLE : GONE);
        mTvRight.setText(ta.getString(R.styleable.AppToolBar_rightTitle));
        mTvRight.setTextColor(ta.getColor(R.styleable.AppToolBar_rightTitleColor, Color.BLACK));
        mTvRight.setVisibility(ta.getBoolean(R.styleable.AppToolBar_hasRightTitle, false) ? VISIBLE : GONE);
        setBackgroundColor(ta.getColor(R.styleable.AppToolBar_barBackColor, Color.WHITE));
        if (ta.getBoolean(R.styleable.AppToolBar_hasLine, false)) {
            View line = new View(context);
            line.setBackgroundColor(ta.getColor(R.styleable.AppToolBar_lineColor, 0xFFE0E0E0));
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        }
        ta.recycle();
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public void setOnLeftImgBtnClickListener(OnBtnClickListener l) {
        mIvLeft.setOnClickListener(l == null ? null : v -> l.onClick());
    }

    public void setOnRightImgBtnClickListener(OnBtnClickListener l) {
        mIvRight.setOnClickListener(l == null ? null : v -> l.onClick());
    }

    public void setRightImageBtnVisibility(int visibility) {
        mIvRight.setVisibility(visibility);
    }

    public void setRightBtnImage(@DrawableRes int resId) {
        mIvRight.setImageResource(resId);
        mIvRight.setVisibility(VISIBLE);
    }
}
