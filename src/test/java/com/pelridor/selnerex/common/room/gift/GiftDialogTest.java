/*
 * Tests GiftDialog, the gift panel, both on its own for one user and opened from a running
 * AVRoomActivity. setUp marks the app started, sets BasicConfig, saves account uid 5 and starts a
 * CoreTestServer that answers from answers and records into sent; both are concurrent collections
 * because the server's threads use them while the test changes them. The room test logs uid 2002
 * onto seat 2 of room 77 through the NIM services, enters as uid 5, starts the room and waits for
 * the seat, the gift panel and the wallet before picking a gift and checking the send. tearDown
 * undoes the room only when a room test built one, then resets the account and stops the server.
 */
package com.pelridor.selnerex.common.room.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.bean.GiftInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.AVRoomActivity;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.room.avroom.fragment.HomePartyFragmentV2;
import com.pelridor.selnerex.common.room.gift.box.GiftSelectUserView;
import com.pelridor.selnerex.common.room.gift.dialog.OnGiftDialogBtnClickListener;
import com.pelridor.selnerex.common.room.talk.manager.TalkFactoryInit;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.gift.GiftCoreImpl;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;

import com.pelridor.selnerex.common.room.RoomTestSupport;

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
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class GiftDialogTest {

    /**
     * Requests the server recorded, searched by CoreTestServer.sent.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Response bodies keyed by a path or by query text such as "queryUid=5"; an entry can be
     * replaced mid-test, as the wallet is after a send.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Only the room test sets this; null tells tearDown there is no room to undo.
     */
    private ActivityController<AVRoomActivity> room;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        BasicConfig.INSTANCE.init(RuntimeEnvironment.getApplication());
        AccountInfo account = new AccountInfo();
        account.setUid(5);
        // Uid 5 becomes the current account, which the wallet query carries as uid=5.
        DemoCache.saveCurrentAccountInfo(account);
        // Default wallet of 100 gold for every test.
        answers.put("/purse/query", "{\"code\":200,\"data\":{\"uid\":5,\"goldNum\":100}}");
        server = CoreTestServer.start(sent, answers);
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        if (room != null) {
            // Steps the room activity down through its lifecycle, then lets posted work run.
            room.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            // seat 2 is free again for the room tests after this one
            NIMClient.getService(ChatRoomService.class).pollQueue("77", "2");
            // Leaves room 77 and logs out, so the next test does not start inside this room.
            NIMClient.getService(ChatRoomService.class).exitChatRoom("77");
            NIMClient.getService(AuthService.class).logout();
            // Clears the current room under the same "test" key used elsewhere.
            AvRoomDataManager.get().clearCurrentRoomInfo("test");
        }
        // An empty account replaces uid 5.
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        CoreTestServer.stop(server);
    }

    @Test
    public void theGiftPanelForAUserAsksForTheWalletAndItsDismissAreaClosesIt() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the room's user card opens it this way (ButtonItemFactory.showGiftDialog)
        GiftDialog dialog = new GiftDialog(host, 9);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        RecordedRequest wallet = RoomTestSupport.request(server, "/purse/query");
        // The wallet request is made on show, for the saved account.
        assertEquals("5", wallet.getRequestUrl().queryParameter("uid"));

        dialog.findViewById(R.id.v_gift_dismiss).performClick();
        // The dismiss area closes the panel.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theRoomOwnerSendsAGiftToTheUserOnASeat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Answers for everything the room asks on entering, set before the room starts.
        answers.put("/room/get", "{\"code\":200,\"data\":{\"uid\":5,\"roomId\":77,\"title\":\"Night talk\"}}");
        answers.put("/team/getMyRoleInRoom", "{\"code\":200,\"data\":{\"uid\":\"5\"}}");
        answers.put("/room/isFollowRoom", "{\"code\":200,\"data\":false}");
        answers.put("/user/center/get", "{\"code\":200,\"data\":{\"uid\":5,\"nick\":\"Sam\"}}");
        // Two gifts: Kiss, id 30 at 5 gold with no effect, and Rose, id 31 at 10 gold with an
        // effect.
        answers.put("/gift/panel/list", "{\"code\":200,\"data\":{\"goldNum\":100,\"tags\":[{\"tagId\":1,\"tagName\":\"Hot\","
                + "\"gifts\":[{\"giftId\":30,\"giftName\":\"Kiss\",\"goldPrice\":5,\"hasEffect\":false},"
                + "{\"giftId\":31,\"giftName\":\"Rose\",\"goldPrice\":10,\"hasEffect\":true}]}]}}");
        answers.put("/gift/gold/send", "{\"code\":200,\"data\":{\"useGiftPurseGold\":5}}");
        answers.put("/userroom/out", "{\"code\":200}");
        // the panel is asked for again at once, as in a new process
        Field panelAsked = GiftCoreImpl.class.getDeclaredField("mRefreshGiftPanelInfoTime");
        panelAsked.setAccessible(true);
        // The field is static, hence the null target; 0 makes the last panel request look long
        // past.
        panelAsked.setLong(null, 0);
        // the room's message kinds, as the app's start registers them (the room notices show on entering)
        TalkFactoryInit.init();
        // No stored login is given; the logins below are explicit.
        NIMClient.init(app, null, new SDKOptions());
        // the IM glue and the room view's bus listener are made for this room, as at a process start
        RoomTestSupport.newRoomGlue();
        // Any room left from before is cleared before entering.
        AvRoomDataManager.get().clearCurrentRoomInfo("test");
        // account 2002 sits on seat 2
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo("2002", "token"));
        ChatRoomService chat = NIMClient.getService(ChatRoomService.class);
        chat.enterChatRoom(new EnterChatRoomData("77"));
        // The seat entry points its avatar at the mock server, so loading it stays inside the
        // test.
        chat.updateQueue("77", "2", "{\"uid\":\"2002\",\"nick\":\"Bea\",\"avatar\":\"" + server.url("/bea.png") + "\"}");
        // Switches to the room owner, uid 5, after 2002 has taken the seat.
        auth.login(new LoginInfo("5", "token"));
        // Waits until the owner's info answer from "/user/center/get" is cached.
        assertTrue(CoreTestServer.await(() -> CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(5) != null));

        RoomConstant.start(app, 5);
        // Robolectric does not launch the started activity, so its intent is caught here and built
        // by hand.
        Intent intent = shadowOf(app).getNextStartedActivity();
        room = Robolectric.buildActivity(AVRoomActivity.class, intent);
        AVRoomActivity screen = room.setup().get();
        // The room is ready once its party fragment has a view, seat 2 has a member, the panel is
        // valid and the wallet is known.
        assertTrue(CoreTestServer.await(() -> {
            HomePartyFragmentV2 party = (HomePartyFragmentV2) screen.getSupportFragmentManager().findFragmentById(R.id.av_room_content);
            return party != null && party.getView() != null && AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(2) != null
                    && AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(2).getChatRoomMember() != null
                    && CoreManager.getCore(IGiftCore.class).getGiftPanelInfosByFrom(0).isValid()
                    && CoreManager.getCore(IPayCore.class).getCurrentWalletInfo() != null;
        }));

        screen.findViewById(R.id.image_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The gift button opens the dialog as the most recent Dialog.
        GiftDialog dialog = (GiftDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the panel shows the gifts and the avatar of the user on the seat, picked for the gift
        assertTrue(CoreTestServer.await(() -> rows(dialog, R.id.gift_box_recyclerview) == 2 && rows(dialog, R.id.gift_rv_user_list) == 1));
        GiftSelectUserView recipients = dialog.findViewById(R.id.gift_select_user_view);
        assertEquals(2002, recipients.getMultiSelectDataList().get(0).getUid());
        // the Rose, whose effect is not downloaded yet: its row is redrawn as downloading at the next layout; then the Kiss
        RecyclerView gifts = dialog.findViewById(R.id.gift_box_recyclerview);
        // Rose is index 1 and Kiss index 0; the later pick, Kiss, is the one sent.
        gifts.getChildAt(1).performClick();
        RoomTestSupport.laidOut(gifts).getChildAt(0).performClick();
        // the server's wallet after the send
        answers.put("/purse/query", "{\"code\":200,\"data\":{\"uid\":5,\"goldNum\":95}}");
        dialog.findViewById(R.id.btn_send).performClick();
        // The send carries Kiss's id 30, the seat user 2002 and a count of 1.
        assertTrue(CoreTestServer.sent(sent, "/gift/gold/send", "giftId=30", "recvUids=2002", "giftNum=1"));
        // The refreshed wallet shows 95, that is 100 minus Kiss's price of 5.
        assertTrue(CoreTestServer.await(() -> CoreManager.getCore(IPayCore.class).getCurrentWalletInfo().getGoldNum() == 95));
    }

    @Test
    public void aGiftForOneUserStaysForThatUserWhenAnotherUsersInfoArrives() throws Exception {
        // Keyed by query text, so each uid gets its own info answer on the same path.
        answers.put("queryUid=5", "{\"code\":200,\"data\":{\"uid\":5,\"nick\":\"Sam\"}}");
        answers.put("queryUid=12", "{\"code\":200,\"data\":{\"uid\":12,\"nick\":\"Lea\"}}");
        // A panel of one gift, so a single row shows.
        answers.put("/gift/panel/list", "{\"code\":200,\"data\":{\"goldNum\":100,\"tags\":[{\"tagId\":1,\"tagName\":\"Hot\","
                + "\"gifts\":[{\"giftId\":30,\"giftName\":\"Kiss\",\"goldPrice\":5,\"hasEffect\":false}]}]}}");
        Field panelAsked = GiftCoreImpl.class.getDeclaredField("mRefreshGiftPanelInfoTime");
        panelAsked.setAccessible(true);
        // Same reset as in the room test, so the core asks for this panel again.
        panelAsked.setLong(null, 0);
        IUserCore users = CoreManager.getCore(IUserCore.class);
        users.requestUserInfo(5);
        // the gift panel is loaded before, as on entering a room
        CoreManager.getCore(IGiftCore.class).refreshGiftAll();
        CoreManager.getCore(IPayCore.class).getWalletInfoOfSelf();
        // (the panel of one gift, not an earlier test's panel still held by the gift core)
        assertTrue(CoreTestServer.await(() -> users.getCacheUserInfoByUid(5) != null
                && CoreManager.getCore(IGiftCore.class).getGiftPanelInfosByFrom(0).isValid()
                && CoreManager.getCore(IGiftCore.class).getGiftPanelInfosByFrom(0).getTags().get(0).getGifts().size() == 1
                && CoreManager.getCore(IPayCore.class).getCurrentWalletInfo() != null));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Long> receivers = new CopyOnWriteArrayList<>();
        // the room's user card opens it this way (ButtonItemFactory.showGiftDialog)
        GiftDialog dialog = new GiftDialog(host, 9);
        // Both overloads record, so the check holds whether one target or a list is sent.
        dialog.setGiftDialogBtnClickListener(new OnGiftDialogBtnClickListener() {
            @Override
            public void onSendGiftBtnClick(GiftInfo giftInfo, long targetUid, int giftNum, int sendType, int clickType, String comboId) {
                receivers.add(targetUid);
            }

            @Override
            public void onSendGiftBtnClick(GiftInfo giftInfo, List<Long> targetUids, int giftNum, int sendType, int clickType, String comboId) {
                receivers.addAll(targetUids);
            }
        });
        dialog.show();
        // The dialog is ready once its single gift row is drawn.
        assertTrue(CoreTestServer.await(() -> rows(dialog, R.id.gift_box_recyclerview) == 1));
        // meanwhile the room asks for another member's info
        users.requestUserInfo(12);
        assertTrue(CoreTestServer.await(() -> users.getCacheUserInfoByUid(12) != null));

        RecyclerView gifts = dialog.findViewById(R.id.gift_box_recyclerview);
        RoomTestSupport.laidOut(gifts).getChildAt(0).performClick();
        dialog.findViewById(R.id.btn_send).performClick();
        // the send runs 100 ms after the press
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(CoreTestServer.await(() -> !receivers.isEmpty()));
        // Exactly uid 9, the target given to the constructor, receives the gift, not 5 or 12.
        assertEquals(Arrays.asList(9L), receivers);
    }

    /** The rows list id of the dialog draws (0 while it has no pages or width). */
    private static int rows(GiftDialog dialog, int id) {
        RecyclerView list = dialog.findViewById(id);
        // A list not found counts as 0 rows.
        return list == null ? 0 : list.getChildCount();
    }
}
