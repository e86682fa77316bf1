/*
 * Builds one SpannableString per call and sets it on the TextView. Every public overload fills in
 * default colours or the no-extra marker and ends in the int[] form, which does all the work. That
 * form first styles the whole text if an extra value applies, then adds spans on each
 * case-insensitive match of the keyword. Mode 3 with a positive extra uses the private
 * ReplacementSpan, which paints the keyword itself. Any other mode 3 uses a pair of plain colour
 * spans.
 */
package com.ellevik.ybcomponent.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Sets a text on a TextView with every occurrence of a keyword (ignoring case) highlighted.
 * Mode 1 colours the keyword's text, mode 2 its background, mode 3 both. The extra value styles
 * the rest: mode 1 the colour of the other text, mode 2 the background of the other text,
 * mode 3 the corner radius (px) of the keyword's background.
 */
public class TextSpanHelper {
    public static final int MODE_FORE = 1;
    public static final int MODE_BACK = 2;
    public static final int MODE_FORE_AND_BACK = 3;

    private static final int DEF_FORE_COLOR = 0xFFFF5722;
    private static final int DEF_BACK_COLOR = 0xFFFFF59D;
    /**
     * Marker for "no extra value given"; an extra of exactly Integer.MIN_VALUE is treated as
     * absent.
     */
    private static final int NO_EXTRA = Integer.MIN_VALUE;

    public void setTextAndHighlight(TextView tv, String showText, String highlightText, int mode) {
        // Index 0 is the keyword's text colour, index 1 its background colour.
        setTextAndHighlight(tv, showText, highlightText, new int[]{DEF_FORE_COLOR, DEF_BACK_COLOR}, NO_EXTRA, mode);
    }

    public void setTextAndHighlight(TextView tv, String showText, String highlightText, int color, int mode) {
        setTextAndHighlight(tv, showText, highlightText, color, NO_EXTRA, mode);
    }

    public void setTextAndHighlight(TextView tv, String showText, String highlightText, int[] colors, int mode) {
        setTextAndHighlight(tv, showText, highlightText, colors, NO_EXTRA, mode);
    }

    /**
     * For example, mode 2 with colour 0xFF00FF00 gives colors {DEF_FORE_COLOR, 0xFF00FF00}, so the
     * keyword's background becomes that green.
     */
    public void setTextAndHighlight(TextView tv, String showText, String highlightText, int color, int extra, int mode) {
        // one colour: the keyword's background in mode 2, its text colour otherwise
        int[] colors = mode == MODE_BACK ? new int[]{DEF_FORE_COLOR, color} : new int[]{color, DEF_BACK_COLOR};
        setTextAndHighlight(tv, showText, highlightText, colors, extra, mode);
    }

    public void setTextAndHighlight(TextView tv, String showText, String highlightText, int[] colors, int extra, int mode) {
        // A null TextView is ignored, and a null showText is shown as "".
        if (tv == null) return;
        String text = showText == null ? "" : showText;
        // With no keyword, the plain text is set and no spans are built, so the extra value is
        // ignored too.
        if (TextUtils.isEmpty(highlightText)) {
            tv.setText(text);
            return;
        }
        // Missing or short arrays fall back per index, so {red} still gets the default background.
        int fore = colors != null && colors.length > 0 ? colors[0] : DEF_FORE_COLOR;
        int back = colors != null && colors.length > 1 ? colors[1] : DEF_BACK_COLOR;
        SpannableString ss = new SpannableString(text);
        // The whole-text span is attached first; the keyword spans are attached after it over the
        // same characters, so on the keyword they take precedence.
        if (extra != NO_EXTRA && mode == MODE_FORE) {
            ss.setSpan(new ForegroundColorSpan(extra), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (extra != NO_EXTRA && mode == MODE_BACK) {
            ss.setSpan(new BackgroundColorSpan(extra), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Both sides are lowercased with Locale.ROOT so the search ignores case, while spans go on
        // the original text.
        String lower = text.toLowerCase(Locale.ROOT);
        String key = highlightText.toLowerCase(Locale.ROOT);
        // The search resumes after each match's end, so matches never overlap: in "aaaa" the
        // keyword "aa" matches at 0 and 2 only.
        for (int start = lower.indexOf(key); start >= 0; start = lower.indexOf(key, start + key.length())) {
            int end = start + key.length();
            if (mode == MODE_FORE) {
                ss.setSpan(new ForegroundColorSpan(fore), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (mode == MODE_BACK) {
                ss.setSpan(new BackgroundColorSpan(back), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (extra != NO_EXTRA && extra > 0) {
                ss.setSpan(new RoundBackgroundSpan(fore, back, extra), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new ForegroundColorSpan(fore), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new BackgroundColorSpan(back), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv.setText(ss);
    }

    /** Keyword drawn in its text colour over a rounded background. */
    private static class RoundBackgroundSpan extends ReplacementSpan {
        private final int mFore;
        private final int mBack;
        private final float mRadius;

        RoundBackgroundSpan(int fore, int back, float radius) {
            mFore = fore;
            mBack = back;
            mRadius = radius;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The width is the keyword's own text width; fm is left unchanged, so the line height
            // is not affected.
            return Math.round(paint.measureText(text, start, end));
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            // The Paint is shared with the rest of the line, so its colour is saved here and
            // restored after drawing.
            int color = paint.getColor();
            paint.setColor(mBack);
            // The rectangle spans the full line height (top to bottom) and the keyword's text
            // width.
            canvas.drawRoundRect(new RectF(x, top, x + paint.measureText(text, start, end), bottom), mRadius, mRadius, paint);
            paint.setColor(mFore);
            canvas.drawText(text, start, end, x, y, paint);
            paint.setColor(color);
        }
    }
}
