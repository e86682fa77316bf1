/*
 * Checks the dialog queue, which shows one dialog at a time. A queued dialog waits while another
 * is showing or while the queue is paused, and shows once the one ahead of it closes. Plain
 * Dialogs, the library's DialogOption and a DialogFragment all go through the same queue. The main
 * looper is idled after each dismiss so dismiss callbacks run before the next assertion, and each
 * test dismisses what it showed.
 */
package com.ellevik.ybcomponent.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class DialogQueueTest {

    @Test
    public void queuedDialogsShowOneAfterAnotherAndWaitWhileTheQueueIsPaused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog first = new Dialog(activity);
        Dialog second = new Dialog(activity);
        StringBuilder dismissed = new StringBuilder();
        DialogQueue queue = DialogQueue.get();

        // The queue is empty at this point, so the first dialog shows at once. Its extra listener
        // must still be called when it is dismissed.
        queue.addQueue(first, d -> dismissed.append("first;"));
        queue.addQueue(second);
        assertTrue(first.isShowing());
        assertFalse(second.isShowing());
        // hasQueue finds the waiting entry by passing the dialog object itself.
        assertTrue(queue.hasQueue(second));

        queue.pauseQueue();
        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("first;", dismissed.toString());
        // While the queue is paused, dismissing the dialog in front must run its listener but must
        // not bring the next dialog up.
        assertFalse("a paused queue shows nothing", second.isShowing());

        queue.resumeQueue();
        assertTrue(second.isShowing());
        // size counts only waiting entries, so it drops to 0 once the second dialog has left the
        // queue to show.
        assertEquals(0, queue.size());
        second.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDialogOptionWaitingBehindAShowingDialogIsFoundInTheQueue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog first = new Dialog(activity);
        DialogQueue queue = DialogQueue.get();
        // The queue is resumed before use, so a paused state from earlier calls cannot keep these
        // dialogs from showing.
        queue.resumeQueue();
        queue.addQueue(first);
        DialogOption option = com.ellevik.ybcomponent.widget.dialog.Dialog.with(activity).createOfFree();
        // Queued behind the showing dialog, the option must wait rather than show at once.
        option.showByQueue();

        // UpgradedLevelDialog.showDialog asks this before queueing a second level-up notice
        assertTrue(queue.hasQueue(option));
        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(option.isShowing());
        option.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDialogWaitingBehindAQueuedDialogFragmentShowsWhenTheFragmentCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogFragment fragment = new DialogFragment();
        // showNow attaches the fragment synchronously, so it is already showing when it is queued.
        fragment.showNow(activity.getSupportFragmentManager(), "first");
        Dialog second = new Dialog(activity);
        DialogQueue queue = DialogQueue.get();
        queue.resumeQueue();
        queue.addQueue(fragment);
        queue.addQueue(second);
        assertFalse(second.isShowing());

        // Dismissing the fragment is the only step that can release the plain dialog queued behind
        // it.
        fragment.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isShowing());
        second.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
