/*
 * Checks the event page's more sheet with a listener that records each choice in a list, so both
 * the labels and the order of clicks can be checked. Hiding the edit row leaves delete on the row
 * with the block id, and each row's click still reaches its own listener method.
 */
package com.pelridor.selnerex.common.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The event page's "more" sheet, opened as EventDetailActivity does for the event's owner. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventMoreDialogTest {

    @Test
    public void offersEditAndDeleteAndPassesTheChoice() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        EventMoreDialog dialog = new EventMoreDialog(host);
        dialog.setListener(new EventMoreDialog.ActionClickListener() {
            @Override
            public void onEdit() {
                chosen.add("edit");
            }

            @Override
            public void onDelete() {
                chosen.add("delete");
            }
        });
        dialog.show();
        dialog.setEditViewVisibility(false);
        // Runs the work the dialog posted to the main looper while showing, so its views are in
        // their final state before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        TextView delete = dialog.findViewById(R.id.popup_report_tv_block);
        assertEquals(host.getString(R.string.delete), delete.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.popup_report_tv_report).getVisibility());
        delete.performClick();
        // The edit row is GONE, yet performClick still calls its listener because performClick
        // does not look at visibility, so the recorded order ends delete, then edit.
        dialog.findViewById(R.id.popup_report_tv_report).performClick();
        assertEquals(Arrays.asList("delete", "edit"), chosen);
        dialog.dismiss();
        // Lets the dismissal's posted work finish on the looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
