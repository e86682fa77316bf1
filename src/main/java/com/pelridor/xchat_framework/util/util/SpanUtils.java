package com.pelridor.xchat_framework.util.util;

import android.text.SpannableStringBuilder;

import com.selnerex.base_core.util.SpanUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Clickable coloured pieces of text, built the way base_core's SpanUtil builds them.
 */
public final class SpanUtils {

    private SpanUtils() {
    }

    /**
     * A piece of text in the given colour that runs listener when tapped.
     */
    public static HashMap<String, Object> createClickItem(String text, int color, SpanClickListener listener) {
        HashMap<String, Object> item = SpanUtil.createSpanItem(text, color);
        item.put("click", listener);
        return item;
    }

    public static SpannableStringBuilder buildSpannable(List<HashMap<String, Object>> items) {
        return SpanUtil.buildSpannable(items);
    }

    public abstract static class SpanClickListener extends SpanUtil.ClickAction {
        public SpanClickListener(Object tag) {
            super(tag);
        }
    }
}
