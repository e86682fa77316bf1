/*
 * Shows text with an optional prefix and suffix, each tinted with its own color and set off from
 * the text by one space. The parts and their colors come from layout attributes in init or from
 * the setters. Every setText call rebuilds the shown string from the raw text plus whatever prefix
 * and suffix are held at that moment, so a changed part appears only on the next setText.
 */
package com.pelridor.selnerex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.BaseTextView;

/**
 * @description 前后缀TextView，可分别设置前缀和后缀的颜色
 */
public class SuffixTextView extends BaseTextView {
    private CharSequence prefix;
    private CharSequence suffix;
    /**
     * Fallback color for either part when its color attribute is missing from the layout.
     */
    private static final int DEFAULT_COLOR = 0xffff0000;
    private int suffixColor;
    private int prefixColor;

    public SuffixTextView(@NonNull Context context) {
        this(context, null);
    }

    public SuffixTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SuffixTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        String text = "";
        TypedArray typedArray = null;

        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuffixTextView);
            suffix = typedArray.getString(R.styleable.SuffixTextView_suffix);
            suffixColor = typedArray.getColor(R.styleable.SuffixTextView_suffix_color, DEFAULT_COLOR);
            prefix = typedArray.getString(R.styleable.SuffixTextView_prefix);
            prefixColor = typedArray.getColor(R.styleable.SuffixTextView_prefix_color, DEFAULT_COLOR);
            text = typedArray.getString(R.styleable.SuffixTextView_android_text);
            typedArray.recycle();
        } catch (Throwable e) {
            if (typedArray != null) {
                typedArray.recycle();
            }
            // Any failure while reading attributes still recycles the array and leaves text empty,
            // so nothing is re-applied below.
            text = "";
        }
        // TextView's own constructor already ran setText with android:text while prefix and suffix
        // were still null, so the text is set again here to add them.
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }
    }

    /**
     * Stores the prefix only; it is shown the next time setText runs.
     */
    public void setPrefix(CharSequence prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(CharSequence suffix) {
        this.suffix = suffix;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null text becomes empty, so a prefix or suffix can still be shown alone.
        SpannableStringBuilder spannable = new SpannableStringBuilder(text == null ? "" : text);
        if (!TextUtils.isEmpty(prefix)) {
            spannable.insert(0, prefix + " ");
            // The span covers the prefix and its trailing space, e.g. prefix "Total" colors 0..6
            // of "Total 12".
            spannable.setSpan(new ForegroundColorSpan(prefixColor), 0, prefix.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(suffix)) {
            // Plus one skips the separating space: "Total 12" has length 8, so with suffix "pts"
            // the span runs 9..12 of "Total 12 pts".
            int start = spannable.length() + 1;
            spannable.append(" ").append(suffix);
            spannable.setSpan(new ForegroundColorSpan(suffixColor),
                    start, start + suffix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        super.setText(spannable, type);
    }
}
