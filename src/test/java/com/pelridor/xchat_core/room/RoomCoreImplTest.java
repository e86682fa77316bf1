/*
 * Checks sending text in a room and fetching room info. setUp starts the chat SDK and cores, logs
 * in as 1001 and subscribes to the room message flow, so each message delivered to that subscriber
 * lands in shown. tearDown leaves chat room 77, clears the current room and resets the cores. A
 * text shows only once the current room has been entered as a chat room. Room info is fetched from
 * a MockWebServer swapped in for UriProvider.IM_SERVER_URL and put back afterwards.
 */
package com.pelridor.xchat_core.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pelridor.xchat_core.CoreContact;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.im.room.IIMRoomCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.pelridor.xchat_core.UriProvider;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.util.concurrent.atomic.AtomicReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class RoomCoreImplTest {

    /**
     * Messages delivered to the room screen's subscriber, in arrival order.
     */
    private final List<ChatRoomMessage> shown = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.init(app);
        NIMClient.init(app, null, new SDKOptions());
        CoreContact.initCore(app);
        NIMClient.getService(AuthService.class).login(new LoginInfo("1001", "token"));
        IMNetEaseManager.get().subscribeChatRoomMsgFlowable(shown::addAll, null);
    }

    @After
    public void tearDown() throws Exception {
        NIMClient.getService(ChatRoomService.class).exitChatRoom("77");
        NIMClient.getService(AuthService.class).logout();
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.resetCores();
    }

    /**
     * Sets the current room only; it does not enter the chat room.
     */
    private static void inRoom(long roomId) {
        RoomInfo room = new RoomInfo();
        room.setRoomId(roomId);
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
    }

    private static void sendText(String text, long toUid, String nick) {
        CoreManager.getCore(IRoomCore.class).sendRoomTextMsg(text, toUid, nick);
        // Runs queued main-looper work so the sent message has reached shown.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTextSentInTheEnteredRoomShowsOnItsScreenAsTyped() {
        inRoom(77);
        CoreManager.getCore(IIMRoomCore.class).enterRoom("77");
        shadowOf(Looper.getMainLooper()).idle();

        sendText("hello", 0, null);
        sendText("hi", 1002, "Bob");
        sendText("@Bob again", 1002, "Bob");
        // An empty text is not expected among the shown texts.
        sendText("", 0, null);

        List<String> texts = new ArrayList<>();
        for (ChatRoomMessage m : shown) {
            // Messages with no text content are skipped.
            if (m.getContent() != null) texts.add(m.getContent());
        }
        assertEquals(Arrays.asList("hello", "hi", "@Bob again"), texts);
        // The latest shown message belongs to chat room 77.
        assertEquals("77", shown.get(shown.size() - 1).getSessionId());
    }

    @Test
    public void aTextSentWithoutEnteringTheChatRoomFailsAndShowsNothing() {
        // Room 78 is current, but its chat room was never entered.
        inRoom(78);
        sendText("hello", 0, null);
        assertTrue(shown.isEmpty());
    }

    @Test
    public void roomInfoComesFromTheServerAndARefusalOrNoServerGivesNull() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":5,\"roomId\":77,\"title\":\"Night talk\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":1404,\"message\":\"no such room\"}"));
        server.start();
        String before = UriProvider.IM_SERVER_URL;
        // The trailing slash is removed so the core's paths join as /room/get rather than
        // //room/get.
        UriProvider.IM_SERVER_URL = server.url("").toString().replaceAll("/$", "");
        try {
            assertEquals("Night talk", roomInfo(5).getTitle());
            RecordedRequest request = server.takeRequest();
            assertEquals("/room/get", request.getRequestUrl().encodedPath());
            assertEquals("5", request.getRequestUrl().queryParameter("uid"));
            // visitorUid is the second getRoomInfo argument, 9, passed by roomInfo.
            assertEquals("9", request.getRequestUrl().queryParameter("visitorUid"));
            // The refusal, code 1404, reaches the consumer as null.
            assertEquals(null, roomInfo(6));
            server.shutdown();
            // With the server shut down the request fails, which also gives null.
            assertEquals(null, roomInfo(5));
        } finally {
            // The original URL is put back even if an assertion fails.
            UriProvider.IM_SERVER_URL = before;
        }
    }

    /** What the screen's consumer gets (an empty RoomInfo stands for null). */
    private static RoomInfo roomInfo(long roomUid) throws InterruptedException {
        AtomicReference<RoomInfo> got = new AtomicReference<>();
        CoreManager.getCore(IRoomCore.class).getRoomInfo(roomUid, 9, r -> got.set(r == null ? new RoomInfo() : r));
        // Polls up to 500 times, 10 ms apart, running the main looper each round: about 5 seconds
        // at most.
        for (int i = 0; i < 500 && got.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        RoomInfo r = got.get();
        assertTrue("no callback", r != null);
        // An empty RoomInfo (null title) turns back into null; a real room with a null title would
        // too.
        return r.getTitle() == null ? null : r;
    }
}
