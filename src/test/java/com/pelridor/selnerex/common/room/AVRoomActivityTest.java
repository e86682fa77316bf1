/*
 * Enters the room screen the way the app does and checks the room fetch, the party fragment, and
 * the screen closing on a refused or missing room. A test that shows the room queues its reply
 * before enter, because the screen asks /room/get as it is set up. NIM is initialised and logged
 * in as 1001 in setUp and logged out in tearDown. The current room is cleared there too, since
 * AvRoomDataManager outlives each test. Two tests check what outlives a closed screen:
 * GiftWorkManager's instance fields, and the global whole-room ribbon.
 */
package com.pelridor.selnerex.common.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ellevik.ybutils.utils.DOM;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.fragment.HomePartyFragmentV2;
import com.pelridor.selnerex.common.room.avroom.manager.GiftWorkManager;
import com.pelridor.selnerex.common.room.avroom.manager.global.helper.GlobalViewHelper;
import com.pelridor.selnerex.common.room.avroom.manager.global.view.GlobalWholeRibbonView;
import com.pelridor.selnerex.common.room.ribbon.adapter.WholeRoomRibbonData;
import com.pelridor.xchat_core.bean.em.EventIDEm;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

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
import java.lang.reflect.Modifier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class AVRoomActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The IM client must be initialised and logged in before the room screen starts, since
        // entering a room also enters its chat room.
        NIMClient.init(app, null, new SDKOptions());
        NIMClient.getService(AuthService.class).login(new LoginInfo("1001", "token"));
    }

    @After
    public void tearDown() throws Exception {
        NIMClient.getService(AuthService.class).logout();
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.stop(server);
    }

    /** Opens the room the way the program does: RoomConstant.start builds the intent. */
    static AVRoomActivity enter(long roomUid) {
        Application app = RuntimeEnvironment.getApplication();
        RoomConstant.start(app, roomUid);
        // RoomConstant.start only records the started intent under Robolectric, so the activity is
        // built from that intent here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AVRoomActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AVRoomActivity.class, intent).setup().get();
    }

    static void roomReply(MockWebServer server) {
        // One queued reply: room 77 owned by uid 5, the answer to the screen's first request.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":5,\"roomId\":77,\"title\":\"Night talk\"}}"));
    }

    @Test
    public void aRoomTheServerGivesIsEnteredAndShowsThePartyRoom() throws Exception {
        roomReply(server);
        AVRoomActivity room = enter(5);
        assertTrue(CoreTestServer.await(() ->
                room.getSupportFragmentManager().findFragmentById(R.id.av_room_content) instanceof HomePartyFragmentV2));
        // The first request the server received must be the room fetch.
        assertEquals("/room/get", server.takeRequest().getRequestUrl().encodedPath());
        // The room was started by owner uid 5, yet the current room's id 77 comes from the
        // server's reply.
        assertEquals(77, AvRoomDataManager.get().getCurrentRoomInfo().getRoomId());
        assertTrue(!room.isFinishing());
    }

    @Test
    public void leavingTheRoomLetsTheGiftManagerGoOfTheRoomsScreenAndViews() throws Exception {
        roomReply(server);
        Application app = RuntimeEnvironment.getApplication();
        RoomConstant.start(app, 5);
        // Keeps the controller so the screen can be paused, stopped and destroyed after the party
        // fragment has a view.
        ActivityController<AVRoomActivity> room = Robolectric.buildActivity(AVRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertTrue(CoreTestServer.await(() -> room.get().getSupportFragmentManager().findFragmentById(R.id.av_room_content) instanceof HomePartyFragmentV2
                && room.get().getSupportFragmentManager().findFragmentById(R.id.av_room_content).getView() != null));
        room.pause().stop().destroy();
        // the gift manager lives on for the next room, holding nothing of this one
        for (Field f : GiftWorkManager.class.getDeclaredFields()) {
            // Static fields are skipped: only what the shared instance holds is checked.
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            Object held = f.get(GiftWorkManager.getInstance());
            // Any field still holding a Context, View, Fragment or FragmentManager after the
            // screen's destroy fails the test, with the field name as its message.
            assertFalse(f.getName(), held instanceof Context || held instanceof View || held instanceof Fragment || held instanceof FragmentManager);
        }
    }

    /** The whole-room ribbon the app lays over each screen takes no more room notices once its screen is closed. */
    @Test
    public void aClosedScreensWholeRoomRibbonTakesNoMoreNotices() {
        Activity host = RoomTestSupport.host();
        GlobalViewHelper<GlobalWholeRibbonView> ribbons = new GlobalViewHelper<>(GlobalWholeRibbonView.class);
        ribbons.onCreate(host);
        ribbons.onResume(host);
        ViewGroup content = host.findViewById(android.R.id.content);
        // The helper adds its ribbon as the last child of the screen's content view, so this is
        // the view it created.
        GlobalWholeRibbonView ribbon = (GlobalWholeRibbonView) content.getChildAt(content.getChildCount() - 1);
        ribbons.onPause(host);
        // The helper is taken through pause and destroy as a closing screen would be, and the
        // looper is idled so that teardown work runs.
        ribbons.onDestroy(host);
        shadowOf(Looper.getMainLooper()).idle();
        WholeRoomRibbonData notice = new WholeRoomRibbonData();
        notice.setRoomUid(8);
        notice.setUid(9);
        // Publishes a whole-room notice on the DOM bus under ALL_ROOM_NOTIFY; a ribbon still
        // listening would add it to its adapter.
        DOM.getInstance().setResult(EventIDEm.ALL_ROOM_NOTIFY.getEventId(), notice);
        assertEquals(0, ribbon.getAdapter().getItemCount());
    }

    @Test
    public void aRoomTheServerRefusesClosesTheScreen() throws Exception {
        // A reply whose code is not 200 must close the screen.
        server.enqueue(new MockResponse().setBody("{\"code\":1404,\"message\":\"no such room\"}"));
        AVRoomActivity room = enter(6);
        assertTrue(CoreTestServer.await(room::isFinishing));
        // The refused room must not stay as the current room.
        assertEquals(null, AvRoomDataManager.get().getCurrentRoomInfo());
    }

    @Test
    public void withoutARoomUidTheScreenClosesAtOnce() throws Exception {
        // Uid 0 means there is no room to fetch, so the screen finishes during setup without any
        // request.
        AVRoomActivity room = enter(0);
        assertTrue(room.isFinishing());
        assertEquals(0, server.getRequestCount());
    }
}
