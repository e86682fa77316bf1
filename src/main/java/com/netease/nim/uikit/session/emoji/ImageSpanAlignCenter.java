/*
 * An ImageSpan that draws its drawable centred on the line's text instead of resting it on the
 * baseline.
 */
package com.netease.nim.uikit.session.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image inside text, centred on the line's text rather than sitting on its baseline.
 */
public class ImageSpanAlignCenter extends ImageSpan {

    public ImageSpanAlignCenter(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Example: baseline y=100, ascent -40, descent 10, drawable height 30 gives 100 + (-15) -
        // 15 = 70. The drawable spans 70 to 100, so its centre is 85, the same as the text's
        // centre y + (descent + ascent) / 2.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
        // The save and restore pair keeps the translation from shifting anything drawn after this
        // span.
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
