/*
 * Opens the event start picker with a start time and a span of 7, then works its hour and minute
 * wheels. It checks that the hour wheel starts on the start's hour and that an earlier hour is not
 * kept. On OK the callback gets the start itself, and while the wheels are left to settle the hour
 * rolls back. Each test builds its own host activity and picker, and idles the main looper after
 * showing and after each action.
 */
package com.pelridor.selnerex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.ralnorix.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The event's start picker, opened as CreateOrEditActivity does: seven days from now on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateTimePicker4ActivityTest {

    @Test
    public void aTimeBeforeTheStartIsTakenAsTheStart() {
        // Calendar.set leaves the current milliseconds in place, so the start is 14:35:00 plus
        // whatever milliseconds it is now.
        Calendar start = Calendar.getInstance();
        start.set(2026, Calendar.DECEMBER, 16, 14, 35, 0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<DateTimePicker4Activity.TimeFull> picked = new ArrayList<>();
        DateTimePicker4Activity picker = DateTimePicker4Activity.newInstance(start.getTimeInMillis(), 7)
                .setCallback(picked::add);
        picker.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        WheelView hours = picker.getView().findViewById(R.id.wheel_hour);
        // The hour wheel's index equals the hour of day, so 14:35 opens at index 14.
        assertEquals(14, hours.getCurrentIndex());
        // Index 9 means 09, earlier on the start day than the start's 14.
        hours.setCurrentIndex(9);
        picker.getView().findViewById(R.id.text_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, picked.size());
        // The callback gets the start's fields as strings ("14", "35", "16"), not the chosen 9.
        assertEquals("14", picked.get(0).hour);
        assertEquals("35", picked.get(0).min);
        assertEquals("16", picked.get(0).day);
        // A null dialog after OK shows the picker dismissed itself.
        assertNull(picker.getDialog());
    }

    @Test
    public void anHourBeforeTheStartRollsBackEvenWithALaterMinute() {
        Calendar start = Calendar.getInstance();
        start.set(2026, Calendar.DECEMBER, 16, 14, 35, 0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DateTimePicker4Activity picker = DateTimePicker4Activity.newInstance(start.getTimeInMillis(), 7);
        picker.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        WheelView hours = picker.getView().findViewById(R.id.wheel_hour);
        ((WheelView) picker.getView().findViewById(R.id.wheel_min)).setCurrentIndex(40);
        hours.setCurrentIndex(9);
        // Runs two seconds of delayed main-looper work so the wheels settle, after which the hour
        // is back on 14.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(14, hours.getCurrentIndex());
    }
}
