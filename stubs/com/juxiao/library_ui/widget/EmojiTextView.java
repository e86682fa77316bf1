// Stand-in for the app maker's private UI library (com.juxiao.library_ui) widget.EmojiTextView: a TextView for chat
// text with emoji. Android draws Unicode emoji itself, so the stand-in is the (AppCompat) TextView.
package com.juxiao.library_ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiTextView extends AppCompatTextView {
    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
