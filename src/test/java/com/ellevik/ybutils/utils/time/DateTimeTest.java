/*
 * Checks that DateTime.parse writes an epoch-millisecond time as text that reads back to the same
 * number, and that a count of seconds prints as the same moment.
 */
package com.ellevik.ybutils.utils.time;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class DateTimeTest {

    @Test
    public void aTimeWrittenOutReadsBackAndSecondsCountLikeMilliseconds() {
        long millis = 1_700_000_000_000L;
        String text = DateTime.parse(millis);
        assertEquals(millis, DateTime.parse(text));
        // 1_700_000_000 seconds must print the same text as 1_700_000_000_000 ms.
        assertEquals(text, DateTime.parse(millis / 1000));
    }
}
