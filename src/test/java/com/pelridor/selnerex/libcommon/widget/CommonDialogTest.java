/*
 * Shows CommonDialog in a Robolectric FragmentActivity and clicks its buttons. The show helper
 * passes the title through the arguments bundle, then idles the main looper so the dialog's views
 * exist before they are looked up. Each click is likewise followed by an idle, so any dismissal is
 * processed before isAdded is checked. With a listener set, OK calls it and closes the dialog;
 * without one, OK leaves the dialog open while cancel closes it.
 */
package com.pelridor.selnerex.libcommon.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.libcommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class CommonDialogTest {

    /**
     * The title comes only from the BUNDLE_TITLE argument, so setArguments must come before show.
     */
    private CommonDialog show(FragmentActivity activity, CommonDialog dialog) {
        Bundle bundle = new Bundle();
        bundle.putString(CommonDialog.BUNDLE_TITLE, "Leave the room?");
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "");
        // show commits the fragment transaction asynchronously; without this idle, getDialog() and
        // its views would not be ready.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void okDismissesAndCallsBackWithTheTextsSet() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StringBuilder clicks = new StringBuilder();
        CommonDialog dialog = new CommonDialog();
        // Set before show; the test expects this text on tv_ok once the dialog is displayed.
        dialog.setTvOkText("Leave");
        dialog.setOnClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void onCancelClick() {
                clicks.append("cancel;");
            }

            @Override
            public void onOKClick() {
                clicks.append("ok;");
            }
        });
        show(activity, dialog);

        TextView title = dialog.getDialog().findViewById(R.id.tv_title);
        TextView ok = dialog.getDialog().findViewById(R.id.tv_ok);
        assertEquals("Leave the room?", title.getText().toString());
        assertEquals("Leave", ok.getText().toString());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only onOKClick fired; an OK click does not call onCancelClick.
        assertEquals("ok;", clicks.toString());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void withoutAListenerOkStaysOpenButCancelCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonDialog dialog = show(activity, new CommonDialog());
        // With no listener set, an OK click does not dismiss, so the dialog stays added.
        dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        dialog.getDialog().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
