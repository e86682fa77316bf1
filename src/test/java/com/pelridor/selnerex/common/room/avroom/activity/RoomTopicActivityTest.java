/*
 * Tests the room topic screen, which shows the current room's title and notice and saves edits to
 * /room/update. setUp signs in account uid 5 through DemoCache and sets a current room owned by
 * uid 5 with an old title and notice, so the tester counts as the owner. tearDown clears the room
 * and stops the server. Each test opens the screen from the intent that RoomTopicActivity.start
 * records on a host. It then presses save and checks the recorded requests and whether the screen
 * finishes.
 */
package com.pelridor.selnerex.common.room.avroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.content.Intent;
import android.widget.EditText;

import com.pelridor.selnerex.common.R;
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
public class RoomTopicActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        // BasicConfig is made ready before DemoCache saves the account, because the sign-in cache
        // needs it.
        BasicConfig.INSTANCE.init(RuntimeEnvironment.getApplication());
        AccountInfo account = new AccountInfo();
        account.setUid(5);
        DemoCache.saveCurrentAccountInfo(account);
        server = CoreTestServer.start();
        RoomInfo room = new RoomInfo();
        // The owner uid matches the signed-in uid 5, which is what lets the save button send an
        // update.
        room.setUid(5);
        room.setRoomDesc("Old title");
        room.setRoomNotice("Old notice");
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
    }

    @After
    public void tearDown() throws Exception {
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.stop(server);
    }

    private static RoomTopicActivity open() {
        Activity app = RoomTestSupport.host();
        RoomTopicActivity.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(RoomTopicActivity.class, intent).setup().get();
    }

    @Test
    public void theOwnerSeesTheTopicAndSavesItToTheServer() throws Exception {
        RoomTopicActivity screen = open();
        EditText title = screen.findViewById(R.id.edt_topic_title);
        assertEquals("Old title", title.getText().toString());
        assertEquals("Old notice", ((EditText) screen.findViewById(R.id.edt_topic_content)).getText().toString());

        // One success reply is queued for the single save request this test makes.
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        title.setText("New title");
        screen.findViewById(R.id.room_setting_tv_save).performClick();
        // A code-200 reply should close the screen. The wait returns true once it is finishing.
        assertTrue(CoreTestServer.await(screen::isFinishing));
        RecordedRequest request = server.takeRequest();
        assertEquals("/room/update", request.getRequestUrl().encodedPath());
        assertEquals("New title", request.getRequestUrl().queryParameter("roomDesc"));
        // The notice was not edited, yet it is still sent with its old value, so one save carries
        // both fields.
        assertEquals("Old notice", request.getRequestUrl().queryParameter("roomNotice"));
    }

    @Test
    public void anEmptyTitleOrARefusalKeepsTheScreen() throws Exception {
        RoomTopicActivity screen = open();
        EditText title = screen.findViewById(R.id.edt_topic_title);
        title.setText("");
        screen.findViewById(R.id.room_setting_tv_save).performClick();
        // Idling the main looper runs any posted work, so a request the empty title wrongly
        // triggered would already be counted.
        shadowOf(Looper.getMainLooper()).idle();
        // An empty title must stop the save before anything reaches the server.
        assertEquals(0, server.getRequestCount());

        // A code other than 200, here 1500 with a message, is the server refusing the update.
        server.enqueue(new MockResponse().setBody("{\"code\":1500,\"message\":\"not allowed\"}"));
        title.setText("New title");
        screen.findViewById(R.id.room_setting_tv_save).performClick();
        assertEquals("/room/update", server.takeRequest().getRequestUrl().encodedPath());
        long end = System.currentTimeMillis() + 1000;
        // Waits up to about one second for the screen to finish. The wait's result is ignored,
        // because only the finishing state checked afterwards matters: after a refusal it must
        // still be false.
        CoreTestServer.await(() -> screen.isFinishing() || System.currentTimeMillis() > end);
        assertTrue(!screen.isFinishing());
    }
}
