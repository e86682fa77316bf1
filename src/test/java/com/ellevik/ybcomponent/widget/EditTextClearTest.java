package com.ellevik.ybcomponent.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// XChatApplication is not in the build yet (build/excluded-sources.txt)
@Config(application = android.app.Application.class)
public class EditTextClearTest {

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theClearIconShowsWhileTypingAndATapOnItEmptiesTheField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light));
        activity.setContentView(root);
        EditTextClear field = new EditTextClear(root.getContext());
        root.addView(field, 400, 100);
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 100);

        field.requestFocus();
        field.setText("nick");
        assertNotNull(field.getCompoundDrawablesRelative()[2]);
        tap(field, 40, 50);
        assertEquals("a tap on the text keeps it", "nick", field.getText().toString());
        tap(field, 400 - field.getPaddingEnd() - 2, 50);
        assertEquals("", field.getText().toString());
    }
}
