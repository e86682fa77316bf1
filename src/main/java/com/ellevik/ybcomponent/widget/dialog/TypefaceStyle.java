/*
 * Limits int style arguments, through lint, to the four Typeface style constants, which it
 * re-exposes under the same names.
 */
package com.ellevik.ybcomponent.widget.dialog;

import android.graphics.Typeface;

import androidx.annotation.IntDef;

@IntDef({
        TypefaceStyle.NORMAL,
        TypefaceStyle.BOLD,
        TypefaceStyle.ITALIC,
        TypefaceStyle.BOLD_ITALIC
})
public @interface TypefaceStyle{
    int NORMAL  = Typeface.NORMAL,
        BOLD    = Typeface.BOLD,
        ITALIC  = Typeface.ITALIC,
        BOLD_ITALIC = Typeface.BOLD_ITALIC;
}
