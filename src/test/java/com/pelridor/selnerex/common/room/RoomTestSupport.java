package com.pelridor.selnerex.common.room;

import android.app.Activity;
import android.app.Application;

import com.netease.nim.uikit.NimUIKit;
import com.pelridor.selnerex.common.BaseApp;
import com.selnerex.base_core.util.GlobalState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** What the app's start gives the room screens, and a screen to open them from. */
public final class RoomTestSupport {

    private RoomTestSupport() {
    }

    /** The contexts XChatApplication hands out at start; bound clicks enabled again (a test's posted re-enable dies with its looper). */
    public static void appStarted() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        GlobalState.setAppContext(app);
        BaseApp.gContext = app;
        NimUIKit.init(app);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The first request the server got for path (the screens send others around it), or null within 5 s. */
    public static RecordedRequest request(MockWebServer server, String path) throws InterruptedException {
        RecordedRequest r;
        do {
            r = server.takeRequest(5, TimeUnit.SECONDS);
        } while (r != null && !path.equals(r.getRequestUrl().encodedPath()));
        return r;
    }

    /** The screen the program opens the next one from. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
