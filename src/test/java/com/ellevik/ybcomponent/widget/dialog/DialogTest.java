/*
 * Opens a free-layout dialog built from the toolbar layout, changes a view found inside it by id,
 * and checks that the dialog shows and then dismisses. The main looper is idled after show and
 * after dismiss, so the window changes are processed before isShowing is read.
 */
package com.ellevik.ybcomponent.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.ellevik.ybcomponent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogTest {

    @Test
    public void dialogFromALayoutShowsItsViewsAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogOption option = Dialog.with(activity).createOfFree(R.layout.toolbar);
        option.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(option.isShowing());
        // findViewById on the option searches the layout passed to createOfFree, which is how the
        // toolbar's title view is reached here.
        TextView title = option.findViewById(R.id.tb_content_tv_title);
        title.setText("Rules");
        assertEquals("Rules", title.getText().toString());
        option.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(option.isShowing());
    }
}
