package com.ellevik.ybutils.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Point;
import android.util.DisplayMetrics;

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
        Point size = SysUtil.getScreenTrueSize(app);
        assertEquals(metrics.widthPixels, size.x);
        assertEquals(metrics.heightPixels, size.y);
    }
}
