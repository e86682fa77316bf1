package com.pelridor.xchat_core.user;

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

import com.pelridor.xchat_core.user.bean.UserInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserCoreImplTest {

    private MockWebServer server;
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

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfo(UserInfo info) {
        heard.add("user " + info.getNick());
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfoError(int code, String message) {
        heard.add("error " + code);
    }

    @Test
    public void profileIsFetchedAndCached() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":7,\"nick\":\"Ann\"}}"));
        IUserCore users = CoreManager.getCore(IUserCore.class);

        users.requestUserInfo(7);

        assertTrue(CoreTestServer.await(() -> heard.contains("user Ann")));
        assertTrue(server.takeRequest().getPath().contains("queryUid=7"));
        assertEquals("Ann", users.getCacheUserInfoByUid(7).getNick());
    }

    @Test
    public void noUidOrRefusalReportsAnError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":404,\"message\":\"no such user\"}"));
        IUserCore users = CoreManager.getCore(IUserCore.class);

        users.requestUserInfo(0);
        assertEquals("error 0", heard.get(0));
        users.requestUserInfo(8);
        assertTrue(CoreTestServer.await(() -> heard.contains("error 404")));
    }
}
