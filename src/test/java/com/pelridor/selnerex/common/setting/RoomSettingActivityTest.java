/*
 * Checks the room settings screen for the room's owner. Setup marks the app started, readies
 * BasicConfig and signs in uid 5. It starts a local test server and sets a current room 77 titled
 * "Night talk" whose uid is also 5. The first test reads the name field and the manager row, then
 * follows the topic row to its screen. The second test saves twice. A blank name must send no
 * request, and a real name must send /room/update and close the screen. Teardown clears the
 * current room before stopping the server.
 */
package com.pelridor.selnerex.common.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.setting.topic.RoomTopicActivity;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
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

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class RoomSettingActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        BasicConfig.INSTANCE.init(RuntimeEnvironment.getApplication());
        AccountInfo account = new AccountInfo();
        account.setUid(5);
        DemoCache.saveCurrentAccountInfo(account);
        server = CoreTestServer.start();
        RoomInfo room = new RoomInfo();
        // The room's uid equals the signed-in uid 5, so the screen shows the owner's controls,
        // such as the manager row.
        room.setUid(5);
        room.setRoomId(77);
        room.setTitle("Night talk");
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
    }

    @After
    public void tearDown() throws Exception {
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.stop(server);
    }

    @Test
    public void theOwnerSeesTheRoomNameAndManagersAndOpensTheTopic() throws Exception {
        RoomSettingActivity screen = Robolectric.buildActivity(RoomSettingActivity.class).setup().get();
        assertEquals("Night talk", ((EditText) screen.findViewById(R.id.room_setting_et_name_edit)).getText().toString());
        // The manager row is visible here because the signed-in user owns the room.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.room_setting_rl_manager).getVisibility());

        screen.findViewById(R.id.room_setting_rl_topic).performClick();
        assertEquals(RoomTopicActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savingSendsTheNewNameAndClosesButAnEmptyNameIsNotSent() throws Exception {
        RoomSettingActivity screen = Robolectric.buildActivity(RoomSettingActivity.class).setup().get();
        EditText name = screen.findViewById(R.id.room_setting_et_name_edit);
        // A name of a single space counts as empty, so saving it must not reach the server.
        name.setText(" ");
        screen.findViewById(R.id.room_setting_tv_save).performClick();
        // Draining the looper lets any posted request start before the request count is read as 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.getRequestCount());

        // The answer is queued before the second save, because the screen finishes only after a
        // successful update.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":5,\"roomId\":77,\"title\":\"Morning talk\"}}"));
        name.setText("Morning talk");
        screen.findViewById(R.id.room_setting_tv_save).performClick();
        // The save's request is asynchronous, so the test polls until the screen finishes.
        assertTrue(CoreTestServer.await(screen::isFinishing));
        RecordedRequest request = server.takeRequest();
        assertEquals("/room/update", request.getRequestUrl().encodedPath());
        // The title may travel as a query parameter or in the request body; if the query has none,
        // the body is read.
        String sent = request.getRequestUrl().queryParameter("title");
        if (sent == null) sent = request.getBody().readUtf8();
        assertTrue(sent, sent.contains("Morning"));
    }
}
