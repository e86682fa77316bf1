/*
 * Replaces a run of text with the same characters drawn through a horizontal LinearGradient that
 * spans exactly the run's measured width. The line metrics and width stay those of plain text.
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
 * Draws its text with colours running from its start to its end (a horizontal gradient).
 */
public class LinearHorizontalGradientFontSpan extends ReplacementSpan {

    private final int[] mColors;

    public LinearHorizontalGradientFontSpan(int... colors) {
        mColors = colors;
    }

    /** The text as one span drawn in a gradient through the three colours, left to right. */
    public static SpannableString getRadiusGradientSpan(String text, int startColor, int centerColor, int endColor) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        s.setSpan(new LinearHorizontalGradientFontSpan(startColor, centerColor, endColor), 0, s.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Filling fm from the paint keeps the line height the same as for plain text.
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        float width = paint.measureText(text, start, end);
        Shader old = paint.getShader();
        // Example: x 10 and width 100 with three colours → start colour at 10, centre colour at
        // 60, end colour at 110, since null positions spread them evenly. The old shader is put
        // back after drawing so later text on the same paint is unaffected.
        paint.setShader(new LinearGradient(x, 0, x + width, 0, mColors, null, Shader.TileMode.CLAMP));
        canvas.drawText(text, start, end, x, y, paint);
        paint.setShader(old);
    }
}
