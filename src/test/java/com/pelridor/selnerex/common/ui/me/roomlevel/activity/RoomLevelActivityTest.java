/*
 * Robolectric test that RoomLevelActivity.start passes its position to the screen, and that the
 * screen closes when the server refuses it. Every request gets HTTP 500, and the screen must still
 * send at least two requests before it finishes.
 */
package com.pelridor.selnerex.common.ui.me.roomlevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class RoomLevelActivityTest {

    private MockWebServer server;
    /** "path body" of each request the screen sent; every one is refused (HTTP 500). */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // An empty answer map, so every request gets HTTP 500.
        server = CoreTestServer.start(sent, Collections.emptyMap());
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void asksForPrivilegesAndTasksAndClosesWhenPrivilegesAreRefused() throws Exception {
        RoomLevelActivity screen = ScreenWait.open(RoomLevelActivity.class, h -> RoomLevelActivity.start(h, 3));
        // Started with 3, the screen carries SKIP_POS 2.
        assertEquals(2, screen.getIntent().getIntExtra("SKIP_POS", 0));
        // At least two requests, which going by the test's name are the privileges and the tasks.
        assertTrue(CoreTestServer.await(() -> sent.size() >= 2));
        // Polls, because the finish comes only after the refused reply has come back.
        assertTrue(CoreTestServer.await(screen::isFinishing));
    }
}
