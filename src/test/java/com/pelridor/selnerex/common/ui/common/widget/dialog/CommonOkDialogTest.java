/*
 * Robolectric test of the one-button notice dialog: it is shown on a FragmentActivity host, its
 * message view must hold the constructor text, and pressing its button must call iSendAction
 * exactly once, with 0.
 */
package com.pelridor.selnerex.common.ui.common.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The one-button notice: shows its text and reports the button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonOkDialogTest {

    @Test
    public void showsTheTextAndReportsOk() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> pressed = new ArrayList<>();
        CommonOkDialog dialog = new CommonOkDialog("Your account is on hold");
        dialog.iSendAction = pressed::add;
        dialog.show(host.getSupportFragmentManager());
        // Draining the main looper runs the pending fragment transaction, so getView is non-null
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Your account is on hold",
                ((TextView) dialog.getView().findViewById(R.id.message)).getText().toString());
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        // The looper is idled again so any posted callback runs before the single-entry list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(0), pressed);
    }
}
