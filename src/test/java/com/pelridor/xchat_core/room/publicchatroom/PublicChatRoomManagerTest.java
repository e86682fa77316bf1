package com.pelridor.xchat_core.room.publicchatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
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

import java.util.ArrayList;
import java.util.List;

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
        DemoCache.saveCurrentAccountInfo(account);
        MockWebServer server = CoreTestServer.start();
        try {
            server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":7,\"nick\":\"Ann\"}}"));
            CoreManager.getCore(IUserCore.class).requestUserInfo(7);
            assertTrue(CoreTestServer.await(() -> CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() != null));
            NIMClient.init(app, null, new SDKOptions());
            NIMClient.getService(AuthService.class).login(new LoginInfo("7", "token"));

            PublicChatRoomManager hall = CoreManager.getCore(IRoomCore.class).getPublicChatRoomManager();
            List<String> entered = new ArrayList<>();
            hall.initMsgDisposable();
            hall.enterRoom(new PublicChatRoomManager.ActionCallBack() {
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
            });
            assertTrue(CoreTestServer.await(() -> !entered.isEmpty()));
            assertEquals("ok", entered.get(0));

            hall.sendMsg("hello hall");
            hall.sendMsg("");
            // the hall listens to the chat room stream too: its own message must not come twice
            assertTrue(CoreTestServer.await(() -> !hall.getmChatRoomMessages().isEmpty()));
            CoreTestServer.await(() -> hall.getmChatRoomMessages().size() > 1);
            assertEquals(1, hall.getmChatRoomMessages().size());
            ChatRoomMessage sent = hall.getmChatRoomMessages().get(0);
            assertEquals(String.valueOf(hall.getRoomId()), sent.getSessionId());
            assertEquals("hello hall", ((PublicChatRoomAttachment) sent.getAttachment()).getMsg());
            hall.leaveRoom();
        } finally {
            NIMClient.getService(AuthService.class).logout();
            CoreTestServer.stop(server);
        }
    }
}
