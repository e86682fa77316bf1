/*
 * Tests the one-to-one video call screen and the incoming-call banner. Setup marks the app as
 * started through RoomTestSupport, initialises BasicConfig with the test application, signs in as
 * uid 5 and then starts the mock server. The first test opens OvoVideoActivity by a call's
 * initiate id and waits for the call fragment once the server has described the call. The second
 * attaches the banner through GlobalViewHelper's lifecycle calls and feeds it calls through core
 * notifications.
 */
package com.pelridor.selnerex.common.ovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.pelridor.selnerex.common.room.avroom.manager.global.helper.GlobalViewHelper;
import com.pelridor.xchat_core.im.notification.INotifiRoomCoreClient;
import com.pelridor.xchat_core.ovo.BaseOvo;
import com.selnerex.base_core.coremanager.CoreManager;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ovo.fragment.OvoVideoFragment;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.selnerex.base_core.BasicConfig;

import com.pelridor.selnerex.common.room.RoomTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class OvoVideoActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        BasicConfig.INSTANCE.init(RuntimeEnvironment.getApplication());
        AccountInfo account = new AccountInfo();
        account.setUid(5);
        DemoCache.saveCurrentAccountInfo(account);
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    /** Opened the way a call notification does: by the call's initiate id. */
    private static OvoVideoActivity open(String initiateId) {
        Activity app = RoomTestSupport.host();
        OvoVideoActivity.Companion.start(app, initiateId);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(OvoVideoActivity.class, intent).setup().get();
    }

    @Test
    public void aCallTheServerKnowsShowsTheCallScreen() throws Exception {
        // The permissions are granted on the application's shadow before the screen starts, so any
        // check it makes during setup finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Call c1 goes from uid 7 to uid 5, the signed-in user, at a price of 10.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"initiateId\":\"c1\",\"roomId\":\"r1\",\"price\":10,\"fuser\":{\"uid\":7,\"nick\":\"Ann\"},\"tuser\":{\"uid\":5,\"nick\":\"Me\"}}}"));
        OvoVideoActivity screen = open("c1");
        // Waits until the container holds OvoVideoFragment, which the screen shows only after the
        // server's reply.
        assertTrue(CoreTestServer.await(() ->
                screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OvoVideoFragment));
        // The screen asked for the call by its initiate id, sent as a query parameter.
        assertEquals("c1", server.takeRequest().getRequestUrl().queryParameter("initiateId"));
    }

    /** The incoming-call banner: a caller who calls again is one call, gone once it is rejected. */
    @Test
    public void aCallerWhoCallsAgainIsGoneFromTheBannerOnceRejected() {
        Activity host = RoomTestSupport.host();
        GlobalViewHelper<GlobalIncomingNotificationView> banners = new GlobalViewHelper<>(GlobalIncomingNotificationView.class);
        // onCreate and onResume attach the banner view, which is added as the last child of the
        // host's content frame.
        banners.onCreate(host);
        banners.onResume(host);
        ViewGroup content = host.findViewById(android.R.id.content);
        View banner = content.getChildAt(content.getChildCount() - 1);
        // The same caller, uid 7, calls twice, with initiate ids c1 and c2.
        for (String id : new String[]{"c1", "c2"}) {
            CoreManager.notifyClients(INotifiRoomCoreClient.class, INotifiRoomCoreClient.METHOD_ON_INCOMING_CALL, BaseOvo.fromJson(
                    JSON.parseObject("{\"initiateId\":\"" + id + "\",\"fuser\":{\"uid\":7,\"nick\":\"Ann\"},\"tuser\":{\"uid\":5}}")));
        }
        assertEquals(View.VISIBLE, banner.getVisibility());
        // One rejection must clear both calls, because the banner treats them as a single call
        // from that caller.
        banner.findViewById(R.id.reject).performClick();
        // Idling for the banner's DELAY lets its delayed hide run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GlobalIncomingNotificationView.DELAY));
        assertEquals(View.GONE, banner.getVisibility());
        // Detaches the banner from the host.
        banners.onDestroy(host);
    }
}
