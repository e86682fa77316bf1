/*
 * A seek bar that starts a drag only when the first press lands within the thumb's horizontal
 * bounds. Presses elsewhere are refused, so tapping the track cannot move the thumb there.
 */
package com.pelridor.selnerex.common.ui.verify;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SlidingVerification extends AppCompatSeekBar {
    public SlidingVerification(Context context) {
        super(context);
    }

    public SlidingVerification(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingVerification(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int left = getThumb().getBounds().left;//拖动块的最左端
        int right = getThumb().getBounds().right;//拖动块的最右端
        int x = (int) event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning false on ACTION_DOWN declines the whole gesture, so its move events never
            // reach the seek bar. Only x is checked, and both thumb edges count as inside.
            if (x < left || x > right) {//只有按在拖动块上才能开始拖动
                return false;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
