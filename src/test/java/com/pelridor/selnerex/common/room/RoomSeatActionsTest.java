package com.pelridor.selnerex.common.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellevik.ybutils.utils.DOM;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.util.Entry;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.fragment.HomePartyFragmentV2;
import com.pelridor.selnerex.common.room.avroom.manager.MicWorkManager;
import com.pelridor.selnerex.common.room.avroom.manager.ViewWorkManager;
import com.pelridor.selnerex.common.room.talk.manager.TalkFactoryInit;
import com.pelridor.selnerex.common.room.dialog.RoomCustomDialog;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.RtcEngineManager;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

/** What the owner of room 77 (account 5) does with its seats: the seat menu. */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class RoomSeatActionsTest {

    private static final String ROOM_ID = "77";

    private final List<String> sent = new CopyOnWriteArrayList<>();
    private final List<ActivityController<AVRoomActivity>> opened = new ArrayList<>();
    private final Map<String, String> answers = new HashMap<>();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        // the room's message kinds, as the app's start registers them (the room notices show on entering)
        TalkFactoryInit.init();
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        AccountInfo account = new AccountInfo();
        account.setUid(1001);
        DemoCache.saveCurrentAccountInfo(account);
        answers.put("/room/get", "{\"code\":200,\"data\":{\"uid\":5,\"roomId\":77,\"title\":\"Night talk\"}}");
        answers.put("/team/getMyRoleInRoom", "{\"code\":200,\"data\":{\"uid\":\"1001\"}}");
        answers.put("/room/isFollowRoom", "{\"code\":200,\"data\":false}");
        answers.put("/user/center/get", "{\"code\":200,\"data\":{\"uid\":1001,\"nick\":\"Ann\"}}");
        answers.put("/room/mic/upmic", "{\"code\":200}");
        answers.put("/room/mic/downmic", "{\"code\":200}");
        answers.put("/userroom/out", "{\"code\":200}");
        answers.put("/room/mic/lockpos", "{\"code\":200}");
        server = CoreTestServer.start(sent, answers);
        NIMClient.init(app, null, new SDKOptions());
        NIMClient.getService(AuthService.class).login(new LoginInfo("1001", "token"));
        Field instance = IMNetEaseManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // room screens of earlier tests were never destroyed: their room-view listener is still on the bus
        Field views = ViewWorkManager.class.getDeclaredField("viewWorkManager");
        views.setAccessible(true);
        Object manager = views.get(null);
        if (manager != null) {
            Field listener = ViewWorkManager.class.getDeclaredField("mDOMOnResultListener");
            listener.setAccessible(true);
            while (DOM.getInstance().unRegisterResult((DOM.OnResultListener) listener.get(manager))) {
                // every stale registration goes
            }
        }
        // seat taps wait for this room's enter event, not an earlier room's
        Field allowed = MicWorkManager.class.getDeclaredField("isAllowedClickMic");
        allowed.setAccessible(true);
        allowed.setBoolean(MicWorkManager.getInstance(), false);
        // seats of an earlier test's room are gone, and so are the chat room queue's entries
        AvRoomDataManager.get().clearCurrentRoomInfo("test");
        ChatRoomService chat = NIMClient.getService(ChatRoomService.class);
        chat.enterChatRoom(new EnterChatRoomData(ROOM_ID));
        for (Entry<String, String> e : NIMClient.syncRequest(chat.fetchQueue(ROOM_ID)).data) chat.pollQueue(ROOM_ID, e.key);
        chat.exitChatRoom(ROOM_ID);
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<AVRoomActivity> c : opened) c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        NIMClient.getService(ChatRoomService.class).exitChatRoom(ROOM_ID);
        NIMClient.getService(AuthService.class).logout();
        AvRoomDataManager.get().setMinimize(false);
        AvRoomDataManager.get().clearCurrentRoomInfo("test");
        RtcEngineManager.get().setOnMic(false);
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        CoreTestServer.stop(server);
    }

    /** Enters room 77 the way the program does and waits until its seats can be tapped. */
    private AVRoomActivity enter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RoomConstant.start(app, 5);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<AVRoomActivity> controller = Robolectric.buildActivity(AVRoomActivity.class, intent);
        opened.add(controller);
        AVRoomActivity room = controller.setup().get();
        assertTrue(CoreTestServer.await(() -> party(room) != null && party(room).getView() != null));
        Field allowed = MicWorkManager.class.getDeclaredField("isAllowedClickMic");
        allowed.setAccessible(true);
        assertTrue(CoreTestServer.await(() -> {
            try {
                return allowed.getBoolean(MicWorkManager.getInstance());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        // the seats answer taps a second after the room shows (MicWorkManager.initMicListener)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return room;
    }

    private static HomePartyFragmentV2 party(AVRoomActivity room) {
        return (HomePartyFragmentV2) room.getSupportFragmentManager().findFragmentById(R.id.av_room_content);
    }

    /** The view of seat pos in the room's seat list. */
    private static View seat(int pos) {
        RecyclerView seats = MicWorkManager.getInstance().getMicView();
        shadowOf(Looper.getMainLooper()).idle();
        seats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        seats.layout(0, 0, 1080, seats.getMeasuredHeight());
        return seats.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void theOwnerLocksAFreeSeatFromItsMenu() throws Exception {
        AccountInfo owner = new AccountInfo();
        owner.setUid(5);
        DemoCache.saveCurrentAccountInfo(owner);
        NIMClient.getService(AuthService.class).login(new LoginInfo("5", "token"));
        enter();
        seat(1).findViewById(R.id.up_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the owner gets the seat's menu, not a seat of his own
        assertFalse(sent.stream().anyMatch(s -> s.contains("/room/mic/upmic")));
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shown instanceof RoomCustomDialog && shown.isShowing());
        TextView lock = shown.getContentView().findViewById(R.id.text_msg2);
        assertEquals(View.VISIBLE, lock.getVisibility());
        lock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
        assertTrue(CoreTestServer.sent(sent, "/room/mic/lockpos", "position=1", "state=1", "roomUid=5"));
    }
}
