package com.ellevik.ybcomponent;

import android.widget.TextView;

import com.ellevik.ybcomponent.highlight.ITextHighlight;
import com.ellevik.ybcomponent.span.TextSpanHelper;

/**
 * Forwards each ITextHighlight call to one TextSpanHelper. The last argument is a fixed mode per
 * method family: MODE_FORE for the plain setTextAndHighlight overloads, MODE_BACK for ByBackground,
 * MODE_FORE_AND_BACK for ByForeAndBack. A new family needs its own mode kept consistent across all
 * of its overloads.
 */
public class TextHighlight implements ITextHighlight {
    /**
     * One helper per instance, reused by every call.
     */
    private final TextSpanHelper mTextSpanHelper = new TextSpanHelper();

    @Override
    public void setTextAndHighlight(TextView textView, String showText, String highlightText, int color, int otherColor) {
        mTextSpanHelper.setTextAndHighlight(
                textView,
                showText,
                highlightText,
                color,
                otherColor,
                TextSpanHelper.MODE_FORE
        );
    }

    @Override
    public void setTextAndHighlightByBackground(TextView textView, String showText, String highlightText, int color, int otherColor) {
        mTextSpanHelper.setTextAndHighlight(
                textView,
                showText,
                highlightText,
                color,
                otherColor,
                TextSpanHelper.MODE_BACK
        );
    }

    @Override
    public void setTextAndHighlightByForeAndBack(TextView textView, String showText, String highlightText, int foreColor, int backColor, int radius) {
        // The two colors go in one array, foreground at index 0 and background at index 1.
        mTextSpanHelper.setTextAndHighlight(
                textView,
                showText,
                highlightText,
                new int[]{
                        foreColor,
                        backColor
                },
                radius,
                TextSpanHelper.MODE_FORE_AND_BACK
        );
    }

    @Override
    public void setTextAndHighlight(TextView textView, String showText, String highlightText, int color) {
        // Overloads without the extra value call the helper without that argument. Each one still
        // passes the same mode as its fuller twin.
        mTextSpanHelper.setTextAndHighlight(
                textView,
                showText,
                highlightText,
                color,
                TextSpanHelper.MODE_FORE
        );
    }

    @Override
    public void setTextAndHighlightByBackground(TextView textView, String showText, String highlightText, int color) {
        mTextSpanHelper.setTextAndHighlight(
                textView,
                showText,
                highlightText,
                color,
                TextSpanHelper.MODE_BACK
        );
    }

    @Override
    public void setTextAndHighlightByForeAndBack(TextView textView, String showText, String highlightText, int foreColor, int backColor) {
        mTextSpanHelper.setTextAndHighlight(
                textView,
                showText,
                highlightText,
                new int[]{
                        foreColor,
                        backColor
                },
                TextSpanHelper.MODE_FORE_AND_BACK
        );
    }


    @Override
    public void setTextAndHighlight(TextView textView, String showText, String highlightText) {
        // Without a color or extra value, only the text, the highlight and the mode are passed on.
        mTextSpanHelper.setTextAndHighlight(
                textView,
                showText,
                highlightText,
                TextSpanHelper.MODE_FORE
        );
    }

    @Override
    public void setTextAndHighlightByBackground(TextView textView, String showText, String highlightText) {
        mTextSpanHelper.setTextAndHighlight(
                textView,
                showText,
                highlightText,
                TextSpanHelper.MODE_BACK
        );
    }

    @Override
    public void setTextAndHighlightByForeAndBack(TextView textView, String showText, String highlightText) {
        mTextSpanHelper.setTextAndHighlight(
                textView,
                showText,
                highlightText,
                TextSpanHelper.MODE_FORE_AND_BACK
        );
    }
}
