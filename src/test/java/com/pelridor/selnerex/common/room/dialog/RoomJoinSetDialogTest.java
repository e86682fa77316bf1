/*
 * Drives RoomJoinSetDialog in its two modes inside a bare FragmentActivity and checks the title,
 * the confirm button and what the dialog hands to its iSendAction callback. show replaces that
 * callback with one that appends status and fee to the shared sent list, adds the dialog through
 * the host's fragment manager, and drains the main looper so the view exists before any lookup.
 * Each test gets a fresh host from setUp, made after RoomTestSupport.appStarted, and tearDown
 * drains the looper again so work the dialog posted finishes inside its own test.
 */
package com.pelridor.selnerex.common.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The room membership prompt: joining from the room's info page, and setting the fee on the room's settings page. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class RoomJoinSetDialogTest {

    private FragmentActivity host;
    /**
     * Flat record of callback arguments: every call adds two entries, status then fee, so one
     * confirm click leaves a two-element list.
     */
    private final List<Object> sent = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View show(RoomJoinSetDialog dialog) {
        // Set before show, so any click made during the test lands in sent.
        dialog.iSendAction = (status, fee) -> sent.addAll(Arrays.asList(status, fee));
        dialog.show(host.getSupportFragmentManager());
        // The fragment transaction runs from the main looper, so getView would still be null
        // without this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        return dialog.getView();
    }

    @Test
    public void aPaidRoomOffersToJoinForItsFee() {
        // UserOrRoomInfoFragment: new RoomJoinSetDialog(0, roomInfo.getMemberFee())
        View view = show(new RoomJoinSetDialog(0, 50));
        // First argument 0 is the join mode, which the title string shows.
        assertEquals(host.getString(R.string.become_room_member),
                ((TextView) view.findViewById(R.id.tv_top_title)).getText().toString());
        TextView confirm = view.findViewById(R.id.text_confirm);
        // The fee given to the constructor must appear in the confirm text; the actual text is the
        // failure message.
        assertTrue(confirm.getText().toString(), confirm.getText().toString().contains("50"));
        assertEquals(View.GONE, view.findViewById(R.id.ll_fee_explain).getVisibility());

        confirm.performClick();
        // Join mode reports status 1 and a null fee, whatever the fee field holds.
        assertEquals(Arrays.asList(1, null), sent);
    }

    @Test
    public void theOwnerSetsAFeeOnceOneIsTyped() {
        // CreateRoomActivity: new RoomJoinSetDialog(1, 0)
        View view = show(new RoomJoinSetDialog(1, 0));
        assertEquals(host.getString(R.string.membership_fee),
                ((TextView) view.findViewById(R.id.tv_top_title)).getText().toString());
        TextView confirm = view.findViewById(R.id.text_confirm);
        // Mode 1 with fee 0 starts with confirm disabled for clicks until something is typed.
        assertFalse(confirm.isClickable());

        ((EditText) view.findViewById(R.id.edit_membership_free)).setText("20");
        assertTrue(confirm.isClickable());
        confirm.performClick();
        // Here the status is 0 and the fee arrives as the typed string "20", not a number.
        assertEquals(Arrays.asList(0, "20"), sent);
    }
}
