/*
 * Drives the whole app under Robolectric: it starts the app through AppStart, opens the main
 * screen signed in as ME, and has other accounts send custom messages through the IM SDK, then
 * checks the rows the chat and the room screen show and the requests their buttons send. setUp
 * stores the account and a gift list in DemoCache, starts a server that answers paths from
 * `answers` and records into `sent`, and signs in to the IM. tearDown closes every screen in
 * `opened`, leaves the room, signs out and ends the start. Another account sends by signing in to
 * the IM as that account, and each such block signs ME back in within a finally. Two further tests
 * call the parser directly, without any screen.
 */
package com.pelridor.xchat_core.im.custom.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.allo.AppStart;
import com.netease.nim.uikit.bean.GiftInfo;
import com.netease.nim.uikit.bean.GiftReceiveInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.im.holder.MsgViewHolderInvitedJoin;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.selnerex.common.room.AVRoomActivity;
import com.pelridor.selnerex.common.room.avroom.fragment.HomePartyFragmentV2;
import com.pelridor.selnerex.common.room.talk.RoomTalkView;
import com.pelridor.selnerex.common.ui.Clicks;
import com.pelridor.selnerex.common.ui.MainActivity;
import com.pelridor.selnerex.common.ui.message.activity.P2PMessageCommActivity;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.agency.IAgencyClient;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.gift.GiftListInfo;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.talk.TalkMessage2;
import com.pelridor.xchat_core.room.talk.message.GiftMessage;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Custom messages one account sends and the other reads through the parser the app's start
 * (XChatApplication, the manifest's application here) registers with the IM: a room share, a gift
 * and a CP invite in a chat, and a gift in a room.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomAttachParserTest {

    /**
     * Set in setUp and cleared in tearDown, so the setting reaches no other test class.
     */
    private static final String ACTIVITY_CONTEXTS = "robolectric.createActivityContexts";
    /**
     * ME matches uid 1401 stored in setUp, so the app's saved account and the IM login name the
     * same user.
     */
    private static final String ME = "1401", OTHER = "1402", ROOM_ID = "1400";
    /**
     * One reply serves both /userroom/in and /room/get, so the room entered has uid 14 and id
     * 1400, the same as the shared room.
     */
    private static final String ROOM = "{\"code\":200,\"data\":{\"uid\":14,\"roomId\":1400,\"title\":\"Tea Room\"}}";

    /**
     * Passed to the server in setUp and read by CoreTestServer.sent to check that a request went
     * out with the given parameters.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Screens tearDown closes in order. A test that closes one itself first takes it out of this
     * list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Reply bodies keyed by request path. A ConcurrentHashMap, because MockWebServer reads it on
     * its own thread.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Paired with AppStart.end as the last step of tearDown.
        AppStart.begin();
        // the main screen measures the display of its own context, as a device's activity has
        System.setProperty(ACTIVITY_CONTEXTS, "true");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        AccountInfo account = new AccountInfo();
        account.setUid(1401);
        account.setAccess_token("token");
        // Saved before the server starts and the screens open, so requests read this uid and
        // token.
        DemoCache.saveCurrentAccountInfo(account);
        // the gift list, as the app keeps it from its last fetch
        GiftInfo rose = new GiftInfo();
        rose.setGiftId(31);
        rose.setGiftName("Rose");
        // Gift 31 is the one the gift messages below name, so the app can match them to a known
        // gift without fetching the list.
        DemoCache.saveGiftListAll(new GiftListInfo(Collections.singletonList(rose), "1"));
        answers.put("/user/get", "{\"code\":200,\"data\":{\"uid\":1401,\"nick\":\"Ann\"}}");
        answers.put("/userroom/in", ROOM);
        answers.put("/room/get", ROOM);
        answers.put("/team/getMyRoleInRoom", "{\"code\":200,\"data\":{\"uid\":\"1401\"}}");
        answers.put("/room/isFollowRoom", "{\"code\":200,\"data\":false}");
        server = CoreTestServer.start(sent, answers);
        // The IM session belongs to ME before the glue instance is cleared and the main looper
        // runs.
        NIMClient.getService(AuthService.class).login(new LoginInfo(ME, "token"));
        // the room's IM glue is made for the account signed in now, as at a process start (an earlier test may have made it for another)
        Field glue = IMNetEaseManager.class.getDeclaredField("sInstance");
        glue.setAccessible(true);
        glue.set(null, null);
        Clicks.allow();
        // what the application posted while starting runs first, as on a device
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        // Runs work still posted on the main looper before the screens are closed.
        shadowOf(Looper.getMainLooper()).idle();
        // Each opened screen goes through pause, stop and destroy.
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        // Runs what the screens posted while they were destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        NIMClient.getService(ChatRoomService.class).exitChatRoom(ROOM_ID);
        NIMClient.getService(AuthService.class).logout();
        // An empty account is stored so the next test does not start as ME.
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        CoreTestServer.stop(server);
        System.clearProperty(ACTIVITY_CONTEXTS);
        AppStart.end();
    }

    /**
     * Takes the next intent that `from` started, checks that it targets `type`, builds and sets up
     * that activity from it, records it for tearDown, and runs the main looper so the new screen's
     * posted work is done before it is returned.
     */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, next).setup();
        opened.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** A custom message's payload as it reaches the other device: only the text its attachment writes. */
    private static MsgAttachment wire(CustomAttachment attachment) {
        // The JSON is written once, here, so later changes to the attachment do not change what is
        // sent. The lambda ignores its boolean argument.
        String json = attachment.toJson(true);
        return send -> json;
    }

    /** The row the list's adapter makes and fills for position, as the list shows it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A holder is made and bound here, so any position gives a row, even one the list has not
        // laid out. Each call gives a new view, and a click acts on that view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static HomePartyFragmentV2 party(AVRoomActivity room) {
        // The fragment the room shows in av_room_content; findFragmentById gives null until the
        // room has added one.
        return (HomePartyFragmentV2) room.getSupportFragmentManager().findFragmentById(R.id.av_room_content);
    }

    @Test
    public void eachKindTheOtherAccountSendsShowsAsItsRowAndTheSharedRoomOpens() throws Exception {
        // the main screen, which registers the chat's rows
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // The plain activity only starts MainActivity, and open picks up the intent it started.
        MainActivity.start(launcher, "login");
        MainActivity main = open(launcher, MainActivity.class);

        // the other account shares room 1400, gives 2 of gift 31 and asks for a CP, shaped as the app writes them
        ShareAttachment share = new ShareAttachment(1005, 1);
        share.setRoomUid(14);
        share.setRoomId(ROOM_ID);
        share.setRoomNick("Tea Room");
        GiftReceiveInfo rose = new GiftReceiveInfo();
        rose.setGiftId(31);
        rose.setGiftNum(2);
        rose.setUid(1402);
        rose.setNick("Bea");
        GiftAttachment gift = new GiftAttachment(3, 31);
        gift.setUid(1402);
        gift.setGiftRecieveInfo(rose);
        CpAttachment cp = new CpAttachment(47, 1);
        cp.setUid(1402);
        cp.setRecvUid(1401);
        AuthService auth = NIMClient.getService(AuthService.class);
        MsgService messages = NIMClient.getService(MsgService.class);
        // The three messages go out from OTHER addressed to ME. finally signs ME back in even if a
        // send throws, so the chat below and tearDown run as ME.
        auth.login(new LoginInfo(OTHER, "token"));
        try {
            for (CustomAttachment a : new CustomAttachment[]{share, gift, cp}) {
                messages.sendMessage(MessageBuilder.createCustomMessage(ME, SessionTypeEnum.P2P, wire(a)), false);
            }
        } finally {
            auth.login(new LoginInfo(ME, "token"));
        }

        P2PMessageCommActivity.start(main, OTHER);
        P2PMessageCommActivity chat = open(main, P2PMessageCommActivity.class);
        RecyclerView list = chat.findViewById(com.netease.nim.uikit.R.id.messageListView);
        // Three rows in send order: share, gift, CP invite.
        assertTrue(CoreTestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        View shareRow = row(list, 0);
        assertEquals("Tea Room", ((TextView) shareRow.findViewById(R.id.tv_room_name)).getText().toString());
        assertEquals(ROOM_ID, ((TextView) shareRow.findViewById(R.id.tv_room_id)).getText().toString());
        // The gift row's number badge is drawn from gift_number_2, matching giftNum 2.
        assertEquals(R.drawable.gift_number_2, shadowOf(row(list, 1).findViewById(R.id.gift_number).getBackground()).getCreatedFromResId());
        // The CP invite sent to ME shows its agree button.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.agree).getVisibility());

        // pressing the share enters that room
        shareRow.findViewById(R.id.ll_bg).performClick();
        // The click asks /userroom/in for the share's roomUid 14.
        assertTrue(CoreTestServer.sent(sent, "/userroom/in", "roomUid=14"));
        // A one-element array, so the lambda can store the intent it finds.
        Intent[] enter = new Intent[1];
        assertTrue(CoreTestServer.await(() -> {
            // Drains every intent the chat started and keeps the one for AVRoomActivity, skipping
            // any other screen.
            for (Intent next; (next = shadowOf(chat).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && AVRoomActivity.class.getName().equals(next.getComponent().getClassName())) enter[0] = next;
            }
            return enter[0] != null;
        }));
        // Built from the found intent and added to `opened` so tearDown closes it.
        ActivityController<AVRoomActivity> entered = Robolectric.buildActivity(AVRoomActivity.class, enter[0]).setup();
        opened.add(entered);
        AVRoomActivity room = entered.get();
        // Waits until the room has added its party fragment and that fragment has a view.
        assertTrue(CoreTestServer.await(() -> party(room) != null && party(room).getView() != null));

        // a gift the other member gives in the room shows on this member's public screen
        ChatRoomService chatRoom = NIMClient.getService(ChatRoomService.class);
        // OTHER enters room 1400, sends the gift there and leaves, and finally signs ME back in.
        auth.login(new LoginInfo(OTHER, "token"));
        try {
            chatRoom.enterChatRoom(new EnterChatRoomData(ROOM_ID));
            chatRoom.sendMessage(ChatRoomMessageBuilder.createChatRoomCustomMessage(ROOM_ID, wire(gift)), false);
            chatRoom.exitChatRoom(ROOM_ID);
        } finally {
            auth.login(new LoginInfo(ME, "token"));
        }
        RoomTalkView talk = party(room).getView().findViewById(R.id.room_talk_view);
        // The adapter's live data list, so await sees messages as they arrive.
        List<TalkMessage2> shown = talk.getRoomTalkAdapter().getData();
        assertTrue(CoreTestServer.await(() -> shown.stream().anyMatch(m -> m instanceof GiftMessage)));
        // The index in the data is the adapter position row binds, so the bound row is the gift's
        // line.
        int at = shown.indexOf(shown.stream().filter(m -> m instanceof GiftMessage).findFirst().get());
        TextView line = row(talk.findViewById(R.id.room_talk_recycler), at).findViewById(R.id.talk_tv_content);
        // The line begins with the send_space string, as a gift line on the public screen is
        // written.
        assertTrue(line.getText().toString().startsWith(room.getString(R.string.send_space)));
    }

    @Test
    public void anAgencyJoinRequestShowsItsTextAndAgreeAnswersForTheApplicant() throws Exception {
        // A third account, neither ME nor OTHER, sends the request.
        String applicant = "1403";
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.start(launcher, "login");
        MainActivity main = open(launcher, MainActivity.class);

        // a third account's join request (kind 1000, second 7), shaped as the app writes it
        NotifyContentAttachment request = new NotifyContentAttachment(1000, 7);
        // Language is an inner class, so it needs the request as its enclosing instance.
        NotifyContentAttachment.Language text = request.new Language();
        text.setEn("Bea asks to join your agency");
        text.setAr("Bea asks to join your agency");
        request.setContent(text);
        // The labor user id that agreeing must send back, checked below as laborUserId=88.
        request.setLaborUserId("88");
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo(applicant, "token"));
        try {
            NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage(ME, SessionTypeEnum.P2P, wire(request)), false);
        } finally {
            auth.login(new LoginInfo(ME, "token"));
        }

        P2PMessageCommActivity.start(main, applicant);
        P2PMessageCommActivity chat = open(main, P2PMessageCommActivity.class);
        RecyclerView list = chat.findViewById(com.netease.nim.uikit.R.id.messageListView);
        assertTrue(CoreTestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // Takes the first row the list has laid out, the one the chat screen itself keeps.
        View row = RoomTestSupport.laidOut(list).getChildAt(0);
        assertEquals("Bea asks to join your agency", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.findViewById(R.id.btn_agree).performClick();
        // Agree sends /labor/confirm with the request's laborUserId and confirm=1.
        assertTrue(CoreTestServer.sent(sent, "/labor/confirm", "laborUserId=88", "confirm=1"));
        // the row takes the agency's answers while the chat is open, and no longer once it is closed
        assertEquals(1, agencyRows());
        // Closes the chat, the last screen opened, and takes it out of `opened` so tearDown does
        // not close it again.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        assertEquals(0, agencyRows());
    }

    /** The agency request rows the core hands its answers to. */
    @SuppressWarnings("unchecked")
    private static long agencyRows() throws ReflectiveOperationException {
        // Reads CoreManager's private static sClients map by reflection. Under IAgencyClient it
        // counts the entries that are MsgViewHolderInvitedJoin, and gives 0 when that key has no
        // list.
        Field clients = CoreManager.class.getDeclaredField("sClients");
        clients.setAccessible(true);
        List<Object> agency = ((Map<Class<?>, List<Object>>) clients.get(null)).get(IAgencyClient.class);
        return agency == null ? 0 : agency.stream().filter(c -> c instanceof MsgViewHolderInvitedJoin).count();
    }

    @Test
    public void aPayloadThatIsNoCustomMessageGivesNothingAndAnUnknownKindKeepsItsData() {
        // A parser made directly, with no app or IM involved.
        CustomAttachParser parser = new CustomAttachParser();
        // the IM hands over an image's payload too: the image keeps its own attachment
        assertNull(parser.parse("{\"url\":\"a.png\",\"w\":1,\"h\":1}"));
        // Kind 777 has no class of its own, so the base CustomAttachment is returned, still
        // holding its second and its data object.
        CustomAttachment unknown = (CustomAttachment) parser.parse("{\"first\":777,\"second\":2,\"data\":{\"k\":\"v\"}}");
        assertEquals(CustomAttachment.class, unknown.getClass());
        assertEquals(2, unknown.getSecond());
        assertEquals("v", unknown.getData().getString("k"));
    }

    @Test
    public void aGiftOfTheKitsKindsIsReadWithoutASecond() {
        // kinds 1008 and 1012 always read as second 1, so a message without one is not lost
        CustomAttachment gift = (CustomAttachment) new CustomAttachParser().parse("{\"first\":1008,\"data\":{\"uid\":1402}}");
        // The payload has no second field, yet 1 comes back.
        assertEquals(1, gift.getSecond());
    }
}
