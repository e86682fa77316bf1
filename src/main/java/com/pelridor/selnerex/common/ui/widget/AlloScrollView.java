/*
 * A ScrollView that, whenever it checks whether to intercept a touch, first asks its parent not to
 * intercept, so drags inside it scroll this view rather than an enclosing scrolling container.
 */
package com.pelridor.selnerex.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class AlloScrollView extends ScrollView {
    public AlloScrollView(Context context) {
        this(context, null);
    }

    public AlloScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlloScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Repeated on every intercept check rather than once, so the request is renewed for each
        // event of the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }
}
