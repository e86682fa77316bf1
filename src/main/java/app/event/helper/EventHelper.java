package app.event.helper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.live.allo.crash.CrashPlatform;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The app's event-bus helper: events go through greenrobot's default {@link EventBus}; a
 * registered object also becomes a {@link CoreManager} client, so both its {@code @Subscribe}
 * and its {@code @CoreEvent} methods are called. Exceptions the callers catch are reported to
 * the crash platform.
 */
public final class EventHelper {
    private static final String TAG = "EventHelper";

    private static volatile Handler sMainHandler;
    private static boolean sInitialized;

    private EventHelper() {
    }

    /**
     * Sets up the default bus once at start; in a release build posts nobody listens to are not
     * logged. A bus already in use keeps its settings.
     */
    public static synchronized void init(BasicConfig config) {
        if (sInitialized) return;
        sInitialized = true;
        try {
            EventBus.builder()
                    .logNoSubscriberMessages(BasicConfig.isDebuggable)
                    .sendNoSubscriberEvent(false)
                    .installDefaultEventBus();
        } catch (EventBusException e) {
            Log.w(TAG, "default EventBus already in use", e);
        }
    }

    public static void post(Object event) {
        if (event == null) return;
        EventBus.getDefault().post(event);
    }

    /** Runs the task on the main thread after delayMillis. */
    public static void postDelayed(Runnable task, long delayMillis) {
        mainHandler().postDelayed(task, delayMillis);
    }

    /** Runs the task on the main thread: at once when called there, else posted. */
    public static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler().post(task);
        }
    }

    /**
     * Adds the object as a core client and, when it has {@code @Subscribe} methods and is not yet
     * registered, to the default bus. Calling it twice is harmless.
     */
    public static void register(Object subscriber) {
        if (subscriber == null) return;
        CoreManager.addClient(subscriber);
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) return;
        try {
            bus.register(subscriber);
        } catch (EventBusException e) {
            // no @Subscribe method: the object only takes core events
            Log.d(TAG, "register " + subscriber.getClass().getName() + ": " + e.getMessage());
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber == null) return;
        CoreManager.removeClient(subscriber);
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) bus.unregister(subscriber);
    }

    /** Logs a caught exception with what was being done, and reports it to the crash platform. */
    public static void reportException(Throwable e, String msg) {
        Log.e(TAG, msg, e);
        try {
            CrashPlatform crash = CrashPlatform.getInstance();
            crash.log(TAG + ": " + msg);
            crash.logException(e);
        } catch (IllegalStateException notReady) {
            // crash reporting is not set up in this process
            Log.w(TAG, "crash platform not ready", notReady);
        }
    }

    private static Handler mainHandler() {
        if (sMainHandler == null) {
            synchronized (EventHelper.class) {
                if (sMainHandler == null) sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        return sMainHandler;
    }
}
