/*
 * Checks that ILevelCore.getLevelExpInfo fetches a level and its experience and reports them to
 * ILevelClient listeners, and that a failed request is reported through the failure event. The
 * test registers itself with CoreManager and records each event in `heard`. Two replies are queued
 * and served in call order: a success, then a 503.
 */
package com.pelridor.xchat_core.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelridor.xchat_core.CoreTestServer;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import com.pelridor.xchat_core.level.bean.LevelExpBean;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ILevelImpTest {

    private MockWebServer server;
    /**
     * A CopyOnWriteArrayList, so await can poll it while events add to it.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        CoreManager.addClient(this);
    }

    @After
    public void tearDown() throws Exception {
        CoreManager.removeClient(this);
        CoreTestServer.stop(server);
    }

    @CoreEvent(coreClientClass = ILevelClient.class)
    public void onGetLevelExpInfo(LevelExpBean bean) {
        // userExp comes as the string "350" in the JSON, so the entry reads "level 6 350".
        heard.add("level " + bean.getLevel() + " " + bean.getUserExp());
    }

    @CoreEvent(coreClientClass = ILevelClient.class)
    public void onGetLevelExpInfoFail(String message) {
        // Only the fact of failure is recorded; the message is not checked.
        heard.add("fail");
    }

    @Test
    public void levelOfTheSignedInUserIsFetchedAndFailureReported() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"level\":6,\"userExp\":\"350\"}}"));
        // A 503 status, so the second call's request fails at the HTTP level rather than by a code
        // in the body.
        server.enqueue(new MockResponse().setResponseCode(503));
        ILevelCore level = CoreManager.getCore(ILevelCore.class);

        level.getLevelExpInfo();
        assertTrue(CoreTestServer.await(() -> heard.contains("level 6 350")));
        // The second call gets the 503 reply and must raise the failure event.
        level.getLevelExpInfo();
        assertTrue(CoreTestServer.await(() -> heard.contains("fail")));
    }
}
