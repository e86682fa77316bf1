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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// XChatApplication is not in the build yet (build/excluded-sources.txt)
@Config(application = Application.class)
public class RoomCoreImplTest {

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
    public void tearDown() {
        NIMClient.getService(ChatRoomService.class).exitChatRoom("77");
        NIMClient.getService(AuthService.class).logout();
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void inRoom(long roomId) {
        RoomInfo room = new RoomInfo();
        room.setRoomId(roomId);
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
    }

    private static void sendText(String text, long toUid, String nick) {
        CoreManager.getCore(IRoomCore.class).sendRoomTextMsg(text, toUid, nick);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTextSentInTheEnteredRoomShowsOnItsScreenWithTheAtPrefix() {
        inRoom(77);
        CoreManager.getCore(IIMRoomCore.class).enterRoom("77");
        shadowOf(Looper.getMainLooper()).idle();

        sendText("hello", 0, null);
        sendText("hi", 1002, "Bob");
        // an @ the user typed already is not doubled
        sendText("@Bob again", 1002, "Bob");
        sendText("", 0, null);

        List<String> texts = new ArrayList<>();
        for (ChatRoomMessage m : shown) {
            if (m.getContent() != null) texts.add(m.getContent());
        }
        assertEquals(Arrays.asList("hello", "@Bob hi", "@Bob again"), texts);
        assertEquals("77", shown.get(shown.size() - 1).getSessionId());
    }

    @Test
    public void aTextSentWithoutEnteringTheChatRoomFailsAndShowsNothing() {
        inRoom(78);
        sendText("hello", 0, null);
        assertTrue(shown.isEmpty());
    }
}
