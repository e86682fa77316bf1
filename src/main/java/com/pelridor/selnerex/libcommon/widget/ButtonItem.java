package com.pelridor.selnerex.libcommon.widget;

/**
 * One entry of a pop-up button list: its text, what tapping it does, and optionally the colour
 * resource its text is drawn in (0: the list's default colour).
 */
public class ButtonItem {

    private final String mTitle;
    private final OnClickListener mOnClickListener;
    private int mTextColor;

    public ButtonItem(String title, OnClickListener onClickListener) {
        mTitle = title;
        mOnClickListener = onClickListener;
    }

    public String getTitle() {
        return mTitle;
    }

    public OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int colorRes) {
        mTextColor = colorRes;
    }

    public interface OnClickListener {
        void onClick();
    }
}
