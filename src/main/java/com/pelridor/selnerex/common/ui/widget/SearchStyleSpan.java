package com.pelridor.selnerex.common.ui.widget;

import android.text.TextPaint;
import android.text.style.StyleSpan;

/**
 * Marks a matched name in a notice text: the given typeface style, drawn bold.
 */
public class SearchStyleSpan extends StyleSpan {
    public SearchStyleSpan(int style) {
        super(style);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setFakeBoldText(true);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        super.updateMeasureState(paint);
        paint.setFakeBoldText(true);
    }
}
