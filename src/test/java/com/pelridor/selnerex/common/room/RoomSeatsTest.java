/*
 * Robolectric tests that open AVRoomActivity for room 77 and run the real room code against
 * CoreTestServer. The server answers each request path from the answers map and records the path
 * with its query in sent. The IM SDK's chat room plays the part of the other accounts (2002, the
 * owner 5, and account 1): helpers sign in as one of them, change the seat queue, post room
 * notices or send custom messages, and then sign back in. setUp signs in 1001, fills in the
 * default answers and empties seat state and the queue. enter() then starts the room and waits
 * until seats take taps. Tests check the requests sent, AvRoomDataManager's seat map, the queue
 * and the seat views. tearDown destroys every room in opened and resets the shared singletons.
 */
package com.pelridor.selnerex.common.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pelridor.selnerex.common.room.RoomTestSupport.asOwner;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.netease.nimlib.LocalNim;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.util.Entry;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.dialog.RoomCustomCenterDialog;
import com.pelridor.selnerex.common.event.ChoiceRecyclerView;
import com.pelridor.selnerex.common.room.avroom.activity.RoomSelectBgActivity;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.room.dialog.RoomCustomDialog;
import com.pelridor.selnerex.common.room.avroom.fragment.HomePartyFragmentV2;
import com.pelridor.selnerex.common.room.avroom.manager.MicWorkManager;
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base.BaseRoomChildSettingDialog;
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.dialog.SetRoomMicModeDialog;
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.dialog.SetRoomTagDialog;
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.view.RoomTagView;
import com.pelridor.selnerex.common.room.talk.RoomTalkView;
import com.pelridor.selnerex.common.room.talk.factory.EmojiFactory;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.room.talk.manager.TalkFactoryInit;
import com.pelridor.selnerex.common.ui.home.dialog.RoomLockPwdSetDialog;
import com.pelridor.selnerex.common.view.RoomPKProgressView;
import com.pelridor.selnerex.common.videosource.VideoSourceSelectActivity;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachParser;
import com.pelridor.xchat_core.emoji.IEmojiCore;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.RtcEngineManager;
import com.pelridor.xchat_core.room.talk.message.EmojiMessage;
import com.pelridor.xchat_core.user.IUserCore;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.DesCipherUtil;
import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

import okhttp3.mockwebserver.MockWebServer;

/** The seats of room 77 (owner 5) as account 1001 sees them: shown on entering, taken, left, changed by others; and the owner's seat menu, room lock, games and PK. */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class RoomSeatsTest {

    /**
     * The chat room id, which is also the roomId in the default /room/get answer. Every helper
     * acts on this chat room, so seats set through the queue here are the seats the room shows.
     */
    private static final String ROOM_ID = "77";

    /**
     * Copy-on-write because MockWebServer records requests on its own threads while the test
     * thread streams over the list. Entries look like "/room/mic/upmic?…", so checks use contains
     * or startsWith.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Every room controller that enter() builds is kept here so tearDown can take it through
     * pause, stop and destroy. Without this, a room would still be listening when the next test
     * starts.
     */
    private final List<ActivityController<AVRoomActivity>> opened = new ArrayList<>();
    /**
     * Maps a request path to its JSON body. The server reads this same map, so a put made after
     * the server starts still applies to later requests; the emoji test relies on this for
     * /face/list. A test overrides an entry before the request that reads it is made.
     */
    private final Map<String, String> answers = new HashMap<>();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        // the room's message kinds, as the app's start registers them (the room notices show on entering)
        TalkFactoryInit.init();
        Application app = RuntimeEnvironment.getApplication();
        // Initialised before any activity is built, so that code reading the base config finds the
        // application.
        BasicConfig.INSTANCE.init(app);
        // Both permissions are granted on the application shadow before the room starts, so the
        // room's checks for them pass.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        AccountInfo account = new AccountInfo();
        account.setUid(1001);
        // The room code reads the current account from DemoCache. uid 1001 is the micUid the seat
        // requests are expected to carry.
        DemoCache.saveCurrentAccountInfo(account);
        // The owner is 5 and the signed-in account is 1001, so by default the account enters as a
        // visitor. Owner tests call asOwner() first.
        answers.put("/room/get", "{\"code\":200,\"data\":{\"uid\":5,\"roomId\":77,\"title\":\"Night talk\"}}");
        answers.put("/team/getMyRoleInRoom", "{\"code\":200,\"data\":{\"uid\":\"1001\"}}");
        answers.put("/room/isFollowRoom", "{\"code\":200,\"data\":false}");
        // The profile nick "Ann" is what seat 0 must show once 1001 sits on it.
        answers.put("/user/center/get", "{\"code\":200,\"data\":{\"uid\":1001,\"nick\":\"Ann\"}}");
        answers.put("/room/mic/upmic", "{\"code\":200}");
        answers.put("/room/mic/downmic", "{\"code\":200}");
        answers.put("/room/mic/lockpos", "{\"code\":200}");
        answers.put("/room/mic/mode/changeMode", "{\"code\":200}");
        answers.put("/room/tag/v2/classification", "{\"code\":200,\"data\":[{\"id\":1,\"name\":\"Chat\"},{\"id\":2,\"name\":\"Music\"}]}");
        answers.put("/room/update", "{\"code\":200,\"data\":{\"uid\":5,\"roomId\":77,\"tagId\":1}}");
        answers.put("/room/mic/lockmic", "{\"code\":200}");
        answers.put("/userroom/out", "{\"code\":200}");
        // Started only after the default answers are in place. It gets the same list and map the
        // tests read and change.
        server = CoreTestServer.start(sent, answers);
        NIMClient.init(app, null, new SDKOptions());
        // The IM side of the room sees 1001 from here on. Every helper that switches accounts
        // signs this account back in.
        NIMClient.getService(AuthService.class).login(new LoginInfo("1001", "token"));
        // the IM glue and the room view's bus listener are made for this room, as at a process start
        RoomTestSupport.newRoomGlue();
        // seat taps wait for this room's enter event, not an earlier room's
        Field allowed = MicWorkManager.class.getDeclaredField("isAllowedClickMic");
        allowed.setAccessible(true);
        allowed.setBoolean(MicWorkManager.getInstance(), false);
        // seats of an earlier test's room are gone, and so are the chat room queue's entries
        AvRoomDataManager.get().clearCurrentRoomInfo("test");
        // The queue can only be read from inside the chat room. syncRequest blocks until the fetch
        // returns, each entry is then polled out by its position key, and the account leaves
        // again.
        ChatRoomService chat = NIMClient.getService(ChatRoomService.class);
        chat.enterChatRoom(new EnterChatRoomData(ROOM_ID));
        for (Entry<String, String> e : NIMClient.syncRequest(chat.fetchQueue(ROOM_ID)).data) chat.pollQueue(ROOM_ID, e.key);
        chat.exitChatRoom(ROOM_ID);
    }

    @After
    public void tearDown() throws Exception {
        // Main-looper tasks the test posted run first, while the rooms are still alive.
        shadowOf(Looper.getMainLooper()).idle();
        // The controllers go through the lifecycle order one by one, so each room unregisters as
        // it would when closed.
        for (ActivityController<AVRoomActivity> c : opened) c.pause().stop().destroy();
        // Runs tasks posted by the destroys before the singletons below are reset.
        shadowOf(Looper.getMainLooper()).idle();
        NIMClient.getService(ChatRoomService.class).exitChatRoom(ROOM_ID);
        NIMClient.getService(AuthService.class).logout();
        // These singletons outlive the test; each one is put back to its entry state so the next
        // setUp starts from nothing on a seat and no room open.
        AvRoomDataManager.get().setMinimize(false);
        AvRoomDataManager.get().clearCurrentRoomInfo("test");
        RtcEngineManager.get().setOnMic(false);
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        // Stopped last, because destroying the rooms may still send requests.
        CoreTestServer.stop(server);
    }

    /** Enters room 77 the way the program does and waits until its seats can be tapped. */
    private AVRoomActivity enter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the room the way the app does, by the owner's uid. Robolectric only records the
        // resulting intent.
        RoomConstant.start(app, 5);
        // The recorded intent is taken so the room is built with exactly the extras the app put in
        // it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<AVRoomActivity> controller = Robolectric.buildActivity(AVRoomActivity.class, intent);
        opened.add(controller);
        // setup() runs the activity through create, start and resume, which makes the room ask for
        // its data.
        AVRoomActivity room = controller.setup().get();
        // The party fragment sits in av_room_content; findFragmentById returns null until it is
        // attached, so the wait covers both that and the fragment's view.
        assertTrue(CoreTestServer.await(() -> party(room) != null && party(room).getView() != null));
        Field allowed = MicWorkManager.class.getDeclaredField("isAllowedClickMic");
        allowed.setAccessible(true);
        // setAccessible above makes IllegalAccessException unreachable here. The lambda cannot
        // throw a checked exception, so it is rethrown unchecked.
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

    /** The owner taps free seat pos and gets its menu (RoomCustomDialog), not a seat of his own. */
    private PopupWindow seatMenu(int pos) throws InterruptedException {
        // On a free seat the same up_image tap sends upmic for a visitor
        // (aVisitorTakesAFreeSeatAndLeavesIt). For the owner or a manager it opens the menu
        // instead.
        seat(pos).findViewById(R.id.up_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checks the whole of sent, so no upmic request may have gone out at any earlier point in
        // the test either.
        assertFalse(sent.stream().anyMatch(s -> s.contains("/room/mic/upmic")));
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shown instanceof RoomCustomDialog && shown.isShowing());
        return shown;
    }

    private static HomePartyFragmentV2 party(AVRoomActivity room) {
        return (HomePartyFragmentV2) room.getSupportFragmentManager().findFragmentById(R.id.av_room_content);
    }

    /** The view of seat pos in the room's seat list. */
    private static View seat(int pos) {
        // The seat list belongs to the MicWorkManager singleton, not to the room passed around by
        // the tests.
        RecyclerView seats = MicWorkManager.getInstance().getMicView();
        // Idling first applies pending adapter changes, so the holder reflects the latest seat
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not lay views out by itself. The list is measured 1080 wide and up to
        // 1920 high and then laid out so view holders exist. findViewHolderForAdapterPosition
        // returns a holder only for a position laid out within that height.
        seats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        seats.layout(0, 0, 1080, seats.getMeasuredHeight());
        return seats.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String nickOn(int pos) {
        return ((TextView) seat(pos).findViewById(R.id.nick)).getText().toString();
    }

    private static String accountOn(int pos) {
        // Reads the room's own seat map, not the chat room queue; queue() reads the queue.
        RoomQueueInfo info = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(pos);
        // Null both for a position missing from the map and for a seat with no member. For
        // example, after downMic in aVisitorTakesAFreeSeatAndLeavesIt, position 0 gives null.
        return info == null || info.getChatRoomMember() == null ? null : info.getChatRoomMember().getAccount();
    }

    /** Account 2002 puts itself on (value) or takes itself off (null) seat pos through the chat room queue. */
    private static void otherAccountSeat(int pos, String value, boolean enter) {
        AuthService auth = NIMClient.getService(AuthService.class);
        ChatRoomService chat = NIMClient.getService(ChatRoomService.class);
        // The test has a single IM client, so the other account acts by being signed in for a
        // moment.
        auth.login(new LoginInfo("2002", "token"));
        try {
            // enter is false when 2002 is already in the chat room from an earlier call, as when
            // it leaves seat 3 in anotherAccountsSeatChangeReachesTheRoom.
            if (enter) chat.enterChatRoom(new EnterChatRoomData(ROOM_ID));
            // The queue key is the seat position as text and the value is the sitter's JSON.
            // Polling the key removes that entry, which empties the seat.
            if (value != null) chat.updateQueue(ROOM_ID, String.valueOf(pos), value);
            else chat.pollQueue(ROOM_ID, String.valueOf(pos));
        } finally {
            // In a finally block, so 1001 is signed in again even if the queue call throws.
            auth.login(new LoginInfo("1001", "token"));
        }
    }

    /**
     * What the server does once it has changed room 77: it changes the chat room as the room's owner (5), with a
     * notice to every member that carries the change (key: what changed, as JSON).
     */
    private static void serverNotice(String key, String change) {
        // An empty update with notification on, whose extension map carries the single key. For
        // example, key "micInfo" with {"position":1,"posState":1,"micState":0} is what shows seat
        // 1 as locked.
        inRoomAs("5", chat -> chat.updateRoomInfo(ROOM_ID, new ChatRoomUpdateInfo(), true, Collections.<String, Object>singletonMap(key, change)));
    }

    /** account enters chat room 77 and does what it does there; the account signed in before is signed in again. */
    private static void inRoomAs(String account, java.util.function.Consumer<ChatRoomService> does) {
        AuthService auth = NIMClient.getService(AuthService.class);
        ChatRoomService chat = NIMClient.getService(ChatRoomService.class);
        // The account signed in now is remembered, so nested use signs in that account again
        // rather than assuming 1001.
        String me = LocalNim.account();
        auth.login(new LoginInfo(account, "token"));
        try {
            // The account enters before acting, since chat room calls need membership.
            chat.enterChatRoom(new EnterChatRoomData(ROOM_ID));
            does.accept(chat);
        } finally {
            auth.login(new LoginInfo(me, "token"));
        }
    }

    /** The server's PK message (custom 3003) of room 77 with its second and data, as the wire carries it, from its account 1. */
    private static void serverPk(int second, String data) {
        inRoomAs("1", chat -> {
            // The wire JSON is built from the arguments. For example, serverPk(2, "{\"mins\":30}")
            // parses {"first":3003,"second":2,"data":{"mins":30}}.
            chat.sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(ROOM_ID, new CustomAttachParser()
                    .parse("{\"first\":3003,\"second\":" + second + ",\"data\":" + data + "}")), false);
            // Account 1 leaves right after sending, so it is not left in the room between
            // messages.
            chat.exitChatRoom(ROOM_ID);
        });
    }

    /** The role the voice engine stand-in was last switched to. */
    private static int rtcRole() throws ReflectiveOperationException {
        // The private role field is read by reflection from the shared instance the room uses. The
        // tests compare it with 20 after taking a seat and 21 after leaving.
        Field role = TRTCCloud.class.getDeclaredField("role");
        role.setAccessible(true);
        return role.getInt(TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()));
    }

    private static Map<String, String> queue() {
        // Maps position text to the sitter's JSON, read straight from the chat room queue, so
        // tests can check the queue separately from AvRoomDataManager.
        Map<String, String> map = new HashMap<>();
        for (Entry<String, String> e : NIMClient.syncRequest(NIMClient.getService(ChatRoomService.class).fetchQueue(ROOM_ID)).data) {
            map.put(e.key, e.value);
        }
        return map;
    }

    /** The account signed in is the room's owner (5). */
    @Test
    public void enteringTheRoomShowsItsSeatsWithWhoSitsOnThem() throws Exception {
        // Bea takes seat 2 before the room is entered, so the room has to read her from the queue
        // while entering, not from a later change.
        otherAccountSeat(2, "{\"uid\":\"2002\",\"nick\":\"Bea\"}", true);
        enter();
        // the owner's seat and the ten of the normal mode
        assertEquals(11, AvRoomDataManager.get().mMicQueueMemberMap.size());
        // Seat 2 holds Bea while seat 0 stays empty, so the seats are told apart by the queue key.
        assertEquals("2002", accountOn(2));
        assertNull(accountOn(0));
        assertEquals("Bea", nickOn(2));
    }

    @Test
    public void aVisitorTakesAFreeSeatAndLeavesIt() throws Exception {
        // the user's profile, as the app keeps it once signed in
        IUserCore users = CoreManager.getCore(IUserCore.class);
        // The profile comes from the /user/center/get answer, and the seat's nick "Ann" is read
        // from this cache.
        assertTrue(CoreTestServer.await(() -> users.getCacheUserInfoByUid(1001) != null));
        AVRoomActivity room = enter();
        // A visitor's tap on a free seat takes it straight away, with no menu.
        seat(0).findViewById(R.id.up_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The request must name the account, the seat and the room.
        assertTrue(CoreTestServer.sent(sent, "/room/mic/upmic", "micUid=1001", "position=0", "roomId=77"));
        assertTrue(CoreTestServer.await(() -> "1001".equals(accountOn(0))));
        // The seat is in both the room's map and the chat room queue, keyed "0".
        assertTrue(queue().get("0").contains("\"uid\":\"1001\""));
        assertEquals("Ann", nickOn(0));
        assertTrue(RtcEngineManager.get().isOnMic());
        assertEquals(20, rtcRole()); // anchor: it speaks

        // The leave is run through the fragment's data manager, with an empty last argument.
        party(room).getDataVmManager().downMic(ROOM_ID, 0, "1001", "");
        assertTrue(CoreTestServer.sent(sent, "/room/mic/downmic", "uid=1001"));
        assertTrue(CoreTestServer.await(() -> accountOn(0) == null));
        // Leaving removes the queue entry rather than clearing its value.
        assertFalse(queue().containsKey("0"));
        assertFalse(RtcEngineManager.get().isOnMic());
        assertEquals(21, rtcRole()); // audience again
    }

    /** The owner (5), in the chat room, does what it does; the member (1001) is signed in again after. */
    private static void ownerDoes(Runnable does) {
        AuthService auth = NIMClient.getService(AuthService.class);
        // Unlike inRoomAs, this always signs 1001 back in, whoever was signed in before.
        auth.login(new LoginInfo("5", "token"));
        try {
            NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(ROOM_ID));
            does.run();
        } finally {
            auth.login(new LoginInfo("1001", "token"));
        }
    }

    @Test
    public void theOwnersInviteAsksTheMemberAndAcceptSeatsThem() throws Exception {
        AVRoomActivity room = enter();
        // the owner's Invite on seat 2 sends the room's queue message naming 1001
        ownerDoes(() -> IMNetEaseManager.get().inviteMicroPhoneBySdk(1001, 2).subscribe((m, e) -> { }));
        shadowOf(Looper.getMainLooper()).idle();
        RoomCustomCenterDialog invite = RoomTestSupport.shown(room.getSupportFragmentManager(), RoomCustomCenterDialog.class);
        // right_content is the dialog button that accepts the invite.
        invite.getView().findViewById(R.id.right_content).performClick();
        // invite=1 marks the upmic request as an accepted invite; the position is the seat the
        // owner chose.
        assertTrue(CoreTestServer.sent(sent, "/room/mic/upmic", "micUid=1001", "position=2", "invite=1"));
        assertTrue(CoreTestServer.await(() -> "1001".equals(accountOn(2))));
    }

    @Test
    public void theOwnersKickOutClosesTheMembersRoom() throws Exception {
        AVRoomActivity room = enter();
        // The owner's kick notice alone is enough for the member's room to finish.
        ownerDoes(() -> IMNetEaseManager.get().noticeKickOutChatMember(null, "1001"));
        assertTrue(CoreTestServer.await(room::isFinishing));
    }

    @Test
    public void theOwnersKickPutsTheMemberOutOfTheChatRoomAndClosesTheirRoom() throws Exception {
        AVRoomActivity room = enter();
        // the owner's kick (DataVmManager.kitMic): out of the chat room first, then the room is told
        ownerDoes(() -> IMNetEaseManager.get().kickMemberFromRoomBySdk(Long.parseLong(ROOM_ID), 1001, new HashMap<>())
                .subscribe((ok, e) -> IMNetEaseManager.get().noticeKickOutChatMember(null, "1001")));
        assertTrue(CoreTestServer.await(room::isFinishing));
    }

    @Test
    public void anotherAccountsSeatChangeReachesTheRoom() throws Exception {
        enter();
        // Bea sits down after the room is open, so the room learns of it from the queue's change
        // event.
        otherAccountSeat(3, "{\"uid\":\"2002\",\"nick\":\"Bea\"}", true);
        assertTrue(CoreTestServer.await(() -> "2002".equals(accountOn(3))));
        assertEquals("Bea", nickOn(3));
        // enter is false because 2002 is still in the chat room. A null value polls seat 3's
        // entry.
        otherAccountSeat(3, null, false);
        assertTrue(CoreTestServer.await(() -> accountOn(3) == null));
    }

    @Test
    public void anEmojiOfAMemberOnASeatPlaysOnTheSeatAndShowsOnThePublicScreen() throws Exception {
        // the server's emoji list, whose gif addresses are written with the app's fixed key; the app's start asks for it
        Method key = DesCipherUtil.class.getDeclaredMethod("getFixedKey");
        key.setAccessible(true);
        Cipher des = Cipher.getInstance("DES");
        des.init(Cipher.ENCRYPT_MODE, DesCipherUtil.createDesKey((String) key.invoke(null)));
        // The server's own gif URL is DES-encrypted and Base64-encoded without line breaks, and
        // the emoji list carries that form.
        String gif = Base64.encodeToString(des.doFinal(server.url("/smile.gif").toString().getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        // Put after the server has started; the shared map makes the next /face/list request see
        // it.
        answers.put("/face/list", "{\"code\":200,\"data\":[{\"faceParentId\":\"1\",\"faceVos\":[{\"faceId\":\"7\",\"hasGifUrl\":1,\"faceGifUrl\":\"" + gif + "\"}]}]}");
        IEmojiCore emoji = CoreManager.getCore(IEmojiCore.class);
        emoji.requestEmojiInfos();
        // The room's emoji lookup by faceId "7" must work before Bea sends it.
        assertTrue(CoreTestServer.await(() -> emoji.findEmojiItemByFaceId("7") != null));
        AVRoomActivity room = enter();
        otherAccountSeat(3, "{\"uid\":\"2002\",\"nick\":\"Bea\"}", true);
        assertTrue(CoreTestServer.await(() -> "2002".equals(accountOn(3))));
        // Bea's emoji, as the server writes it to the room
        CustomAttachment smile = (CustomAttachment) new CustomAttachParser().parse(
                "{\"first\":1002,\"second\":1002,\"data\":{\"uid\":2002,\"nick\":\"Bea\",\"faceId\":\"7\"}}");
        AuthService auth = NIMClient.getService(AuthService.class);
        // Sent as 2002, the account sitting on seat 3.
        auth.login(new LoginInfo("2002", "token"));
        try {
            NIMClient.getService(ChatRoomService.class).sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(ROOM_ID, smile), false);
        } finally {
            auth.login(new LoginInfo("1001", "token"));
        }
        // the emoji play one after another, 300 ms apart
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(CoreTestServer.await(() -> seat(3).findViewById(R.id.micro_iv_emoji).getVisibility() == View.VISIBLE));
        RoomTalkView talk = party(room).getView().findViewById(R.id.room_talk_view);
        assertTrue(CoreTestServer.await(() -> talk.getRoomTalkAdapter().getData().stream().anyMatch(m -> m instanceof EmojiMessage)));
        // The talk list is laid out so its rows exist. The loop keeps the last row whose holder is
        // an emoji row.
        RecyclerView list = RoomTestSupport.laidOut(talk.findViewById(R.id.room_talk_recycler));
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof EmojiFactory.EmojiViewHolder) row = list.getChildAt(i);
        }
        assertEquals("Bea", ((TextView) row.findViewById(R.id.room_talk_tv_name)).getText().toString());
    }

    @Test
    public void aLockedSeatRefusesAVisitor() throws Exception {
        enter();
        // The lock is set straight on the seat's info in the room's map, with no request and no
        // notice, so only the local seat state refuses the tap.
        AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1).mRoomMicInfo.setMicLock(true);
        // A locked seat shows lock_image, so the tap goes there rather than to up_image.
        seat(1).findViewById(R.id.lock_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A real 300 ms pause, then another idle, gives work that the tap started off the main
        // looper time to post back before asserting that nothing happened.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sent.stream().anyMatch(s -> s.contains("/room/mic/upmic")));
        assertNull(accountOn(1));
        assertFalse(queue().containsKey("1"));
    }

    @Test
    public void theOwnerGetsNoFollowButtonInHisOwnRoom() throws Exception {
        asOwner();
        AVRoomActivity room = enter();
        assertEquals(View.GONE, party(room).getView().findViewById(R.id.image_attention).getVisibility());
    }

    @Test
    public void theOwnerLocksAFreeSeatFromItsMenuAndTheRoomShowsItLocked() throws Exception {
        asOwner();
        enter();
        PopupWindow shown = seatMenu(1);
        // text_msg2 is the menu's lock entry; for a free seat the owner sees it.
        TextView lock = shown.getContentView().findViewById(R.id.text_msg2);
        assertEquals(View.VISIBLE, lock.getVisibility());
        lock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu closes as soon as an entry is picked.
        assertFalse(shown.isShowing());
        assertTrue(CoreTestServer.sent(sent, "/room/mic/lockpos", "position=1", "state=1", "roomUid=5"));
        // The lock request alone does not change the seat. The seat turns locked only when the
        // server's notice arrives with posState 1.
        serverNotice("micInfo", "{\"position\":1,\"posState\":1,\"micState\":0}");
        assertTrue(CoreTestServer.await(() -> seat(1).findViewById(R.id.lock_image).getVisibility() == View.VISIBLE));
        // A locked seat hides up_image, so nobody can tap to take it.
        assertEquals(View.GONE, seat(1).findViewById(R.id.up_image).getVisibility());
    }

    @Test
    public void aSeatTheServerMutesShowsMutedToTheRoom() throws Exception {
        enter();
        otherAccountSeat(3, "{\"uid\":\"2002\",\"nick\":\"Bea\"}", true);
        assertTrue(CoreTestServer.await(() -> "2002".equals(accountOn(3))));
        // Before the notice, Bea's seat shows no mute mark.
        assertEquals(View.GONE, seat(3).findViewById(R.id.mute_image).getVisibility());
        // micState 1 mutes the seat and posState 0 leaves it unlocked.
        serverNotice("micInfo", "{\"position\":3,\"posState\":0,\"micState\":1}");
        assertTrue(CoreTestServer.await(() -> seat(3).findViewById(R.id.mute_image).getVisibility() == View.VISIBLE));
    }

    @Test
    public void aManagerOfTheRoomGetsTheSeatMenuOnceEntered() throws Exception {
        // room 78, which no other test enters: 1001 has been in its chat room, and the owner made it a manager there
        answers.put("/room/get", "{\"code\":200,\"data\":{\"uid\":5,\"roomId\":78,\"title\":\"Night talk\"}}");
        AuthService auth = NIMClient.getService(AuthService.class);
        ChatRoomService chat = NIMClient.getService(ChatRoomService.class);
        // 1001 enters and leaves room 78 first, so it has been a member of that chat room before
        // the owner acts.
        chat.enterChatRoom(new EnterChatRoomData("78"));
        chat.exitChatRoom("78");
        auth.login(new LoginInfo("5", "token"));
        chat.enterChatRoom(new EnterChatRoomData("78"));
        // The owner, signed in as 5 and inside room 78, marks 1001 as a manager there.
        chat.markChatRoomManager(true, new MemberOption("78", "1001"));
        chat.exitChatRoom("78");
        auth.login(new LoginInfo("1001", "token"));
        try {
            enter();
            seat(1).findViewById(R.id.up_image).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // a manager gets the seat's menu, as the owner does, not a seat of its own
            assertFalse(sent.stream().anyMatch(s -> s.contains("/room/mic/upmic")));
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(shown instanceof RoomCustomDialog && shown.isShowing());
        } finally {
            // tearDown only leaves ROOM_ID, so room 78 is left here, even if an assert fails.
            chat.exitChatRoom("78");
        }
    }

    /** The mic modes dialog, opened as RoomWorkManager opens it: picks the mode's tile, completes and confirms. */
    private static void pickMicMode(AVRoomActivity room, int tile) {
        // Created as the room's settings create it. The room is the context and the second
        // argument is null.
        SetRoomMicModeDialog modes = BaseRoomChildSettingDialog.createRecyclerRoomChildSettingDialog(room, null, SetRoomMicModeDialog.class);
        // The dialog shows its confirmation through this manager, and it must be given one before
        // show().
        modes.updateDialogManager(new DialogManager(room));
        modes.show();
        shadowOf(Looper.getMainLooper()).idle();
        modes.findViewById(tile).performClick();
        modes.findViewById(R.id.tv_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Completing opens a confirmation dialog, and its OK button sends the mode change.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void aNewMicModeShowsItsSeatsOnceTheServerNoticesIt() throws Exception {
        asOwner();
        AVRoomActivity room = enter();
        pickMicMode(room, R.id.vg_inc_mics_15);
        // The 15-seat tile sends modeId 3.
        assertTrue(CoreTestServer.sent(sent, "/room/mic/mode/changeMode", "modeId=3"));
        // The request alone does not change the seats. The roomInfo notice carrying modeId 3 does.
        serverNotice("roomInfo", "{\"uid\":5,\"roomId\":77,\"title\":\"Night talk\",\"modeId\":3}");
        assertTrue(CoreTestServer.await(() -> MicWorkManager.getInstance().getMicView().getAdapter().getItemCount() == 15));
        // the seats the mode adds are seats of the room
        assertEquals(View.VISIBLE, seat(14).findViewById(R.id.up_image).getVisibility());
        // The map holds one entry more than the adapter's 15, just as the normal mode's ten seats
        // gave 11 entries.
        assertEquals(16, AvRoomDataManager.get().mMicQueueMemberMap.size());
    }

    @Test
    public void aNewTagIsTheRoomsOnceTheServerNoticesIt() throws Exception {
        asOwner();
        AVRoomActivity room = enter();
        // opened from the room's more menu as RoomWorkManager opens it
        SetRoomTagDialog tags = BaseRoomChildSettingDialog.createRecyclerRoomChildSettingDialog(room, null, SetRoomTagDialog.class);
        tags.show();
        RoomTagView view = tags.getContentView();
        // The two tags come from the /room/tag/v2/classification answer. Position 0 is "Chat" with
        // id 1.
        assertTrue(CoreTestServer.await(() -> view.getAdapter().getItemCount() == 2));
        // The tag list is laid out at 600 by 400 so that position 0 has a holder to click.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 400);
        view.findViewHolderForAdapterPosition(0).itemView.performClick();
        tags.findViewById(R.id.tv_complete).performClick();
        // Both the tag's id and its name go with the update.
        assertTrue(CoreTestServer.sent(sent, "/room/update", "tagId=1", "roomTag=Chat"));
        assertTrue(CoreTestServer.await(() -> !tags.isShowing()));
        // The room's current info takes the new tag only from the server's notice.
        serverNotice("roomInfo", "{\"uid\":5,\"roomId\":77,\"title\":\"Night talk\",\"tagId\":1,\"roomTag\":\"Chat\"}");
        // the room's settings (the tag setting, the next update of the room's info) read the new tag
        assertTrue(CoreTestServer.await(() -> AvRoomDataManager.get().getCurrentRoomInfo().getTagId() == 1));
        assertEquals("Chat", AvRoomDataManager.get().getCurrentRoomInfo().getRoomTag());
    }

    @Test
    public void theOwnerClosesAndOpensASeatsMicrophoneFromItsMenu() throws Exception {
        asOwner();
        enter();
        // text_msg3 is the menu's microphone entry. Its label tells the owner what tapping it will
        // do.
        TextView close = seatMenu(1).getContentView().findViewById(R.id.text_msg3);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.forbid_mic), close.getText().toString());
        close.performClick();
        // This request carries the room id 77 as roomUid, whereas lockpos carried the owner's uid
        // 5.
        assertTrue(CoreTestServer.sent(sent, "/room/mic/lockmic", "position=1", "state=1", "roomUid=77"));
        // the seats take taps again once the answer is in
        assertTrue(CoreTestServer.await(() -> !AvRoomDataManager.get().isExistMicLoadData()));

        // the server's notice mutes the free seat, and its menu offers to open its microphone
        serverNotice("micInfo", "{\"position\":1,\"posState\":0,\"micState\":1}");
        // A fresh menu is opened, so the label is built from the seat's new muted state.
        TextView open = seatMenu(1).getContentView().findViewById(R.id.text_msg3);
        // On a muted seat the same entry offers to open the microphone, and tapping it sends
        // state=0.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_forbid_mic), open.getText().toString());
        open.performClick();
        assertTrue(CoreTestServer.sent(sent, "/room/mic/lockmic", "position=1", "state=0", "roomUid=77"));
        // no answer is left coming into the next test
        assertTrue(CoreTestServer.await(() -> !AvRoomDataManager.get().isExistMicLoadData()));
    }

    /** The room's more menu opened, and its item named name tapped. */
    private static void tapMoreItem(AVRoomActivity room, int name) {
        party(room).getView().findViewById(R.id.image_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The more menu is the latest dialog. Its list is laid out so each item has a holder.
        RecyclerView items = RoomTestSupport.laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.mRecycler));
        // Items are walked in order until one's label equals the wanted string. If none matches,
        // the walk reaches a position with no holder and fails there.
        int i = 0;
        while (!room.getString(name).contentEquals(((TextView) items.findViewHolderForAdapterPosition(i)
                .itemView.findViewById(R.id.tv_more_name)).getText())) i++;
        items.findViewHolderForAdapterPosition(i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the room's background was last asked to show (the image loader's request on it). */
    private static String background(AVRoomActivity room) {
        // Glide stores its request on the view itself, so a new target over the background view
        // reads the last request made for it. String.valueOf turns a missing request into "null"
        // instead of throwing.
        return String.valueOf(new DrawableImageViewTarget(room.findViewById(R.id.av_room_bg)).getRequest());
    }

    @Test
    public void theRoomShowsItsBackgroundAndTheOneTheOwnerPicksInRoomTheme() throws Exception {
        // The room's own background is backPic a.png, and the list offers b.png with id 12.
        answers.put("/room/get", "{\"code\":200,\"data\":{\"uid\":5,\"roomId\":77,\"backPic\":\"http://localhost/a.png\"}}");
        answers.put("/roombg/listDefault", "{\"code\":200,\"data\":[{\"roomBgId\":\"12\",\"picUrl\":\"http://localhost/b.png\"}]}");
        answers.put("/roombg/use", "{\"code\":200}");
        asOwner();
        AVRoomActivity room = enter();
        // The background text is passed as the failure message, so a failed check shows which
        // request was made.
        assertTrue(background(room), background(room).contains("model=http://localhost/a.png"));
        tapMoreItem(room, R.string.room_theme);
        // The theme screen is started for a result, and its intent is built into an activity by
        // hand.
        Intent theme = shadowOf(room).getNextStartedActivityForResult().intent;
        RoomSelectBgActivity pick = Robolectric.buildActivity(RoomSelectBgActivity.class, theme).setup().get();
        RecyclerView list = pick.findViewById(R.id.rv_chat_room_select_bg);
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() == 3));
        // The item at position 2 is tapped. The request asserted next names roomBgId 12, the
        // background from the list answer.
        RoomTestSupport.laidOut(list).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_image).performClick();
        ((TitleBar) pick.findViewById(R.id.titlebar)).tv_right.performClick();
        assertTrue(CoreTestServer.sent(sent, "/roombg/use", "roomBgId=12"));
        // The room switches its background to b.png once the pick is confirmed.
        assertTrue(CoreTestServer.await(() -> background(room).contains("model=http://localhost/b.png")));
    }

    @Test
    public void theOwnerPicksAVideoSourceFromTheMoreMenuAndTheRoomPlaysIt() throws Exception {
        // The playlist is on the test server, so both playing it and its segment show up in sent.
        String playlist = server.url("/v/live.m3u8").toString();
        answers.put("/room/get", "{\"code\":200,\"data\":{\"uid\":5,\"roomId\":77,\"openVideoSource\":true}}");
        answers.put("/api/video/source/list", "{\"code\":200,\"data\":{\"list\":[{\"id\":\"11\",\"name\":\"Cartoons\",\"url\":\"" + playlist + "\"}]}}");
        answers.put("/api/video/source/open", "{\"code\":200}");
        // A one-segment HLS playlist. Its segment is the one-byte body "G".
        answers.put("/v/live.m3u8", "#EXTINF:4.0,\nseg0.ts");
        answers.put("/v/seg0.ts", "G");
        asOwner();
        AVRoomActivity room = enter();
        tapMoreItem(room, R.string.video);
        // The picker is built from the intent the more menu started and taken through setup.
        ActivityController<VideoSourceSelectActivity> pick = Robolectric.buildActivity(VideoSourceSelectActivity.class,
                shadowOf(room).getNextStartedActivity()).setup();
        ChoiceRecyclerView list = pick.get().findViewById(R.id.recyclerView);
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() == 1));
        // the preview plays the playlist (HLS): its segment is asked for
        RoomTestSupport.laidOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Asking for the segment shows the preview really plays the playlist, not just loads it.
        assertTrue(CoreTestServer.sent(sent, "/v/seg0.ts"));
        pick.get().findViewById(R.id.submit).performClick();
        assertTrue(CoreTestServer.sent(sent, "/api/video/source/open", "roomUid=5", "videoSourceId=11"));
        // The picker finishes after submit. It is not in opened, so it is destroyed here.
        assertTrue(CoreTestServer.await(pick.get()::isFinishing));
        pick.pause().stop().destroy();
        // the room is handed the source and plays it
        assertTrue(CoreTestServer.await(() -> sent.stream().filter(s -> s.startsWith("/v/live.m3u8")).count() >= 2));
        // The source handed to the room carries the listed playlist's URL.
        assertEquals(playlist, AvRoomDataManager.get().getCurrentRoomInfo().getVideoSource().getUrl());
        assertEquals(View.VISIBLE, party(room).getView().findViewById(R.id.player).getVisibility());
    }

    @Test
    public void theOwnerLocksTheRoomWithAPasswordFromTheMoreMenu() throws Exception {
        // The update's answer echoes pwdFlag 1 and the password, which is what shows the room as
        // locked.
        answers.put("/room/update", "{\"code\":200,\"data\":{\"uid\":5,\"roomId\":77,\"title\":\"Night talk\",\"pwdFlag\":1,\"roomPwd\":\"2468\"}}");
        // The profile answer is the owner's, since asOwner() signs in as 5 here.
        answers.put("/user/center/get", "{\"code\":200,\"data\":{\"uid\":5,\"nick\":\"Host\"}}");
        asOwner();
        // the owner's profile, as the app keeps it once signed in
        IUserCore users = CoreManager.getCore(IUserCore.class);
        assertTrue(CoreTestServer.await(() -> users.getCacheLoginUserInfo() != null));
        AVRoomActivity room = enter();
        tapMoreItem(room, R.string.room_pay_lock);
        View pwd = RoomTestSupport.shown(room.getSupportFragmentManager(), RoomLockPwdSetDialog.class).getView();
        ((EditText) pwd.findViewById(R.id.mEdtPwd)).setText("2468");
        pwd.findViewById(R.id.mTvConfirm).performClick();
        assertTrue(CoreTestServer.sent(sent, "/room/update", "roomUid=5", "pwdFlag=1", "roomPwd=2468"));
        // room_iv_lock is the room's lock mark, shown once the room knows it has a password.
        assertTrue(CoreTestServer.await(() -> party(room).getView().findViewById(R.id.room_iv_lock).getVisibility() == View.VISIBLE));
    }

    @Test
    public void theOwnerStartsAGameFromTheGameCentreInTheRoom() throws Exception {
        // One game, with id 31. Its id is what the switch request must carry.
        answers.put("/game/center/list", "{\"code\":200,\"data\":[{\"id\":31,\"gameNo\":\"1468180338417074177\",\"gameName\":\"Bumper\",\"gameFrom\":\"1\"}]}");
        answers.put("/room/switchToGameRoom", "{\"code\":200,\"data\":{}}");
        asOwner();
        AVRoomActivity room = enter();
        // image_game opens the game centre as a dialog, and its list holds the one game.
        party(room).getView().findViewById(R.id.image_game).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView games = RoomTestSupport.laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_center));
        games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_game_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the owner's menu: switch the room to this game
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_sud_menu_switch_sud_game).performClick();
        assertTrue(CoreTestServer.sent(sent, "/room/switchToGameRoom", "gameId=31", "roomUid=5"));
        // the game's sign-in goes out once its area is laid out over the seats
        assertTrue(CoreTestServer.sent(sent, "/sud/game/login", "userId=5"));
        View talk = party(room).getView().findViewById(R.id.room_talk_view);
        // Once the game is laid out, the talk view's top is pinned to view_bottom and the seats
        // are hidden, so the game covers their area.
        assertEquals(R.id.view_bottom, ((ConstraintLayout.LayoutParams) talk.getLayoutParams()).topToTop);
        assertEquals(View.INVISIBLE, MicWorkManager.getInstance().getMicView().getVisibility());
    }

    @Test
    public void theOwnerSwitchesTheRoomToPkAndTheServersPkMessagesShowIt() throws Exception {
        // The PK info answer gives 30 minutes as the PK time and a PK status of 0.
        answers.put("/room/pk/pkInfo", "{\"code\":200,\"data\":{\"mins\":30,\"pkStatus\":0}}");
        answers.put("/room/pk/start", "{\"code\":200}");
        asOwner();
        AVRoomActivity room = enter();
        // the PK mode of the mic modes asks for the PK's time
        pickMicMode(room, R.id.vg_inc_mics_10_12_pk);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog time = ShadowDialog.getLatestDialog();
        // The time dialog offers three lengths, and the third is 30 minutes.
        assertEquals("5 min", ((TextView) time.findViewById(R.id.rb_minute_1)).getText().toString());
        assertEquals("15 min", ((TextView) time.findViewById(R.id.rb_minute_2)).getText().toString());
        assertEquals("30 min", ((TextView) time.findViewById(R.id.rb_minute_3)).getText().toString());
        time.findViewById(R.id.rb_minute_3).performClick();
        time.findViewById(R.id.btn_ok).performClick();
        // Choosing the PK tile sends modeId 7.
        assertTrue(CoreTestServer.sent(sent, "/room/mic/mode/changeMode", "modeId=7"));

        // the server switches the room to PK: the owner gets the PK's start button, which starts it for the time picked
        serverPk(1, "{\"modeId\":7,\"mins\":30}");
        View view = party(room).getView();
        assertTrue(CoreTestServer.await(() -> view.findViewById(R.id.layout_PK_btn).getVisibility() == View.VISIBLE));
        view.findViewById(R.id.tv_start_pk).performClick();
        // The start request carries the minutes picked in the time dialog.
        assertTrue(CoreTestServer.sent(sent, "/room/pk/start", "mins=30"));
        // the PK runs and its score shows; a cancel ends it
        serverPk(2, "{\"mins\":30}");
        RoomPKProgressView progress = view.findViewById(R.id.pk_progress_view);
        // Message 2 starts the PK in the view. The bar is shown fully opaque and the start button
        // goes away.
        assertTrue(CoreTestServer.await(progress::isPKing));
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(1f, progress.getAlpha(), 0f);
        assertEquals(View.GONE, view.findViewById(R.id.layout_PK_btn).getVisibility());
        // A points entry for camp 0 of 120 shows as 120 in the red score.
        serverPk(3, "{\"changeUser\":[{\"uid\":2002,\"red\":120}],\"pkProgressList\":[{\"camp\":0,\"points\":120}]}");
        TextView red = progress.findViewById(R.id.tvRedScoreByPK);
        assertTrue(CoreTestServer.await(() -> "120".contentEquals(red.getText())));
        // Message 5 with modeId 2 stops the PK and hides both the bar and the start button.
        serverPk(5, "{\"modeId\":2}");
        assertTrue(CoreTestServer.await(() -> !progress.isPKing() && progress.getVisibility() == View.GONE
                && view.findViewById(R.id.layout_PK_btn).getVisibility() == View.GONE));
    }
}
