/*
 * Checks the account-ban notice: the message for a permanent ban and for a timed one, and that
 * back leaves the notice open while its confirm button closes it. `ban` builds the ban info with a
 * fixed ID, the permanent flag and the end timestamp.
 */
package com.pelridor.selnerex.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.auth.AccountBanInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class LoginOutDialogTest {

    /**
     * With `ever` true the end timestamp is not read for the message, so the permanent case passes
     * 0.
     */
    private static AccountBanInfo ban(boolean ever, long end) {
        AccountBanInfo info = new AccountBanInfo();
        info.setSelnerexNo("10086");
        info.setEver(ever);
        info.setEndTimestamp(end);
        return info;
    }

    @Test
    public void banNoticeOpensAsLoginHelperShowsItAndOkClosesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginOutDialog dialog = new LoginOutDialog(activity, ban(true, 0));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        TextView content = dialog.findViewById(R.id.tv_content);
        assertEquals("Your account (ID 10086) has been banned permanently.", content.getText().toString());
        dialog.onBackPressed();
        assertTrue("back does not close the notice", dialog.isShowing());
        dialog.findViewById(R.id.text_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTimedBanNamesItsEndAndAMissingIdStaysBlank() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        long end = 1_700_000_000_000L;
        AccountBanInfo info = ban(false, end);
        // A null ID is written as nothing, which leaves "(ID )" in the text.
        info.setSelnerexNo(null);
        // The expected time uses the same pattern in the JVM's default zone, so the expectation
        // follows whatever zone the test runs in.
        String when = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(end));
        assertEquals("Your account (ID ) has been banned until " + when + ".",
                LoginOutDialog.getMessage(activity, info));
    }
}
