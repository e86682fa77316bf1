/*
 * Opens InviteFriendActivity and checks that the tv_qq share button starts a system chooser that
 * wraps an ACTION_SEND intent carrying the invite text from invite_friend_text_login2, and that
 * the cancel button finishes the screen.
 */
package com.pelridor.selnerex.common.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.Clicks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InviteFriendActivityTest {

    @Before
    public void setUp() throws Exception {
        Clicks.allow();
    }

    @Test
    public void aShareButtonHandsTheInvitationToTheShareSheetAndCancelCloses() {
        InviteFriendActivity screen = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        screen.findViewById(R.id.tv_qq).performClick();
        // Lets work the click posted run, so the chooser has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(screen.getString(R.string.invite_friend_text_login2), send.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.tv_cancel).performClick();
        assertTrue(screen.isFinishing());
    }
}
