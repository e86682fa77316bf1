/*
 * Runs the room screen the way a user does, as account 1001 in room 77 of owner 5, against a mock
 * server and the NIM client. The server is given the answers map and the sent list. Answers are
 * keyed by path or by a query fragment such as queryUid=5, and a test may change or remove entries
 * before entering. Tests then assert on the recorded requests. Other accounts (2002, 5) act by
 * logging the same NIM client in under their account and back in as 1001. enter keeps each
 * controller in opened, and tearDown destroys them, leaves chat room 77 and resets the minimise
 * flag, the current room and the account.
 */
package com.pelridor.selnerex.common.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.pelridor.selnerex.common.room.RoomTestSupport.asOwner;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.bean.GiftInfo;
import com.netease.nim.uikit.bean.GiftReceiveInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.adapter.OnlineUserAdapter;
import com.pelridor.selnerex.common.room.avroom.fragment.HomePartyFragmentV2;
import com.pelridor.selnerex.common.room.avroom.fragment.MemberListFragment;
import com.pelridor.selnerex.common.room.dialog.user.HouseToUserDialogV2;
import com.pelridor.selnerex.common.room.talk.RoomTalkView;
import com.pelridor.selnerex.common.room.talk.manager.TalkFactoryInit;
import com.pelridor.selnerex.common.room.widget.dialog.ListDataDialog;
import com.pelridor.selnerex.common.ui.home.fragment.ContributionListFragment;
import com.pelridor.selnerex.common.ui.home.fragment.DailyAndWeeklyFragment;
import com.pelridor.selnerex.common.ui.home.fragment.RoomCharmListFragment;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.gift.GiftListInfo;
import com.pelridor.xchat_core.im.custom.bean.EnterRoomNoticeAttachment;
import com.pelridor.xchat_core.im.custom.bean.GiftAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.im.custom.bean.RoomClearTalkNoticeAttachment;
import com.pelridor.xchat_core.room.talk.TalkMessage2;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.room.talk.message.CommonMessage;
import com.pelridor.xchat_core.room.talk.message.EnterRoomNoticeMessage;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.room.talk.message.TalkMessage;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreEvent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import okhttp3.mockwebserver.MockWebServer;

/** What the user does inside an entered room (room 77 of owner 5; the user is account 1001). */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class RoomOpsTest {

    /**
     * The NIM chat room id is the room's id 77 as a string.
     */
    private static final String ROOM_ID = "77";

    /**
     * Appended from the server's thread while the test reads it, hence a copy-on-write list.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private final List<ActivityController<AVRoomActivity>> opened = new ArrayList<>();
    /**
     * Tests may also change an entry while a room runs, as the room-switch test does before
     * starting room 6.
     */
    private final Map<String, String> answers = new HashMap<>();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.init(app);
        AccountInfo account = new AccountInfo();
        account.setUid(1001);
        DemoCache.saveCurrentAccountInfo(account);
        answers.put("/room/get", "{\"code\":200,\"data\":{\"uid\":5,\"roomId\":77,\"title\":\"Night talk\"}}");
        // role -1: no role to show (HomePartyFragmentV2 ignores it)
        answers.put("/team/getMyRoleInRoom", "{\"code\":200,\"data\":{\"uid\":\"1001\"}}");
        // The user does not follow the room yet, so the follow button is offered.
        answers.put("/room/isFollowRoom", "{\"code\":200,\"data\":false}");
        answers.put("/room/followOrUnfollow", "{\"code\":200}");
        answers.put("/userroom/out", "{\"code\":200}");
        server = CoreTestServer.start(sent, answers);
        // The IM client is logged in as 1001 before any room is entered, so the room's chat-room
        // entry runs under that account.
        NIMClient.init(app, null, new SDKOptions());
        NIMClient.getService(AuthService.class).login(new LoginInfo("1001", "token"));
        // the IM glue and the room view's bus listener are made for this room, as at a process start
        RoomTestSupport.newRoomGlue();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Every screen entered during the test is destroyed, with looper idles before and after so
        // queued work and teardown callbacks run.
        for (ActivityController<AVRoomActivity> c : opened) c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Leaves chat room 77 even if a test left it entered.
        NIMClient.getService(ChatRoomService.class).exitChatRoom(ROOM_ID);
        NIMClient.getService(AuthService.class).logout();
        // A test that keeps the room minimised would otherwise carry that flag into the next test.
        AvRoomDataManager.get().setMinimize(false);
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        DemoCache.saveCurrentAccountInfo(new AccountInfo()); // signed out again for the tests after this one
        CoreTestServer.stop(server);
    }

    /** Enters room 77 the way the program does and waits until the party room shows. */
    private AVRoomActivity enter() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        RoomConstant.start(app, 5);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<AVRoomActivity> controller = Robolectric.buildActivity(AVRoomActivity.class, intent);
        // Registered before setup, so tearDown also destroys a screen whose setup or wait fails.
        opened.add(controller);
        AVRoomActivity room = controller.setup().get();
        // Polls until the party fragment is in the content container and has its view.
        assertTrue(CoreTestServer.await(() -> party(room) != null && party(room).getView() != null));
        return room;
    }

    /** Waits until the room has heard whether the user follows it (the follow button shows that answer). */
    private void followStateKnown() throws InterruptedException {
        // Waits for the follow-state request, then idles the main looper for about 300 ms of real
        // time in 10 ms steps, so the reply delivered from another thread is posted and handled.
        assertTrue(CoreTestServer.sent(sent, "/room/isFollowRoom"));
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static HomePartyFragmentV2 party(AVRoomActivity room) {
        // Null when the content container holds no fragment yet; the casts assume
        // HomePartyFragmentV2 is the only fragment placed there.
        return (HomePartyFragmentV2) room.getSupportFragmentManager().findFragmentById(R.id.av_room_content);
    }

    /** The texts of the room's message list. */
    private static List<String> shown(AVRoomActivity room) {
        RoomTalkView talk = party(room).getView().findViewById(R.id.room_talk_view);
        List<String> texts = new ArrayList<>();
        // Only CommonMessage rows holding text messages count, as "account: content"; notices,
        // images and other rows are skipped.
        for (TalkMessage2 m : talk.getRoomTalkAdapter().getData()) {
            ChatRoomMessage crm = m instanceof CommonMessage ? ((CommonMessage) m).getChatRoomMessage() : null;
            if (crm != null && crm.getMsgType() == MsgTypeEnum.text) texts.add(crm.getFromAccount() + ": " + crm.getContent());
        }
        return texts;
    }

    private static ChatRoomMember member(String account) {
        // Asks the chat room for this account synchronously; the caller relies on the result to
        // read isOnline.
        List<ChatRoomMember> found = NIMClient.syncRequest(NIMClient.getService(ChatRoomService.class)
                .fetchRoomMembersByIds(ROOM_ID, Collections.singletonList(account))).data;
        // An account the chat room does not know gives null.
        return found.isEmpty() ? null : found.get(0);
    }

    /** Account 2002 does what it does in the chat room roomId (entered before, left after). */
    private static void otherAccountIn(String roomId, Consumer<ChatRoomService> does) {
        AuthService auth = NIMClient.getService(AuthService.class);
        ChatRoomService chat = NIMClient.getService(ChatRoomService.class);
        // 2002 uses the same client, so 1001 is logged out while the action runs.
        auth.login(new LoginInfo("2002", "token"));
        try {
            chat.enterChatRoom(new EnterChatRoomData(roomId));
            does.accept(chat);
            // Skipped if the action throws; the finally still logs 1001 back in.
            chat.exitChatRoom(roomId);
        } finally {
            auth.login(new LoginInfo("1001", "token"));
        }
    }

    @Test
    public void aMessageTheUserTypesInTheRoomsInputShowsAndReachesTheOthers() throws Exception {
        // account 2002 sits in the chat room and listens
        List<String> heard = new CopyOnWriteArrayList<>();
        Observer<List<ChatRoomMessage>> ear = ms -> ms.forEach(m -> heard.add(m.getFromAccount() + ": " + m.getContent()));
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo("2002", "token"));
        NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(ROOM_ID));
        // The observer is registered while 2002 is logged in and stays registered after the switch
        // back, so it records what 2002 would receive.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(ear, true);
        auth.login(new LoginInfo("1001", "token"));
        try {
            AVRoomActivity room = enter();
            View view = party(room).getView();
            // Tapping the input bar must show the input layout with focus on the edit text.
            view.findViewById(R.id.rela_input).performClick();
            EditText input = view.findViewById(R.id.input_edit);
            assertEquals(View.VISIBLE, view.findViewById(R.id.input_layout).getVisibility());
            assertTrue(input.hasFocus());
            input.setText("hello room");
            view.findViewById(R.id.input_send).performClick();
            assertTrue(CoreTestServer.await(() -> shown(room).contains("1001: hello room")));
            // The message must show in the user's own list and also reach the listening account.
            assertTrue(CoreTestServer.await(() -> heard.contains("1001: hello room")));
            assertEquals("", input.getText().toString());
            // After sending, the input is cleared and the input layout hidden again.
            assertEquals(View.GONE, view.findViewById(R.id.input_layout).getVisibility());
        } finally {
            NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(ear, false);
            // Logging in as 2002 once more and exiting takes 2002 out of the chat room.
            otherAccountIn(ROOM_ID, chat -> { }); // 2002 leaves again
        }
    }

    /** The row the room's message list draws for its message at position. */
    @SuppressWarnings("unchecked")
    private static View row(AVRoomActivity room, int position) {
        RecyclerView list = party(room).getView().findViewById(R.id.room_talk_recycler);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Creates and binds a fresh holder for the position, so any row can be read whether or not
        // the list has laid it out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void aMessageAndAPictureAnotherAccountSendsToTheRoomShowAsTalkRows() throws Exception {
        // the room's message kinds, as the app's start registers them
        TalkFactoryInit.init();
        AVRoomActivity room = enter();
        File picture = new File(room.getCacheDir(), "view.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A small 40 by 30 PNG is enough for an image message.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        otherAccountIn(ROOM_ID, chat -> {
            chat.sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(ROOM_ID, "hi from 2002"), false);
            chat.sendMessage(ChatRoomMessageBuilder.createChatRoomImageMessage(ROOM_ID, picture, "view.png"), false);
        });
        assertTrue(CoreTestServer.await(() -> shown(room).contains("2002: hi from 2002")));
        List<TalkMessage2> rows = party(room).getView().<RoomTalkView>findViewById(R.id.room_talk_view).getRoomTalkAdapter().getData();
        // The image arrives separately from the text, so the test waits until the live adapter
        // data holds an image row.
        assertTrue(CoreTestServer.await(() -> rows.stream().anyMatch(m -> m instanceof TalkMessage
                && ((TalkMessage) m).getChatRoomMessage().getMsgType() == MsgTypeEnum.image)));
        int text = -1, image = -1;
        // Keeps the last index of each message type; the scan runs after both awaits, so both
        // indexes are set.
        for (int i = 0; i < rows.size(); i++) {
            ChatRoomMessage m = rows.get(i) instanceof TalkMessage ? ((TalkMessage) rows.get(i)).getChatRoomMessage() : null;
            if (m != null && m.getMsgType() == MsgTypeEnum.text) text = i;
            if (m != null && m.getMsgType() == MsgTypeEnum.image) image = i;
        }
        // TalkFactory draws both: the text, and the picture in place of a text
        assertEquals("hi from 2002", ((TextView) row(room, text).findViewById(R.id.room_talk_tv_content)).getText().toString());
        assertEquals(View.VISIBLE, row(room, image).findViewById(R.id.room_talk_siv_image).getVisibility());
        // The image row shows its picture view and hides the text view of the same layout.
        assertEquals(View.GONE, row(room, image).findViewById(R.id.room_talk_tv_content).getVisibility());
    }

    @Test
    public void aGiftAnotherMemberGivesInTheRoomPlaysItsEffect() throws Exception {
        // the gift list, as the app keeps it from its last fetch
        GiftInfo rose = new GiftInfo();
        rose.setGiftId(31);
        rose.setGiftName("Rose");
        // Puts gift 31 in the cached gift list so that the gift in the attachment below can be
        // found by its id.
        DemoCache.saveGiftListAll(new GiftListInfo(Collections.singletonList(rose), "1"));
        AVRoomActivity room = enter();
        GiftReceiveInfo given = new GiftReceiveInfo();
        given.setGiftId(31);
        given.setGiftNum(1);
        given.setUid(2002);
        given.setNick("Bea");
        given.setTargetUid(1001);
        given.setTargetNick("Ann");
        GiftAttachment gift = new GiftAttachment(3, 31);
        gift.setUid(2002);
        // The receive info names giver Bea and target Ann; the ribbon's text must start and end
        // with these nicks.
        gift.setGiftRecieveInfo(given);
        otherAccountIn(ROOM_ID, chat -> chat.sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(ROOM_ID, gift), false));
        // the gifts' effects play one after another, 300 ms apart
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // the effect (HomePartyFragmentV2.onReceiveGift) shows the gift's ribbon with who gave it to whom
        View ribbon = party(room).getView().findViewById(R.id.room_enter_erv_small_gift);
        assertTrue(CoreTestServer.await(() -> ribbon.findViewById(R.id.small_gift_ribbon_tv_content) != null
                && ((TextView) ribbon.findViewById(R.id.small_gift_ribbon_tv_content)).getText().toString().startsWith("Bea")));
        // The ribbon's text must end with the target's nick.
        assertTrue(((TextView) ribbon.findViewById(R.id.small_gift_ribbon_tv_content)).getText().toString().endsWith("Ann"));
    }

    /** The cars of members' entries, as the room's IRoomCoreClient hears them ("nick carId"). */
    private final List<String> cars = new CopyOnWriteArrayList<>();

    /**
     * Receives the room core's entry-car event once the entry test registers this test object with
     * CoreManager.addClient.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onReceiveEnterUserCar(String avatar, String nick, String carId, String vgg) {
        cars.add(nick + " " + carId);
    }

    /** The server's entry notice (custom 61) of account uid, sent to room roomId. */
    private static void entryNotice(String roomId, long uid, String nick, String carId) {
        // The ordering of the sends in the entry test decides the order of the rows and ribbons.
        EnterRoomNoticeAttachment notice = new EnterRoomNoticeAttachment(61, 0);
        notice.setUid(uid);
        notice.setNick(nick);
        notice.carId = carId;
        // A null carId sends an entry with no car, and no car vgg is set.
        notice.setShowUserCar(carId != null);
        if (carId != null) notice.setCarVgg("car" + carId);
        otherAccountIn(roomId, chat -> chat.sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, notice), false));
    }

    @Test
    public void membersEntryNoticesShowOnThePublicScreenAndInTheEntryRibbon() throws Exception {
        TalkFactoryInit.init();
        // Registers this object so its onReceiveEnterUserCar records cars; the finally removes it.
        CoreManager.addClient(this);
        AVRoomActivity room = enter();
        // the user also sits in chat room 88, whose notices are not this room's
        NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData("88"));
        try {
            // A notice sent to room 88 must not show in room 77's list or ribbon.
            entryNotice("88", 4004, "Dov", "9");
            entryNotice(ROOM_ID, 2002, "Bea", null);
            entryNotice(ROOM_ID, 3003, "Cyd", "7");
            List<TalkMessage2> rows = party(room).getView().<RoomTalkView>findViewById(R.id.room_talk_view).getRoomTalkAdapter().getData();
            List<String> names = new ArrayList<>();
            // Exactly two entry notice rows, Bea and Cyd, mean the room-88 notice was kept out.
            assertTrue(CoreTestServer.await(() -> rows.stream().filter(m -> m instanceof EnterRoomNoticeMessage).count() == 2));
            for (int i = 0; i < rows.size(); i++) {
                if (!(rows.get(i) instanceof EnterRoomNoticeMessage)) continue;
                View row = row(room, i);
                // Each row's name view and trimmed content are joined with one space for
                // comparison.
                names.add(((TextView) row.findViewById(R.id.room_talk_tv_name)).getText() + " "
                        + ((TextView) row.findViewById(R.id.talk_tv_content)).getText().toString().trim());
            }
            // Both entries are expected to read "entered driving", the one without a car included.
            assertEquals(Arrays.asList("Bea entered driving", "Cyd entered driving"), names);
            // the ribbon shows each entry in turn
            View ribbon = party(room).getView().findViewById(R.id.room_enter_erv_medal);
            List<String> ribbons = new ArrayList<>();
            // Advances looper time in 100 ms steps, up to 100 steps (10 s), and records each new
            // non-empty ribbon text until two distinct ones are seen.
            for (int step = 0; step < 100 && ribbons.size() < 2; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                TextView text = ribbon.findViewById(R.id.tv_medal_text);
                String shown = text == null ? "" : text.getText().toString();
                if (!shown.isEmpty() && !ribbons.contains(shown)) ribbons.add(shown);
            }
            // The ribbon separates the nick from its text with a tab, and it shows Bea before Cyd.
            assertEquals(Arrays.asList("Bea\tentered the room", "Cyd\tentered the room"), ribbons);
            // Only Cyd's entry from this room carries a car, so only "Cyd 7" reaches the listener.
            assertEquals(Collections.singletonList("Cyd 7"), cars);
        } finally {
            CoreManager.removeClient(this);
            NIMClient.getService(ChatRoomService.class).exitChatRoom("88");
        }
    }

    /** The owner opens the room's more menu and taps the entry named name. */
    private static void moreMenu(AVRoomActivity room, int name) {
        party(room).getView().findViewById(R.id.image_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The more menu is the latest dialog; its list is laid out so its rows have view holders.
        RecyclerView items = RoomTestSupport.laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.mRecycler));
        int row = 0;
        // Finds the entry by its label rather than by position; the scan stops at the first row
        // whose name matches.
        while (!room.getString(name).contentEquals(((TextView) items.findViewHolderForAdapterPosition(row)
                .itemView.findViewById(R.id.tv_more_name)).getText())) row++;
        items.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOwnersClearScreenEmptiesHisPublicScreenAndReachesTheRoom() throws Exception {
        // A room of level 3, the level the refusal test says clear-screen needs.
        answers.put("/room/get", "{\"code\":200,\"data\":{\"uid\":5,\"roomId\":77,\"title\":\"Night talk\",\"roomLevelInfo\":{\"level\":3}}}");
        // account 2002 sits in the chat room and listens
        List<Object> heard = new CopyOnWriteArrayList<>();
        Observer<List<ChatRoomMessage>> ear = ms -> ms.forEach(m -> heard.add(m.getAttachment()));
        NIMClient.getService(AuthService.class).login(new LoginInfo("2002", "token"));
        NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(ROOM_ID));
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(ear, true);
        asOwner();
        try {
            AVRoomActivity room = enter();
            // The message is sent from this client; the list shows it as coming from account 5.
            IMNetEaseManager.get().sendChatRoomMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(ROOM_ID, "hello"), false)
                    .subscribe((m, e) -> { });
            assertTrue(CoreTestServer.await(() -> shown(room).contains("5: hello")));
            moreMenu(room, R.string.clear_screen);
            // Confirming the clear-screen dialog must empty the list and send a notice that the
            // listening account receives.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            assertTrue(CoreTestServer.await(() -> shown(room).isEmpty()));
            // No separate wait: by the time the list is empty, the notice is expected to have
            // reached 2002.
            assertTrue(heard.stream().anyMatch(a -> a instanceof RoomClearTalkNoticeAttachment));
        } finally {
            NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(ear, false);
            otherAccountIn(ROOM_ID, chat -> { }); // 2002 leaves again
        }
    }

    @Test
    public void theOwnersClearScreenEmptiesAMembersPublicScreen() throws Exception {
        AVRoomActivity room = enter();
        otherAccountIn(ROOM_ID, chat -> chat.sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(ROOM_ID, "hi from 2002"), false));
        assertTrue(CoreTestServer.await(() -> shown(room).contains("2002: hi from 2002")));
        // the owner's confirm sends the clear-screen notice (custom 58) to the room
        NIMClient.getService(AuthService.class).login(new LoginInfo("5", "token"));
        try {
            NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(ROOM_ID));
            // Account 5 sends the clear-screen notice straight to the chat room, without the
            // owner's dialog, to test only the receiving side.
            NIMClient.getService(ChatRoomService.class).sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(ROOM_ID,
                    new RoomClearTalkNoticeAttachment(58, 58)), false);
        } finally {
            NIMClient.getService(AuthService.class).login(new LoginInfo("1001", "token"));
        }
        // A member's list empties when the notice arrives.
        assertTrue(CoreTestServer.await(() -> shown(room).isEmpty()));
    }

    @Test
    public void belowRoomLevelThreeTheClearScreenIsRefused() throws Exception {
        // Level 2 is below the required 3, so the clear-screen entry only shows a toast.
        answers.put("/room/get", "{\"code\":200,\"data\":{\"uid\":5,\"roomId\":77,\"title\":\"Night talk\",\"roomLevelInfo\":{\"level\":2}}}");
        asOwner();
        moreMenu(enter(), R.string.clear_screen);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("The room needs level 3 to clear the public screen", toast.getText().toString());
    }

    @Test
    public void aRoleLookupTheServerRefusesLeavesTheRoomOpen() throws Exception {
        // A refused role lookup must not close the room or remove its party view.
        answers.put("/team/getMyRoleInRoom", "{\"code\":500,\"message\":\"Role unknown\"}");
        AVRoomActivity room = enter();
        assertTrue(CoreTestServer.sent(sent, "/team/getMyRoleInRoom"));
        followStateKnown(); // lets the refusal reach the room
        assertFalse(room.isFinishing());
        assertNotNull(party(room).getView());
    }

    /** How often the room's list shows text once it is there. */
    private static int timesShown(AVRoomActivity room, String text) throws InterruptedException {
        // Waits for the text, then idles one second of looper time so that a second delivery of it
        // would also show before counting.
        assertTrue(CoreTestServer.await(() -> shown(room).contains(text)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Collections.frequency(shown(room), text);
    }

    @Test
    public void anotherRoomStartedFromInsideARoomSwitchesTheSameScreen() throws Exception {
        AVRoomActivity room = enter();
        otherAccountIn(ROOM_ID, chat -> chat.sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(ROOM_ID, "hi in 77"), false));
        // Room 77's message shows once before the switch.
        assertEquals(1, timesShown(room, "2002: hi in 77"));
        // The room fetch for the next start now returns room 88 of owner 6.
        answers.put("/room/get", "{\"code\":200,\"data\":{\"uid\":6,\"roomId\":88,\"title\":\"Day talk\"}}");
        // The start is issued from inside the room, with the room screen as the context.
        RoomConstant.start(room, 6);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(CoreTestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        // the room screen runs and is single-task: the system hands it the start as a new intent
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode);
        // The intent is delivered to the same controller, as a single-task activity would receive
        // it.
        opened.get(0).newIntent(next);
        try {
            // Waits until the current room is 88 and the party fragment has its view again on the
            // same screen.
            assertTrue(CoreTestServer.await(() -> AvRoomDataManager.get().getCurrentRoomInfo() != null
                    && AvRoomDataManager.get().getCurrentRoomInfo().getRoomId() == 88 && party(room) != null && party(room).getView() != null));
            // After the switch, 1001 is no longer online in chat room 77.
            assertFalse(member("1001").isOnline());
            otherAccountIn("88", chat -> chat.sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage("88", "hi in 88"), false));
            // Room 88's message must show exactly once after the switch.
            assertEquals(1, timesShown(room, "2002: hi in 88"));
        } finally {
            NIMClient.getService(ChatRoomService.class).exitChatRoom("88");
        }
    }

    @Test
    public void theFollowButtonFollowsTheRoomAndHides() throws Exception {
        AVRoomActivity room = enter();
        followStateKnown();
        View follow = party(room).getView().findViewById(R.id.image_attention);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Following sends action=1 together with both the room's owner uid and its id.
        assertTrue(CoreTestServer.sent(sent, "/room/followOrUnfollow", "action=1", "roomUid=5", "roomId=77"));
        // On success the button stays hidden.
        assertTrue(CoreTestServer.await(() -> follow.getVisibility() == View.GONE));
    }

    @Test
    public void aFollowTheServerRefusesLeavesTheFollowButtonOffered() throws Exception {
        // A reply whose code is not 200 refuses the follow.
        answers.put("/room/followOrUnfollow", "{\"code\":1500,\"message\":\"not now\"}");
        AVRoomActivity room = enter();
        followStateKnown();
        View follow = party(room).getView().findViewById(R.id.image_attention);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        // the button hides at once and comes back with the refusal
        assertEquals(View.GONE, follow.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CoreTestServer.sent(sent, "/room/followOrUnfollow", "action=1"));
        // After the refusal the follow button is offered again.
        assertTrue(CoreTestServer.await(() -> follow.getVisibility() == View.VISIBLE));
    }

    @Test
    public void aUserTheOwnerPutsOutOfTheChatRoomIsNoLongerInTheRoom() throws Exception {
        enter();
        assertNotNull(AvRoomDataManager.get().getCurrentRoomInfo());
        // the owner's kick reaches this account through the IM's kick-out notice
        NIMClient.getService(ChatRoomService.class).kickMember(ROOM_ID, "1001", null);
        assertTrue(CoreTestServer.await(() -> AvRoomDataManager.get().getCurrentRoomInfo() == null));
        assertFalse(member("1001").isOnline());
    }

    @Test
    public void theServersGamesAndActionsShowInTheRoom() throws Exception {
        // One game type holding one game, so the panel is expected to show one item.
        answers.put("/game/panel/list", "{\"code\":200,\"data\":[{\"gameType\":1,\"games\":[{\"id\":7,\"gameNo\":\"7\",\"gameName\":\"Quiz\",\"gameFrom\":\"0\"}]}]}");
        answers.put("/game/center/list", "{\"code\":200,\"data\":[{\"id\":31,\"gameNo\":\"31\",\"gameName\":\"Bumper\",\"gameFrom\":\"1\"}]}");
        answers.put("/allo/activity/list", "{\"code\":200,\"data\":[{\"id\":\"3\",\"title\":\"Week star\",\"skipType\":\"1\"}]}");
        // An empty item list for the room.
        answers.put("/room/item/list", "{\"code\":200,\"data\":[]}");
        AVRoomActivity room = enter();
        View view = party(room).getView();
        RecyclerView panel = view.findViewById(R.id.recycler_game);
        assertTrue(CoreTestServer.await(() -> panel.getAdapter() != null && panel.getAdapter().getItemCount() == 1));
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The activity list's single entry must make the action banner visible.
        assertTrue(CoreTestServer.await(() -> view.findViewById(R.id.action_banner).getVisibility() == View.VISIBLE));
        // the game button opens the server's game centre with its game before the room's own
        view.findViewById(R.id.image_game).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The game centre is the latest dialog; its first row is the centre's game Bumper.
        View bumper = RoomTestSupport.laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_center)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bumper", ((TextView) bumper.findViewById(R.id.tv_game_name)).getText().toString());
    }

    @Test
    public void followingAMemberFromTheirCardInTheRoomInfoSendsTheFollow() throws Exception {
        // the owner's profile heads the room info; the member's card shows what the room knows of her
        answers.put("queryUid=5", "{\"code\":200,\"data\":{\"uid\":5,\"nick\":\"Host\"}}");
        answers.put("/team/getRoomMember", "{\"code\":200,\"data\":{\"content\":[{\"uid\":2002,\"nick\":\"Bea\"}]}}");
        // Neither side has blocked the other, so the follow goes on to the like call.
        answers.put("/user/blacklist/checkBothSides", "{\"code\":200,\"data\":{\"inBlacklist\":false,\"inTgUserBlacklist\":false}}");
        answers.put("/fans/like", "{\"code\":200}");
        AVRoomActivity room = enter();
        View card = memberCard(room);
        // a visitor's card offers none of the owner's operations
        for (int row : new int[]{R.id.line_set_role, R.id.line_invite, R.id.line_leave, R.id.line_mute, R.id.line_licked_out}) {
            // isShown checks that each owner-only row is not visible on the screen, even if its
            // own view is not GONE.
            assertFalse(card.findViewById(row).isShown());
        }
        card.findViewById(R.id.line_follow).performClick();
        // Following from the card first checks the blacklist both ways for 2002 and then sends the
        // like for 2002.
        assertTrue(CoreTestServer.sent(sent, "/user/blacklist/checkBothSides", "tgUid=2002"));
        assertTrue(CoreTestServer.sent(sent, "/fans/like", "likedUid=2002"));
    }

    /** The card of the room's one member (2002, "Bea"), opened from the room info's member list. */
    private static View memberCard(AVRoomActivity room) throws InterruptedException {
        // Tapping the room name opens the room info that holds the member list.
        party(room).getView().findViewById(R.id.room_name).performClick();
        // the room info makes its pages once the owner's profile is in
        assertTrue(CoreTestServer.await(() -> RoomTestSupport.shown(room.getSupportFragmentManager(), MemberListFragment.class) != null));
        RecyclerView members = RoomTestSupport.shown(room.getSupportFragmentManager(), MemberListFragment.class).getView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) members.getAdapter();
        // Waits for the one member from /team/getRoomMember.
        assertTrue(CoreTestServer.await(() -> rows.getData().size() == 1));
        // The member's row comes after the adapter's header rows, so its position is the header
        // count.
        RoomTestSupport.laidOut(members).findViewHolderForAdapterPosition(rows.getHeaderLayoutCount()).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return RoomTestSupport.shown(room.getSupportFragmentManager(), HouseToUserDialogV2.class).getView();
    }

    @Test
    public void theAtOnAMembersCardPutsTheMentionInTheInputAndSendsItWithTheText() throws Exception {
        answers.put("queryUid=5", "{\"code\":200,\"data\":{\"uid\":5,\"nick\":\"Host\"}}");
        answers.put("/team/getRoomMember", "{\"code\":200,\"data\":{\"content\":[{\"uid\":2002,\"nick\":\"Bea\"}]}}");
        // account 2002 sits in the chat room and listens
        List<ChatRoomMessage> heard = new CopyOnWriteArrayList<>();
        Observer<List<ChatRoomMessage>> ear = ms -> ms.stream().filter(m -> m.getMsgType() == MsgTypeEnum.text).forEach(heard::add);
        NIMClient.getService(AuthService.class).login(new LoginInfo("2002", "token"));
        NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(ROOM_ID));
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(ear, true);
        NIMClient.getService(AuthService.class).login(new LoginInfo("1001", "token"));
        try {
            AVRoomActivity room = enter();
            memberCard(room).findViewById(R.id.line_at_user).performClick();
            // Idles one second of looper time so the card closes and the input opens with the
            // mention.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View view = party(room).getView();
            EditText input = view.findViewById(R.id.input_edit);
            assertEquals(View.VISIBLE, view.findViewById(R.id.input_layout).getVisibility());
            // The mention is put in the input as "@" plus the nick and a space, ready for the
            // text.
            assertEquals("@Bea ", input.getText().toString());
            input.append("hello");
            view.findViewById(R.id.input_send).performClick();
            assertTrue(CoreTestServer.await(() -> heard.size() == 1));
            assertEquals("@Bea hello", heard.get(0).getContent());
            // The mention travels in the message's remote extension as atUid (a Long) and atNick.
            assertEquals(2002L, heard.get(0).getRemoteExtension().get("atUid"));
            assertEquals("Bea", heard.get(0).getRemoteExtension().get("atNick"));
            // a later text without the mention goes as typed, with no mention
            input.setText("later");
            view.findViewById(R.id.input_send).performClick();
            assertTrue(CoreTestServer.await(() -> heard.size() == 2));
            assertEquals("later", heard.get(1).getContent());
            // A text typed without the mention is sent with no remote extension at all.
            assertEquals(null, heard.get(1).getRemoteExtension());
        } finally {
            NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(ear, false);
            otherAccountIn(ROOM_ID, chat -> { }); // 2002 leaves again
        }
    }

    @Test
    public void deletingTheLastLetterAfterAMentionLeavesTheCursorAtTheEnd() throws Exception {
        answers.put("queryUid=5", "{\"code\":200,\"data\":{\"uid\":5,\"nick\":\"Host\"}}");
        answers.put("/team/getRoomMember", "{\"code\":200,\"data\":{\"content\":[{\"uid\":2002,\"nick\":\"Bea\"}]}}");
        AVRoomActivity room = enter();
        memberCard(room).findViewById(R.id.line_at_user).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditText input = party(room).getView().findViewById(R.id.input_edit);
        input.append("hello");
        // Puts the cursor at the end so the deletion below happens where the user types.
        input.setSelection(input.length());
        // Deletes the last letter after the mention; the text must shorten and the cursor stay at
        // the new end.
        input.getText().delete(input.length() - 1, input.length());
        assertEquals("@Bea hell", input.getText().toString());
        assertEquals(input.length(), input.getSelectionStart());
    }

    @Test
    public void theOnlineListShowsTheVisitorsInTheRoom() throws Exception {
        AVRoomActivity room = enter();
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo("2002", "token"));
        try {
            // 2002 enters the chat room so that the online list has a visitor to show.
            NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(ROOM_ID));
        } finally {
            auth.login(new LoginInfo("1001", "token"));
        }
        party(room).getView().findViewById(R.id.online_number).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListDataDialog dialog = RoomTestSupport.shown(room.getSupportFragmentManager(), ListDataDialog.class);
        // The online page is the dialog's child fragment tagged TYPE_ONLINE_USER.
        RecyclerView list = dialog.getChildFragmentManager().findFragmentByTag(ListDataDialog.TYPE_ONLINE_USER).getView().findViewById(R.id.recycler_view);
        // Polls the adapter data until 2002's chat room account appears.
        assertTrue(CoreTestServer.await(() -> ((OnlineUserAdapter) list.getAdapter()).getData().stream()
                .anyMatch(m -> "2002".equals(m.chatRoomMember.getAccount()))));
    }

    /** Back, then the exit dialog's leave button. */
    private static void leave(AVRoomActivity room) {
        room.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The exit dialog's leave button, as opposed to its keep button used by the minimise test.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exti_room_tv_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingTheRoomTellsTheServerAndLeavesTheChatRoom() throws Exception {
        AVRoomActivity room = enter();
        // 1001 is online in the chat room before leaving.
        assertTrue(member("1001").isOnline());
        leave(room);
        assertTrue(room.isFinishing());
        // Leaving tells the server with both the room's owner uid and the user's uid.
        assertTrue(CoreTestServer.sent(sent, "/userroom/out", "roomUid=5", "uid=1001"));
        assertFalse(member("1001").isOnline());
    }

    @Test
    public void aLeaveTheServerRefusesStillLeavesTheRoomHere() throws Exception {
        // Without its answer, the leave call gets no success reply; the room must still be left on
        // this side.
        answers.remove("/userroom/out");
        AVRoomActivity room = enter();
        leave(room);
        assertTrue(CoreTestServer.sent(sent, "/userroom/out"));
        assertTrue(room.isFinishing());
        assertFalse(member("1001").isOnline());
        // The refused leave still clears the current room and the chat room entry.
        assertEquals(null, AvRoomDataManager.get().getCurrentRoomInfo());
    }

    @Test
    public void aMinimizedRoomStaysEnteredAndOpensAgainWithoutAskingTheServer() throws Exception {
        AVRoomActivity room = enter();
        room.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The keep button minimises: the screen finishes, but the user stays in the chat room and
        // no leave call is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exti_room_tv_keep).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.isFinishing());
        assertTrue(member("1001").isOnline());
        assertFalse(sent.stream().anyMatch(s -> s.contains("/userroom/out")));
        // Marks how many requests came before re-entering, so only later ones are checked.
        int asked = sent.size();

        AVRoomActivity again = enter();
        assertNotNull(party(again));
        // Re-entering a minimised room shows the party room without fetching /room/get again.
        assertFalse(sent.subList(asked, sent.size()).stream().anyMatch(s -> s.contains("/room/get")));
    }

    @Test
    public void theRoomsGameListShowsTheGamesTheServerGives() throws Exception {
        answers.put("/game/home/list", "{\"code\":200,\"data\":[{\"gameId\":3,\"gameName\":\"Ludo\"}]}");
        AVRoomActivity room = enter();
        RecyclerView games = party(room).getView().findViewById(R.id.recycler_ludo_game);
        // The list is expected to draw one child for the one game in the reply.
        assertTrue(CoreTestServer.await(() -> games.getChildCount() == 1));
    }

    /** The room's contribution (Ann, Bo) and charm (Cleo) ranks, and the signed-in user's profile. */
    private void rankAnswers() throws InterruptedException {
        // The same "me" entry is part of both rank replies.
        String me = "\"me\":{\"uid\":\"1001\",\"nick\":\"Me\",\"totalNum\":\"0\"}";
        answers.put("/room/getRoomRank", "{\"code\":200,\"data\":{\"totalGold\":\"500\"," + me + ",\"rankVoList\":["
                + "{\"uid\":\"2002\",\"nick\":\"Ann\",\"totalNum\":\"300\"},{\"uid\":\"2003\",\"nick\":\"Bo\",\"totalNum\":\"200\"}]}}");
        answers.put("/room/getRoomCharmRank", "{\"code\":200,\"data\":{\"totalGold\":\"90\"," + me + ",\"rankVoList\":["
                + "{\"uid\":\"2004\",\"nick\":\"Cleo\",\"totalNum\":\"90\"}]}}");
        // the user's profile, as the app keeps it once signed in
        answers.put("queryUid=1001", "{\"code\":200,\"data\":{\"uid\":1001,\"nick\":\"Me\"}}");
        // The rank pages are opened only after this, so they find the signed-in user's profile
        // cached.
        assertTrue(CoreTestServer.await(() -> CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() != null));
    }

    /** The names the daily list of a rank page shows, once it shows any. */
    private static List<String> dailyRank(Fragment page) throws InterruptedException {
        // The daily list is found through the page's child fragment manager; the caller passes the
        // rank page that holds it.
        RecyclerView list = RoomTestSupport.shown(page.getChildFragmentManager(), DailyAndWeeklyFragment.class).getView().findViewById(R.id.mRecycler);
        // Waits until the list is visible and has items, then lays it out so that its rows exist
        // as children.
        assertTrue(CoreTestServer.await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0));
        RoomTestSupport.laidOut(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i).findViewById(R.id.rank_list_tv_name)).getText().toString());
        return names;
    }

    @Test
    public void theContributionEntryShowsTheRoomsContributionAndCharmRanks() throws Exception {
        rankAnswers();
        AVRoomActivity room = enter();
        party(room).getView().findViewById(R.id.line_contribute).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The contribution entry first asks the contribution rank for room uid 5 with dataType=1.
        assertTrue(CoreTestServer.sent(sent, "/room/getRoomRank", "roomUid=5", "dataType=1"));
        assertEquals(Arrays.asList("Ann", "Bo"), dailyRank(RoomTestSupport.shown(room.getSupportFragmentManager(), ContributionListFragment.class)));

        // Switching the dialog to the charm tab requests the charm rank and shows its page.
        RoomTestSupport.shown(room.getSupportFragmentManager(), ListDataDialog.class).requireView().findViewById(R.id.rb_room_charm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CoreTestServer.sent(sent, "/room/getRoomCharmRank", "roomUid=5", "dataType=1"));
        assertEquals(Arrays.asList("Cleo"), dailyRank(RoomTestSupport.shown(room.getSupportFragmentManager(), RoomCharmListFragment.class)));
    }

    @Test
    public void theRankPagesAreBuiltAgainWhenTheRoomIsRecreatedWhileTheyShow() throws Exception {
        rankAnswers();
        AVRoomActivity room = enter();
        party(room).getView().findViewById(R.id.line_contribute).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RoomTestSupport.shown(room.getSupportFragmentManager(), ListDataDialog.class).requireView().findViewById(R.id.rb_room_charm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The charm page shows at the time of the recreation.
        assertNotNull(RoomTestSupport.shown(room.getSupportFragmentManager(), RoomCharmListFragment.class));

        // a rotation: the system builds the room and the pages it showed again
        AVRoomActivity again = opened.get(0).recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation, the rebuilt screen's contribution page shows Ann and Bo again.
        assertEquals(Arrays.asList("Ann", "Bo"), dailyRank(RoomTestSupport.shown(again.getSupportFragmentManager(), ContributionListFragment.class)));
    }
}
