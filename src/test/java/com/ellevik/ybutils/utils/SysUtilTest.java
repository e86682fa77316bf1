/*
 * Checks two screen helpers. The first reads the real screen size through an Application context.
 * The second sets a top margin of the status bar height on a view whose parent has already given
 * it layout params.
 */
package com.ellevik.ybutils.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SysUtilTest {

    @Test
    public void theTrueScreenSizeIsReadFromTheApplicationContextToo() {
        Application app = RuntimeEnvironment.getApplication();
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // The size is read through the Application context rather than an activity, and it must
        // still match the display metrics.
        Point size = SysUtil.getScreenTrueSize(app);
        assertEquals(metrics.widthPixels, size.x);
        assertEquals(metrics.heightPixels, size.y);
    }

    @Test
    public void theStatusBarMarginKeepsTheParentsParamsAndTheOtherMargins() {
        Application app = RuntimeEnvironment.getApplication();
        LinearLayout column = new LinearLayout(app);
        column.setOrientation(LinearLayout.VERTICAL);
        View bar = new View(app);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, 50);
        params.leftMargin = 12;
        column.addView(bar, params);
        // Sets a top margin of 30 on the view, whose params are already LinearLayout params with a
        // left margin of 12.
        SysUtil.setStatusBarHeightForMargin(bar, 30);
        column.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        column.layout(0, 0, 400, 400);
        // Left 12 and top 30 after layout show that both margins apply and that the parent can
        // still read the params.
        assertEquals(12, bar.getLeft());
        assertEquals(30, bar.getTop());
    }
}
