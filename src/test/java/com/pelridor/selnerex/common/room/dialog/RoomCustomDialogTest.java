/*
 * Robolectric test of the seat popup, anchored on a RecyclerView standing in for the mic list.
 * seatsIn fills an activity with two laid-out 100-pixel seats. Each test gets a popup from
 * RoomCustomDialog.getInstance and sets it up with init on a seat index. The tests check the
 * choices offered for the user's own seat and for an empty seat, locked or unlocked. The last test
 * checks that a popup dismissed by an outside touch no longer keeps its destroyed activity
 * reachable, using a WeakReference and repeated garbage collection.
 */
package com.pelridor.selnerex.common.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;

/** The seat popup of the room's mic list, opened on a seat as MicWorkManager does. */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class RoomCustomDialogTest {

    private RecyclerView seats;

    @Before
    public void setUp() {
        // Each test gets a fresh activity and mic list to anchor its popups on.
        seats = seatsIn(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** Two laid-out seats as the room's mic list, on activity. */
    private static RecyclerView seatsIn(Activity activity) {
        RecyclerView seats = new RecyclerView(activity);
        seats.setLayoutManager(new LinearLayoutManager(activity));
        seats.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each seat is an empty FrameLayout, 100 by 100 pixels; the adapter binds nothing
                // to it.
                View seat = new FrameLayout(parent.getContext());
                seat.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(seat) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        activity.setContentView(seats);
        // Drain the looper so the layout pass runs and the two seats exist as laid-out views
        // before a popup anchors on them.
        shadowOf(Looper.getMainLooper()).idle();
        return seats;
    }

    @Test
    public void ownSeatOffersLeavingTheMicAndHandsBackTheSeat() {
        RoomCustomDialog dialog = RoomCustomDialog.getInstance();
        // Seat index 1 goes to init here, and the leave listener is expected to receive that same
        // 1.
        dialog.init(seats, 1, true);
        int[] left = {-1};
        dialog.setLeaveMicListener(index -> left[0] = index);
        dialog.show();
        assertTrue(dialog.isShowing());

        TextView first = dialog.getContentView().findViewById(R.id.text_msg1);
        assertEquals(seats.getContext().getString(R.string.leave_the_mic), first.getText().toString());
        assertEquals(View.GONE, dialog.getContentView().findViewById(R.id.text_msg2).getVisibility());
        // Leaving the mic hands the seat index to the listener and dismisses the popup.
        first.performClick();

        assertEquals(1, left[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptySeatOffersLockingOnlyWhileUnlocked() {
        RoomCustomDialog open = RoomCustomDialog.getInstance();
        // Only the third argument differs between the two popups: false here shows the second
        // choice, and true below hides it.
        open.init(seats, 0, false, false);
        TextView first = open.getContentView().findViewById(R.id.text_msg1);
        assertEquals(seats.getContext().getString(R.string.on_mic), first.getText().toString());
        assertEquals(View.VISIBLE, open.getContentView().findViewById(R.id.text_msg2).getVisibility());

        RoomCustomDialog locked = RoomCustomDialog.getInstance();
        locked.init(seats, 0, true, false);
        assertEquals(View.GONE, locked.getContentView().findViewById(R.id.text_msg2).getVisibility());
    }

    @Test
    public void aPopupClosedByATouchOutsideNoLongerHoldsItsClosedScreen() throws InterruptedException {
        // The screen is built and dropped in a separate method, so no local variable in this frame
        // keeps it strongly reachable while collecting.
        WeakReference<Activity> closed = screenClosedAfterItsPopupWasTouchedOutside();
        // Robolectric keeps the last popup shown (a device does not): a popup on another screen takes its place
        new PopupWindow(new FrameLayout(seats.getContext()), 10, 10).showAtLocation(seats, Gravity.NO_GRAVITY, 0, 0);
        // Up to 50 collections, 20 ms apart (about one second in all), stopping as soon as the
        // activity has been collected.
        for (int i = 0; i < 50 && closed.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(closed.get());
    }

    private static WeakReference<Activity> screenClosedAfterItsPopupWasTouchedOutside() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity screen = controller.get();
        RoomCustomDialog dialog = RoomCustomDialog.getInstance();
        dialog.init(seatsIn(screen), 0, true);
        dialog.show();
        assertTrue(dialog.isShowing());
        // An ACTION_OUTSIDE event at 0,0, sent to the popup's root view, is the outside touch that
        // dismisses it.
        MotionEvent outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0);
        dialog.getContentView().getRootView().dispatchTouchEvent(outside);
        assertFalse(dialog.isShowing());
        // The activity is taken through pause, stop and destroy, so only something the popup left
        // behind could still hold it.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        return new WeakReference<>(screen);
    }
}
