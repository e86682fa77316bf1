/*
 * Replaces a run of text with the same characters drawn through a vertical LinearGradient shader.
 * It keeps the paint's own line metrics and text width, so the layout is unchanged. getSize
 * reports the plain text width, and draw swaps the shader in only around its own drawText call.
 */
package com.pelridor.selnerex.common.view;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws its text with colours running top to bottom (a vertical gradient).
 */
public class LinearGradientFontSpan extends ReplacementSpan {

    private final int[] mColors;

    public LinearGradientFontSpan(int... colors) {
        mColors = colors;
    }

    /** The text as one span drawn in a gradient from startColor (top) to endColor (bottom). */
    public static SpannableString getRadiusGradientSpan(String text, int startColor, int endColor) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        s.setSpan(new LinearGradientFontSpan(startColor, endColor), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Copying the paint's metrics keeps the line height the same as for unspanned text.
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        Shader old = paint.getShader();
        // Example: baseline y 100, ascent -30, descent 8 → colours run from 70 to 108; null
        // positions space the colours evenly and CLAMP holds the end colours beyond that band.
        // Restoring the old shader keeps it off text drawn later with this paint.
        paint.setShader(new LinearGradient(0, y + fm.ascent, 0, y + fm.descent, mColors, null, Shader.TileMode.CLAMP));
        canvas.drawText(text, start, end, x, y, paint);
        paint.setShader(old);
    }
}
