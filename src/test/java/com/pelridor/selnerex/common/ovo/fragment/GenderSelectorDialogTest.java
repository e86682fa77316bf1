/*
 * Checks GenderSelectorDialog, which highlights the preselected option in white with the rest
 * grey, and on submit hands the newly tapped value to its listener and dismisses itself.
 */
package com.pelridor.selnerex.common.ovo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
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

/** The one-to-one page's gender filter, opened as OvoFragment does with the gender chosen before. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GenderSelectorDialogTest {

    @Test
    public void startsOnThePreviousChoiceAndHandsOnTheNewOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> chosen = new ArrayList<>();
        GenderSelectorDialog dialog = new GenderSelectorDialog();
        // Each value handed on is collected, so the test can see exactly what was passed and how
        // many times.
        dialog.setListener(chosen::add);
        dialog.setSelected(1);
        dialog.show(host.getSupportFragmentManager(), GenderSelectorDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();

        View view = dialog.requireView();
        // A selected value of 1 shows as tv_gender_2 in white, while tv_gender_0 stays grey.
        assertEquals(Color.WHITE, ((TextView) view.findViewById(R.id.tv_gender_2)).getCurrentTextColor());
        assertEquals(host.getColor(R.color.color_999999), ((TextView) view.findViewById(R.id.tv_gender_0)).getCurrentTextColor());
        view.findViewById(R.id.tv_gender_3).performClick();
        // Tapping tv_gender_3 and then submitting hands on 0, once.
        view.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(0), chosen);
        // The dialog is dismissed after submit.
        assertNull(dialog.getDialog());
    }
}
