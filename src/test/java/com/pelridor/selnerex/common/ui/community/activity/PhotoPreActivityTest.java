/*
 * Opens the photo preview through its start helper with three paths and index 1. It then checks
 * that the counter and the pager follow the shown page and that a tap on the page closes the
 * screen. The intent comes from the host's shadow and builds the real activity, so the activity
 * reads the same extras that start wrote.
 */
package com.pelridor.selnerex.common.ui.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelridor.selnerex.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class PhotoPreActivityTest {

    @Test
    public void thePhotoItOpensOnIsCountedAndATapClosesIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoPreActivity.start(host, Arrays.asList("a.png", "b.png", "c.png"), 1);
        PhotoPreActivity activity = Robolectric.buildActivity(PhotoPreActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView count = activity.findViewById(R.id.tv_count);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The index is zero-based, so index 1 shows as the second of three photos: 1 + 1 = 2 over
        // a list size of 3.
        assertEquals("2/3", count.getText().toString());
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(2);
        assertEquals("3/3", count.getText().toString());
        // The pager's first child takes the tap, and the activity must already be finishing right
        // after it, with no looper idle in between.
        pager.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
