/*
 * Tests the user core through IUserClient events, with answers queued on a mock server.
 * Registering this test as a client lets the @CoreEvent methods record user info, error codes and
 * the last profile. The tests expect a fetched profile to keep its nested area and medal data
 * across a Parcel round trip, requestUserInfo to fill the uid cache and query by queryUid, and
 * errors for uid 0 and for a server refusal. setUp and tearDown add and remove the client around
 * the server's lifetime.
 */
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

import android.os.Parcel;

import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserProfileBean;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserCoreImplTest {

    private MockWebServer server;
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * Volatile, because the profile is set by the event method and read by the await condition on
     * the test thread.
     */
    private volatile UserProfileBean profile;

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

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserProfile(UserProfileBean bean, long uid) {
        profile = bean;
    }

    @Test
    public void aFetchedProfileKeepsItsAreaAndMedalsWhenPassedOnInAParcel() throws Exception {
        // The answer nests area and medalDto objects, which the Parcel checks below look for.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"nick\":\"Ann\","
                + "\"area\":{\"name\":\"Egypt\"},\"medalDto\":{\"badgeId\":\"b9\"}}}"));
        CoreManager.getCore(IUserCore.class).getUserProfile(1, 7);
        assertTrue(CoreTestServer.await(() -> profile != null));

        Parcel parcel = Parcel.obtain();
        profile.writeToParcel(parcel, 0);
        // The read position is rewound to 0 after writing; otherwise createFromParcel would start
        // at the end of the data.
        parcel.setDataPosition(0);
        UserProfileBean passed = UserProfileBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("Ann", passed.getNick());
        assertEquals("Egypt", passed.getArea().getName());
        assertEquals("b9", passed.getMedalDto().badgeId);
    }

    @Test
    public void profileIsFetchedAndCached() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":7,\"nick\":\"Ann\"}}"));
        IUserCore users = CoreManager.getCore(IUserCore.class);

        users.requestUserInfo(7);

        assertTrue(CoreTestServer.await(() -> heard.contains("user Ann")));
        assertTrue(server.takeRequest().getPath().contains("queryUid=7"));
        // The user is in the uid cache once the event has fired.
        assertEquals("Ann", users.getCacheUserInfoByUid(7).getNick());
    }

    @Test
    public void noUidOrRefusalReportsAnError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":404,\"message\":\"no such user\"}"));
        IUserCore users = CoreManager.getCore(IUserCore.class);

        // Uid 0 is expected to fail without a request. The error with code 0 is read right away
        // with get(0), with no wait, and the queued 404 then serves uid 8.
        users.requestUserInfo(0);
        assertEquals("error 0", heard.get(0));
        users.requestUserInfo(8);
        assertTrue(CoreTestServer.await(() -> heard.contains("error 404")));
    }
}
