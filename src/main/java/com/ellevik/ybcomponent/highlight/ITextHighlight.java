package com.ellevik.ybcomponent.highlight;

import android.widget.TextView;

/**
 * Shows a text with every occurrence of a keyword highlighted: by text colour, by background
 * colour, or both. The last int of the longer forms styles the rest: the colour of the text
 * around the keyword (text colour), the background of the text around it (background), or the
 * corner radius in px of the keyword's background (both).
 */
public interface ITextHighlight {
    void setTextAndHighlight(TextView textView, String showText, String highlightText);

    void setTextAndHighlight(TextView textView, String showText, String highlightText, int color);

    void setTextAndHighlight(TextView textView, String showText, String highlightText, int color, int otherColor);

    void setTextAndHighlightByBackground(TextView textView, String showText, String highlightText);

    void setTextAndHighlightByBackground(TextView textView, String showText, String highlightText, int color);

    void setTextAndHighlightByBackground(TextView textView, String showText, String highlightText, int color, int otherColor);

    void setTextAndHighlightByForeAndBack(TextView textView, String showText, String highlightText);

    void setTextAndHighlightByForeAndBack(TextView textView, String showText, String highlightText, int foreColor, int backColor);

    void setTextAndHighlightByForeAndBack(TextView textView, String showText, String highlightText, int foreColor, int backColor, int radius);
}
