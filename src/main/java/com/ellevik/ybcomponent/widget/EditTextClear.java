/*
 * An EditText that shows a clear icon in the end compound-drawable slot and empties the text when
 * that icon is tapped. It listens to its own focus and text changes, and both paths go through
 * setClearIconVisible, which swaps the end drawable in or out and keeps the other three slots. The
 * icon shows only while the field has focus and holds text, unless the always-visible flag is set.
 * The tap test mirrors x for right-to-left layouts. The direction comes from the text locale
 * unless setRtlLayout forces it.
 */
package com.ellevik.ybcomponent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.ellevik.ybcomponent.R;
import com.ellevik.ybcomponent.Utils;
import com.ellevik.ybcomponent.widget.shape.ShapeEditText;

/**
 * 输入框右侧显示清除按钮
 *
 * 注：EditText不能设置drawableRight
 *
 */
public class EditTextClear extends ShapeEditText
                            implements View.OnFocusChangeListener, TextWatcher {
    private static final int RTL_LAYOUT_STATE_DEFAULT = 0;
    private static final int RTL_LAYOUT_STATE_YES = 1;
    private static final int RTL_LAYOUT_STATE_NO = 2;

    public EditTextClear(Context context) {
        this(context, null);
    }
    public EditTextClear(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }
    public EditTextClear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private boolean hasFocus;
    private void init(){
        Drawable[] drawables = getCompoundDrawablesRelative();
        mClearDrawable = drawables[2];//清除按钮

        // 16dp is converted to pixels once and used for both sides of the default icon.
        mClearIconWidth = mClearIconHeight = Utils.dp2Px(getContext(), 16);
        setClearIconResources(R.drawable.ic_def_edit_text_clear,
                mClearIconHeight, mClearIconWidth);

        // A view holds a single focus listener, so a caller that sets its own listener stops the
        // icon from tracking focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private Drawable mClearDrawable;
    private int mClearIconWidth;
    private int mClearIconHeight;
    private boolean isClearIconVisibleAlways;

    /**
     * 设置是否始终显示ClearIcon
     * @param isClearIconVisibleAlways 是否始终显示ClearIcon
     */
    public void setClearIconVisibleAlways(boolean isClearIconVisibleAlways) {
        this.isClearIconVisibleAlways = isClearIconVisibleAlways;
        if(isClearIconVisibleAlways) setClearIconVisible(true);
    }

    /**
     * 修改清除Icon
     * @param resId ClearIcon 资源Id
     * @param width  尺寸 width(px)
     * @param height 尺寸 height(px)
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void setClearIconResources(@DrawableRes int resId, int width, int height){
        // If resources are unavailable, the current icon and size stay unchanged.
        if(getResources() == null) return;

        setClearIconDrawable(
                ContextCompat.getDrawable(getContext(), resId), width, height);
    }

    /**
     * 修改清除Icon
     * @param drawable ClearDrawable
     * @param width  尺寸 width(px)
     * @param height 尺寸 height(px)
     */
    public void setClearIconDrawable(Drawable drawable, int width, int height){
        mClearDrawable = drawable;
        mClearIconWidth = width;
        mClearIconHeight = height;

        // A new icon is hidden at once unless the always-visible flag is set, and it stays hidden
        // until the next focus or text event.
        setClearIconVisible(isClearIconVisibleAlways);
    }

    /**
     * 设置清除Icon是否显示
     * @param visible true visible
     */
    private void setClearIconVisible(boolean visible) {
        // The always-visible flag overrides the argument, so requests to hide the icon are ignored
        // while it is set.
        Drawable clearDrawable = isClearIconVisibleAlways || visible ? mClearDrawable : null;

        Drawable[] drawables = getCompoundDrawablesRelative();
        // Compound drawables are drawn with their own bounds, so without this the icon would have
        // no size.
        if(clearDrawable != null) clearDrawable.setBounds(0, 0, mClearIconWidth, mClearIconHeight);
        // The relative slots are start, top, end and bottom; only the end slot is replaced.
        setCompoundDrawablesRelative(drawables[0], drawables[1], clearDrawable, drawables[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Kept so that onTextChanged can show the icon only while the field is focused.
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && getText() != null && getText().length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set without focus, or emptied by the clear tap, hides the icon.
        setClearIconVisible(hasFocus && s.length() > 0);
    }

    private int mRtlLayoutState = RTL_LAYOUT_STATE_DEFAULT;
    public void setRtlLayout(boolean flag){
        mRtlLayoutState = flag ? RTL_LAYOUT_STATE_YES : RTL_LAYOUT_STATE_NO;
    }
    /**
     * The default state follows the text locale; after setRtlLayout, the forced value wins.
     */
    public boolean isRtlLayout(){
        if(mRtlLayoutState == RTL_LAYOUT_STATE_DEFAULT) {
            return TextUtils.getLayoutDirectionFromLocale(getTextLocale())
                    == LAYOUT_DIRECTION_RTL;
        }else {
            return mRtlLayoutState == RTL_LAYOUT_STATE_YES;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_UP:
                if(mClearDrawable == null) break;

                Rect bounds = mClearDrawable.getBounds();

                int w = getWidth();
                int startX = (int) event.getX();
                int y = (int) event.getY();
                // The icon is taken as vertically centred; for example, height 100 and icon 40
                // give a band from 30 to 70, both ends excluded.
                int startY = (getHeight() - bounds.height()) / 2;
                int endX = getTotalPaddingEnd();
                int endVLineX = getPaddingEnd();

                // Mirroring x lets the same end-side test work when the end is on the left.
                if (isRtlLayout()) startX = w - startX;

                // For example, w 300 and total end padding 56 accept any x from 244 upward, since
                // the upper bound lies past the view width.
                boolean isXIn = startX >= w - endX && startX <= w + endVLineX;
                boolean isYIn = y > startY && y < (startY + bounds.height());
                if(isXIn && isYIn){
                    // Emptying the text fires onTextChanged, which hides the icon.
                    setText("");
                }
            break;
        }
        // The event still reaches the EditText, so cursor and focus handling go on as usual.
        return super.onTouchEvent(event);
    }

    /**
     * Required by TextWatcher; only onTextChanged is used.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void afterTextChanged(Editable s) {}
}
