/*
 * Builds a title bar in code: a hidden background image at the back, a 48dp back button at the
 * start, a single-line centred title, and at the end a row of share text, right text and right
 * image, all three hidden until a setter shows them. Each button sends its clicks to onClick. A
 * back tap goes to the TitleInterface or, without one, finishes the hosting activity; any other
 * tap goes to ClickRight when a TitleInterface is set. Setters change the text, colours, drawables
 * and visibility of these children, and public fields give direct access to the background, back
 * and right-text views.
 */
package com.pelridor.selnerex.common.ui.widget;

import com.pelridor.selnerex.common.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A screen's title bar: a background image, a back button on the left, the title in the centre
 * and on the right an image button, a text button and a share button (shown on demand). Taps on
 * back and on the right-hand buttons go to the {@link TitleInterface}; without one, back finishes
 * the activity.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    /**
     * Hidden and without an image until a caller sets one and makes it visible; it is added first,
     * so it draws behind the other children.
     */
    public ImageView iv_bar_bg;
    public TextView tv_back;
    public TextView tv_right;
    private final TextView mTitle;
    private final ImageView mRightImage;
    private final TextView mShareTv;
    private TitleInterface mTitleInterface;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Used as the horizontal padding of every button; the back, right text and right image
        // also use it on the top and bottom.
        int pad = dp(12);
        iv_bar_bg = new ImageView(context);
        iv_bar_bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv_bar_bg.setVisibility(GONE);
        addView(iv_bar_bg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tv_back = new TextView(context);
        tv_back.setGravity(Gravity.CENTER);
        tv_back.setPadding(pad, pad, pad, pad);
        tv_back.setCompoundDrawablesRelativeWithIntrinsicBounds(android.R.drawable.ic_media_previous, 0, 0, 0);
        tv_back.setContentDescription("back");
        tv_back.setOnClickListener(this);
        tv_back.setId(R.id.text_back);
        addView(tv_back, new LayoutParams(dp(48), dp(48), Gravity.START | Gravity.CENTER_VERTICAL));

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Keeps the title 56dp from both edges, so it ellipsizes before reaching the 48dp back
        // button; the same margin applies on the end side.
        titleLp.leftMargin = titleLp.rightMargin = dp(56);
        addView(mTitle, titleLp);

        // Its children run from start to end as share, text, image; the row sits at the end,
        // vertically centred.
        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        mShareTv = new TextView(context);
        mShareTv.setPadding(pad, dp(4), pad, dp(4));
        mShareTv.setVisibility(GONE);
        mShareTv.setOnClickListener(this);
        mShareTv.setId(R.id.tv_share);
        right.addView(mShareTv);
        tv_right = new TextView(context);
        tv_right.setPadding(pad, pad, pad, pad);
        tv_right.setTextColor(Color.BLACK);
        tv_right.setVisibility(GONE);
        tv_right.setOnClickListener(this);
        right.addView(tv_right);
        mRightImage = new ImageView(context);
        mRightImage.setPadding(pad, pad, pad, pad);
        mRightImage.setVisibility(GONE);
        mRightImage.setOnClickListener(this);
        right.addView(mRightImage, new LinearLayout.LayoutParams(dp(48), dp(48)));
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A height from wrap_content or an at-most limit is replaced by exactly 48dp; only an
        // exact height from the parent or the layout is kept.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(float v) {
        // Converts dp to pixels for the current density and truncates; for example, 12dp at
        // density 2.0 gives 24.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setTitleInterface(TitleInterface titleInterface) {
        mTitleInterface = titleInterface;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference; in this code only mShareTv gets an id (tv_share), so a
        // ClickRight receiver tells the right text and the right image apart by comparing the
        // view.
        if (v == tv_back) {
            if (mTitleInterface != null) {
                // With no TitleInterface and a context that is not an Activity, such as a wrapped
                // context, the tap does nothing.
                mTitleInterface.ClickBack(v);
            } else if (getContext() instanceof android.app.Activity) {
                ((android.app.Activity) getContext()).finish();
            }
        } else if (mTitleInterface != null) {
            mTitleInterface.ClickRight(v);
        }
    }

    public TextView getTitleView() {
        return mTitle;
    }

    public void setTitleTextView(String title) {
        mTitle.setText(title);
    }

    public void setTitleTextView(int resId) {
        mTitle.setText(resId);
    }

    /** Same as {@link #setTitleTextView(int)}. */
    public void setTiteTextView(int resId) {
        setTitleTextView(resId);
    }

    public void setCentreTitle(String title) {
        setTitleTextView(title);
    }

    /** @param colorRes a colour resource */
    public void setTitleTextColor(int colorRes) {
        // Expects a colour resource id; a colour value already resolved needs
        // getTitleView().setTextColor instead.
        mTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setTitleTypeBold(boolean bold) {
        mTitle.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setLeftResource(int drawableRes) {
        tv_back.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    /** @param visibility View.VISIBLE, INVISIBLE or GONE */
    public void setShowLeft(int visibility) {
        tv_back.setVisibility(visibility);
    }

    public void setRightResource(int drawableRes) {
        mRightImage.setImageResource(drawableRes);
        mRightImage.setVisibility(VISIBLE);
    }

    /** Shows or hides the right-hand image button. */
    public void setShowRight(int visibility) {
        // Affects only the image button; the right text keeps its own visibility, which
        // setRightTextView or setRightText sets.
        mRightImage.setVisibility(visibility);
    }

    public void setRightTextView(int resId) {
        tv_right.setText(resId);
        tv_right.setVisibility(VISIBLE);
    }

    public void setRightText(String text) {
        tv_right.setText(text);
        tv_right.setVisibility(VISIBLE);
    }

    /** @param colorRes a colour resource */
    public void setRightTextColor(int colorRes) {
        tv_right.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * The share view starts hidden, and unlike the right text and image it is not shown by setting
     * its text in setShareTv.
     */
    public void isShowShareBtn(boolean show) {
        mShareTv.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShareTv(String text) {
        mShareTv.setText(text);
    }

    public void setShareTvBg(int drawableRes) {
        mShareTv.setBackgroundResource(drawableRes);
    }

    /** @param colorRes a colour resource, read with the given context */
    public void setShareTvColor(int colorRes, Context context) {
        // Resolves the colour through the given context rather than the bar's own.
        mShareTv.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
