package com.dalvenix.core.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LimitUtilsTest {

    @Test
    public void aKeyGoesThroughOncePerPeriodAndKeysAreApart() {
        LimitClickUtils limit = new LimitClickUtils();
        assertFalse(limit.isLimitClick("open"));
        assertTrue(limit.isFastClick("open"));
        assertFalse(limit.isLimited("other"));
        assertFalse(new ClickLimitUtils().isAllowed("x")); // true only for a repeated tap, which RelatedFragment ignores
        assertFalse(new LimitUtils().isLimited("x", 0));
    }
}
