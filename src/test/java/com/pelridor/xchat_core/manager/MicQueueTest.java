/*
 * Drives the room's seat bookkeeping through AvRoomDataManager and takes occupants off seats
 * through IMNetEaseManager. It checks seat lookups, the free-seat search, the seat count and the
 * time a user left a seat. setUp brings up the app config, the chat SDK and the cores, then logs
 * in as 1001. tearDown leaves chat room 77, logs out, clears the current room and runs the main
 * looper before resetting the cores, so each test starts with no seats. Seats are added under the
 * "test" key with the seat helper, and downMic runs the main looper so its callback has fired
 * before results is read.
 */
package com.pelridor.xchat_core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.pelridor.selnerex.libcommon.listener.CallBack;
import com.pelridor.xchat_core.CoreContact;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.im.room.IIMRoomCore;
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
import java.util.List;

/** The room's seats (mic queue) as the room screens use them: AvRoomDataManager and IMNetEaseManager over the chat room queue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MicQueueTest {

    /**
     * Outcomes of downMic in call order: "down <key>" on success, or the error text on failure.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.init(app);
        NIMClient.init(app, null, new SDKOptions());
        CoreContact.initCore(app);
        NIMClient.getService(AuthService.class).login(new LoginInfo("1001", "token"));
    }

    @After
    public void tearDown() throws Exception {
        NIMClient.getService(ChatRoomService.class).exitChatRoom("77");
        NIMClient.getService(AuthService.class).logout();
        AvRoomDataManager.get().clearCurrentRoomInfo("test");
        // Runs work posted during cleanup now, before the cores are reset.
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.resetCores();
    }

    /**
     * Builds one seat; a null account leaves it with no member, which makes it an empty seat.
     */
    private static RoomQueueInfo seat(String account) {
        RoomQueueInfo info = new RoomQueueInfo();
        if (account != null) {
            ChatRoomMember member = new ChatRoomMember();
            member.setAccount(account);
            info.setChatRoomMember(member);
        }
        return info;
    }

    private void downMic(int position) {
        IMNetEaseManager.get().downMicroPhoneBySdk(position, new CallBack<String>() {
            @Override
            public void onSuccess(String key) {
                results.add("down " + key);
            }

            @Override
            public void onFail(int code, String error) {
                results.add(error);
            }
        });
        // Runs queued main-looper work so the callback has added to results before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aUserTakenOffASeatFreesItAndTheTimeHeLeftIsNoted() {
        RoomInfo room = new RoomInfo();
        room.setRoomId(77);
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
        // The room id set on RoomInfo and the chat room entered are the same, 77.
        CoreManager.getCore(IIMRoomCore.class).enterRoom("77");
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> events = new ArrayList<>();
        // Packs each event into one integer as code*100 + seat, so a single list entry carries
        // both; this stays unambiguous only while seat numbers are below 100.
        IMNetEaseManager.get().subscribeChatRoomEventObservable(e -> events.add(e.getEvent() * 100 + e.getMicPosition()), null);

        AvRoomDataManager data = AvRoomDataManager.get();
        data.addRoomQueueInfo("test", "1", seat(null));
        data.addRoomQueueInfo("test", "2", seat("1002"));
        // Also writes seat 2 into the chat room's own queue, with the occupant's uid as JSON.
        NIMClient.getService(ChatRoomService.class).updateQueue("77", "2", "{\"uid\":1002}");
        assertEquals(2, data.getMicPosition(1002));
        // Seat 1 has no member, so it is the free one; seat 2 holds 1002.
        assertEquals(1, data.findFreePosition());

        downMic(2);
        assertEquals("down 2", results.get(0));
        // 1002 no longer has a seat, while seat 2 keeps its entry but now has no member.
        assertEquals(AvRoomDataManager.MIC_POSITION_NONE, data.getMicPosition(1002));
        assertNull(data.getRoomQueueMemberInfoByMicPosition(2).getChatRoomMember());
        // Neither seat is occupied any more, so the count drops to zero.
        assertEquals(0, data.getMicCount());
        assertTrue("time off the seat noted", data.getTimeOnMicDown(1002) > 0);
        // The last event heard is the down-mic event for seat 2.
        assertEquals(Integer.valueOf(IMNetEaseManager.EVENT_DOWN_MIC * 100 + 2), events.get(events.size() - 1));

        // an empty seat cannot be freed again
        downMic(2);
        // The second attempt fails, and its error text is the second entry.
        assertEquals("nobody on seat 2", results.get(1));
    }

    @Test
    public void aFreeSeatIsNeverTheOwnersNorALockedOneAndAReplacedUserCountsAsLeft() {
        // Seats -1, 0, locked 2, 3 and the non-numeric key "x" holding 1003; only 0 and 3 are both
        // empty and unlocked.
        AvRoomDataManager data = AvRoomDataManager.get();
        data.addRoomQueueInfo("test", "-1", seat(null));
        data.addRoomQueueInfo("test", "0", seat(null));
        RoomQueueInfo locked = seat(null);
        locked.mRoomMicInfo = new RoomMicInfo();
        locked.mRoomMicInfo.setMicLock(true);
        data.addRoomQueueInfo("test", "2", locked);
        data.addRoomQueueInfo("test", "3", seat(null));
        data.addRoomQueueInfo("test", "x", seat("1003"));

        // The no-argument search returns 0 here.
        assertEquals(0, data.findFreePosition());
        // With both flags true, the search passes over 0 and locked seat 2 and lands on 3; the
        // next call, with the first flag false, accepts locked seat 2 instead.
        assertEquals(3, data.findFreePosition(true, true));
        assertEquals(2, data.findFreePosition(false, true));
        assertFalse(data.isMicAvailable(2));

        // Putting 1004 on empty seat 3 records no leave time for it; putting 1005 on the same seat
        // then counts 1004 as having left.
        data.addRoomQueueInfo("test", "3", seat("1004"));
        assertEquals(0, data.getTimeOnMicDown(1004));
        data.addRoomQueueInfo("test", "3", seat("1005"));
        assertTrue(data.getTimeOnMicDown(1004) > 0);
        assertEquals(1005, data.getMicUid(3));
        // With seat 3 now taken, no seat meets both flags, so the search reports
        // MIC_POSITION_NONE.
        assertEquals(AvRoomDataManager.MIC_POSITION_NONE, data.findFreePosition(true, true));
    }
}
