package com.pelridor.selnerex.common.ui.me.roomlevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// XChatApplication has no start test yet (SplashActivityTest)
@Config(application = android.app.Application.class)
public class RoomLevelActivityTest {

    private MockWebServer server;
    /** "path body" of each request the screen sent; every one is refused (HTTP 500). */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                sent.add(request.getPath() + " " + request.getBody().readUtf8());
                return new MockResponse().setResponseCode(500);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    private boolean sent(String... parts) throws InterruptedException {
        return CoreTestServer.await(() -> sent.stream().anyMatch(s -> {
            for (String p : parts) if (!s.contains(p)) return false;
            return true;
        }));
    }

    /** Starts the screen the way its caller does and opens the Intent it sent. */
    private static <T extends Activity> T open(Class<T> type, java.util.function.Consumer<Activity> start) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }


    @Test
    public void asksForPrivilegesAndTasksAndClosesWhenPrivilegesAreRefused() throws Exception {
        RoomLevelActivity screen = open(RoomLevelActivity.class, h -> RoomLevelActivity.start(h, 3));
        assertEquals(2, screen.getIntent().getIntExtra("SKIP_POS", 0));
        assertTrue(CoreTestServer.await(() -> sent.size() >= 2));
        assertTrue(CoreTestServer.await(screen::isFinishing));
    }
}
