/*
 * Tests the public chat hall manager from IRoomCore against the IM SDK as it runs in these tests,
 * with the core HTTP calls going to a mock server. The first test has user 7 log in and load their
 * info. It then enters the hall and sends a text and an empty text, and expects exactly one
 * message, addressed to the hall's room id. The second test leaves and re-enters, has account 2002
 * post a custom message into the hall, and expects the hall list to receive it. Both tests call
 * initMsgDisposable before enterRoom, and both log out and stop the server in finally.
 */
package com.pelridor.xchat_core.room.publicchatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.im.custom.bean.PublicChatRoomAttachment;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class PublicChatRoomManagerTest {

    @Test
    public void aHallMessageIsSentOnceIntoTheHallList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.init(app);
        AccountInfo account = new AccountInfo();
        account.setUid(7);
        // Uid 7 is saved as the current account. It is the same uid whose info is fetched next and
        // who logs into the IM.
        DemoCache.saveCurrentAccountInfo(account);
        MockWebServer server = CoreTestServer.start();
        try {
            // The queued answer serves requestUserInfo(7). Waiting for getCacheLoginUserInfo to be
            // filled means the login user's info is cached before the hall starts.
            server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":7,\"nick\":\"Ann\"}}"));
            CoreManager.getCore(IUserCore.class).requestUserInfo(7);
            assertTrue(CoreTestServer.await(() -> CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() != null));
            // The SDK is set up with no login info, then logged in as "7" with any token.
            NIMClient.init(app, null, new SDKOptions());
            NIMClient.getService(AuthService.class).login(new LoginInfo("7", "token"));

            PublicChatRoomManager hall = CoreManager.getCore(IRoomCore.class).getPublicChatRoomManager();
            List<String> entered = new ArrayList<>();
            hall.initMsgDisposable();
            hall.enterRoom(recordInto(entered));
            // The wait ends with the first callback answer. Checking it equals "ok" makes an error
            // answer fail here, showing its code or exception in the message.
            assertTrue(CoreTestServer.await(() -> !entered.isEmpty()));
            assertEquals("ok", entered.get(0));

            hall.sendMsg("hello hall");
            // The empty text must add nothing, since the list is expected to hold a single
            // message.
            hall.sendMsg("");
            // the hall listens to the chat room stream too: its own message must not come twice
            assertTrue(CoreTestServer.await(() -> !hall.getmChatRoomMessages().isEmpty()));
            // The result is ignored on purpose. This wait gives a duplicate or the empty message
            // time to arrive, and it must time out for the size check below to pass.
            CoreTestServer.await(() -> hall.getmChatRoomMessages().size() > 1);
            assertEquals(1, hall.getmChatRoomMessages().size());
            ChatRoomMessage sent = hall.getmChatRoomMessages().get(0);
            // The session id is the hall's numeric room id as a string.
            assertEquals(String.valueOf(hall.getRoomId()), sent.getSessionId());
            assertEquals("hello hall", ((PublicChatRoomAttachment) sent.getAttachment()).getMsg());
            hall.leaveRoom();
        } finally {
            NIMClient.getService(AuthService.class).logout();
            CoreTestServer.stop(server);
        }
    }

    @Test
    public void afterLeavingAndComingBackTheHallHearsOthersAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.init(app);
        MockWebServer server = CoreTestServer.start();
        AuthService auth = NIMClient.getService(AuthService.class);
        ChatRoomService chat = NIMClient.getService(ChatRoomService.class);
        // The manager and its room id are fetched before NIMClient.init. roomId serves both for
        // account 2002's messages and for clearing the history in finally.
        PublicChatRoomManager hall = CoreManager.getCore(IRoomCore.class).getPublicChatRoomManager();
        String roomId = String.valueOf(hall.getRoomId());
        try {
            NIMClient.init(app, null, new SDKOptions());
            auth.login(new LoginInfo("7", "token"));
            List<String> entered = new ArrayList<>();
            PublicChatRoomManager.ActionCallBack done = recordInto(entered);
            hall.initMsgDisposable();
            hall.enterRoom(done);
            // After leaving, the same callback must be answered again, so the entry count goes
            // from 1 to 2.
            assertTrue(CoreTestServer.await(() -> entered.size() == 1));
            hall.leaveRoom();
            hall.enterRoom(done);
            assertTrue(CoreTestServer.await(() -> entered.size() == 2));
            assertEquals("ok", entered.get(1));

            // account 2002 writes a line into the hall
            auth.login(new LoginInfo("2002", "token"));
            chat.enterChatRoom(new EnterChatRoomData(roomId));
            PublicChatRoomAttachment line = new PublicChatRoomAttachment(15, 15);
            line.setMsg("hi from 2002");
            chat.sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, line), false);
            chat.exitChatRoom(roomId);
            // Logging back in as 7 before waiting means the message from 2002 has to reach the
            // hall list of the re-entered user.
            auth.login(new LoginInfo("7", "token"));
            // Every message's attachment is cast to PublicChatRoomAttachment, so any other
            // attachment type in the list would throw here.
            assertTrue(CoreTestServer.await(() -> hall.getmChatRoomMessages().stream()
                    .anyMatch(m -> "hi from 2002".equals(((PublicChatRoomAttachment) m.getAttachment()).getMsg()))));
            hall.leaveRoom();
        } finally {
            auth.logout();
            CoreTestServer.stop(server);
            // the hall's history on the IM side starts empty again for the other test
            Field history = ChatRoomService.class.getDeclaredField("history");
            history.setAccessible(true);
            ((Map<?, ?>) history.get(chat)).remove(roomId);
        }
    }

    /** A callback that adds "ok" or "error ..." to the list for each answer. */
    private static PublicChatRoomManager.ActionCallBack recordInto(List<String> entered) {
        // Each answer adds one entry in the order it arrives, so tests can both count answers and
        // read what they were.
        return new PublicChatRoomManager.ActionCallBack() {
            @Override
            public void success() {
                entered.add("ok");
            }

            @Override
            public void error(Throwable throwable) {
                entered.add("error " + throwable);
            }

            @Override
            public void error(int errorCode) {
                entered.add("error " + errorCode);
            }
        };
    }
}
