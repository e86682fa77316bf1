/*
 * Builds the share dialog with both the broadcast and the friends targets turned on, taps the
 * friends entry and checks that the listener hears it once and the dialog closes. It then opens a
 * second dialog and cancels it, checking that nothing more is reported. Both dialogs write into
 * one shared list through the open helper. The main looper is idled after showing and after each
 * click, so posted work has run before the asserts read views or the list.
 */
package com.pelridor.selnerex.common.ui.widget.dialog.shareDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.Clicks;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The room's share sheet, opened as RoomProfileView does with the broadcast and the friends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewShareDialogTest {

    @After
    public void tearDown() {
        // Drains any work still posted to the main looper so it cannot spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shows a configured dialog whose listener appends "broadcast" for a broadcast send and the
     * platform's String.valueOf for a platform pick, all into the caller's list so several dialogs
     * can report into one record.
     */
    private static NewShareDialog open(Activity host, List<String> picked) {
        NewShareDialog dialog = new NewShareDialog(host, true);
        dialog.setHasBroadCast(true);
        dialog.setHasFriend(true);
        dialog.setOnShareDialogItemClick(new NewShareDialog.OnShareDialogItemClick() {
            @Override
            public void onSendBroadcastMsg() {
                picked.add("broadcast");
            }

            @Override
            public void onSharePlatformClick(com.pelridor.xchat_core.share.ShareCallback platform) {
                picked.add(String.valueOf(platform));
            }
        });
        dialog.show();
        // Lets the dialog lay out and bind its adapter before the caller looks up views by id.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void offersTheChosenTargetsAndPassesThePick() throws ReflectiveOperationException {
        Clicks.allow();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        NewShareDialog dialog = open(host, picked);
        RecyclerView targets = dialog.findViewById(R.id.share_dialog_rcv);
        // Two entries, one for each target turned on in open; the friends entry is the second
        // child, at index 1.
        assertEquals(2, targets.getAdapter().getItemCount());
        TextView friend = (TextView) targets.getChildAt(1);
        assertEquals(host.getString(R.string.share_friend_login2), friend.getText().toString());
        friend.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The platform arrives as "FRIEND", which shows the tap went to onSharePlatformClick and
        // not onSendBroadcastMsg; the dialog also dismissed itself.
        assertEquals(List.of("FRIEND"), picked);
        assertFalse(dialog.isShowing());

        // Reuses the same list, so the later size check proves the cancel added nothing.
        NewShareDialog again = open(host, picked);
        assertTrue(again.isShowing());
        again.findViewById(R.id.share_dialog_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertEquals(1, picked.size());
    }
}
