package com.pelridor.selnerex.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;

/**
 * Waits up to 5 s for a screen's server reply while the main looper runs. The condition is asked
 * once a round and its last answer kept, so one that takes something (the next started activity)
 * doesn't lose it.
 */
public final class ScreenWait {

    private ScreenWait() {
    }

    public static boolean until(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 500 && !ok; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            new CountDownLatch(1).await(10, TimeUnit.MILLISECONDS);
            ok = done.getAsBoolean();
        }
        return ok;
    }

    /** The next activity the screen starts, or null if it starts none within 5 s. */
    public static Intent nextStarted(Activity screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen the way its caller does (start gets a host activity) and opens the Intent it sent. */
    public static <T extends Activity> T open(Class<T> type, Consumer<Activity> start) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
