/*
 * Checks how results, each made of an id and data, reach registered listeners. setResult calls
 * listeners at once, while setResultByPost hands the result off through another thread to the main
 * thread. A delayed setResult waits on the main looper for its delay. Once the listener is
 * unregistered, nothing more reaches it.
 */
package com.ellevik.ybutils.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class DOMTest {

    @Test
    public void resultsReachRegisteredListenersNowLaterOrOnTheMainThread() throws InterruptedException {
        StringBuilder got = new StringBuilder();
        DOM.OnResultListener listener = (id, data) -> got.append(id).append(data).append(';');
        DOM dom = DOM.getInstance();
        dom.registerResult(listener);

        dom.setResult(1, "a");
        assertEquals("1a;", got.toString());
        dom.setResultByPost(2, "b");
        dom.setResult(3, "c", 1000);
        // Neither the posted result nor the delayed result may arrive before the main looper runs.
        assertEquals("1a;", got.toString());
        // Polls up to 100 times, 10 ms apart, while only "1a;" (3 characters) has arrived. The
        // main looper is idled each time to run the posted delivery.
        for (int i = 0; i < 100 && got.length() == 3; i++) {
            Thread.sleep(10); // handed over through an io thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1a;2b;", got.toString());
        // Advancing the main looper clock by 1000 ms releases the result that was set with a 1000
        // ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("1a;2b;3c;", got.toString());

        dom.unRegisterResult(listener);
        dom.setResult(4);
        assertEquals("1a;2b;3c;", got.toString());
    }
}
