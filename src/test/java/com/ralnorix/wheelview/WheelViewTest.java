/*
 * Drives Wheel3DView with synthetic touch events after measuring it 300 px wide. Dragging up by
 * one item's height moves the selection from 0 to 1. setCurrentIndex(9) on three entries ends at
 * the last index, 2. The listener must be told old and new index for both changes.
 */
package com.ralnorix.wheelview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WheelViewTest {

    @Test
    public void draggingUpOneItemSelectsTheNextEntryAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Wheel3DView wheel = new Wheel3DView(activity);
        activity.setContentView(wheel);
        // Width is exactly 300, while height is unspecified so the wheel picks its own height.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.setEntries("Mon", "Tue", "Wed");
        List<String> changes = new ArrayList<>();
        wheel.setOnWheelChangedListener((v, oldIndex, newIndex) -> changes.add(oldIndex + ">" + newIndex));

        // One item is taken as a fifth of the measured height, so a measured height of 500 gives a
        // drag of 100 px.
        int item = wheel.getMeasuredHeight() / 5;
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t, with the finger moving from y=300 up by one item
        // and lifting there.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300 - item, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300 - item, 0));
        assertEquals(1, wheel.getCurrentIndex());

        wheel.setCurrentIndex(9);
        assertEquals(2, wheel.getCurrentIndex());
        // "0>1" comes from the drag and "1>2" from setCurrentIndex.
        assertEquals(List.of("0>1", "1>2"), changes);
    }
}
