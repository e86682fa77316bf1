/*
 * Shows RankPopUp anchored to the decor view of a bare activity and drains the main looper so the
 * popup appears. The test then checks that it is showing with the given text in its rule view, and
 * dismisses it so no window stays open after the test.
 */
package com.pelridor.selnerex.common.ui.home.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ranking's rule note, shown under its button as NewRankListActivity does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RankPopUpTest {

    @Test
    public void showsTheRuleUnderTheAnchor() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RankPopUp popUp = new RankPopUp(host);
        // The decor view of the set-up activity is attached to a window, so it serves as the
        // anchor.
        popUp.show(host.getWindow().getDecorView(), "Ranked by gifts received");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popUp.isShowing());
        assertEquals("Ranked by gifts received",
                ((TextView) popUp.getContentView().findViewById(R.id.rule)).getText().toString());
        popUp.dismiss();
    }
}
