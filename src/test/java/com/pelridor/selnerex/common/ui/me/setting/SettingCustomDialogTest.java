/*
 * Robolectric test of SettingCustomDialog: shown from a FragmentActivity, it must show the text it
 * was built with, report a press on its right button through rightClick alone, and then close.
 */
package com.pelridor.selnerex.common.ui.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.callback.DialogLeftRightListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The settings' two-button question (SettingActivity's sign-out and cache prompts). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingCustomDialogTest {

    @Test
    public void showsTheQuestionAndPassesTheAnswer() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> answers = new ArrayList<>();
        // The question text is the constructor's only argument.
        SettingCustomDialog dialog = new SettingCustomDialog("Clear the cache?");
        // Records each answer, so the test can check which callback ran and how often.
        dialog.setListener(new DialogLeftRightListener() {
            @Override
            public void leftClick(int value) {
                answers.add("left " + value);
            }

            @Override
            public void rightClick() {
                answers.add("right");
            }
        });
        dialog.show(host.getSupportFragmentManager());
        // Idling runs the fragment transaction that show posts; until then the dialog has no view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Clear the cache?",
                ((TextView) dialog.getView().findViewById(R.id.text_content)).getText().toString());
        dialog.getView().findViewById(R.id.text_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one entry, so leftClick was never called and rightClick ran only once.
        assertEquals(List.of("right"), answers);
        // The right button also closes the dialog: once idled, the fragment no longer holds a
        // Dialog.
        assertNull(dialog.getDialog());
    }
}
