package com.live.allo.game_center.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

/** The game SDK's login: the server's login code, then the SDK's init and its game list. */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class GameSDKTest {

    private MockWebServer server;
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start(sent, answers);
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    /** Two logins whose inits are both waiting for the game list: each caller gets the code. */
    @Test
    public void twoLoginsAtOnceBothGetTheCode() throws Exception {
        answers.put("/sud/game/login", "{\"code\":0,\"data\":{\"code\":\"c1\",\"expireDate\":\"2099-01-01\"}}");
        List<String> codes = new CopyOnWriteArrayList<>();
        GameSDK.get().loginSDK(RuntimeEnvironment.getApplication(), "11", codes::add);
        GameSDK.get().loginSDK(RuntimeEnvironment.getApplication(), "11", codes::add);
        // both replies are on the main looper before it runs
        long end = System.currentTimeMillis() + 5000;
        while (server.getRequestCount() < 2 && System.currentTimeMillis() < end) Thread.sleep(10);
        Thread.sleep(300);
        assertTrue(CoreTestServer.await(() -> codes.size() == 2));
        assertEquals("c1", codes.get(0));
        assertEquals("c1", codes.get(1));
    }
}
