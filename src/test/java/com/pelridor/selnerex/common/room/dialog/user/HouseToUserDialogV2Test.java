/*
 * Exercises HouseToUserDialogV2, the user card for room member "9", against a MockWebServer whose
 * dispatcher answers the user-info and follow-state paths and fails every other path with code
 * 500. setUp sets the current room, owner uid 5 and room id 77, in AvRoomDataManager under the
 * "test" key, and tearDown clears it and stops the server. showCard repeats how the room opens the
 * card: it asks the user core for the follow state first, then calls init and setMyRoleType and
 * attaches a listener proxy that logs each callback as its method name and arguments into clicks.
 * The tests then read the card's views, the requests the server recorded and those clicks.
 */
package com.pelridor.selnerex.common.room.dialog.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.selnerex.common.room.callback.ClickAvatarListener;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.me.user.dialog.UnFollowDialog;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The room's user card, opened on a member as RoomWorkManager.showUserInfo does. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class HouseToUserDialogV2Test {

    /**
     * Started per test by CoreTestServer.start and stopped in tearDown.
     */
    private MockWebServer server;
    /**
     * Each entry is a callback name followed by its arguments, so "sendGift" with no arguments is
     * a one-element list.
     */
    private final List<List<Object>> clicks = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the encoded path decides the answer; query parameters such as queryUid are
                // ignored here.
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/user/center/get")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":9,\"nick\":\"Mia\",\"selnerexNo\":4321,\"lightNum\":3,\"giftNum\":12}}");
                }
                if (path.equals("/fans/islike")) {
                    // A true follow state is what later turns the follow button's text into
                    // "Fans".
                    return new MockResponse().setBody("{\"code\":200,\"data\":true}");
                }
                // Any other path, including the unfollow call "/fans/like", gets a failure body;
                // tests only check that such requests were sent.
                return new MockResponse().setBody("{\"code\":500,\"message\":\"busy\"}");
            }
        });
        RoomInfo room = new RoomInfo();
        room.setUid(5);
        room.setRoomId(77);
        // Set under the "test" key and cleared with null under the same key in tearDown.
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the room so later tests do not find room 77 still current.
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.stop(server);
    }

    private HouseToUserDialogV2 showCard(int myRoleType, boolean isSelf) {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatRoomMember member = new ChatRoomMember();
        member.setAccount("9");
        member.setNick("Mia");
        member.setRoomId("77");
        // RoomWorkManager asks for the follow state, then builds the card
        CoreManager.getCore(IUserCore.class).getCheckAttention(9);
        HouseToUserDialogV2 dialog = new HouseToUserDialogV2(new DialogManager(room));
        // RoomWorkManager: init(target, micInfo, roomUid, micInfo != null, isSelf, true)
        dialog.init(member, null, 0, false, isSelf, true);
        // Role 0 is a plain viewer in these tests; 4 is the role that shows the owner's moderation
        // row.
        dialog.setMyRoleType(myRoleType);
        dialog.setListener((ClickAvatarListener) Proxy.newProxyInstance(ClickAvatarListener.class.getClassLoader(),
                new Class<?>[]{ClickAvatarListener.class}, (proxy, method, args) -> {
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    // A method without parameters gets null args, hence the check.
                    if (args != null) call.addAll(Arrays.asList(args));
                    clicks.add(call);
                    return null;
                }));
        dialog.show(room);
        // Runs the fragment transaction so getView is not null.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void anotherUsersCardShowsTheMemberAndItsGiftButtonHandsOverToTheRoom() throws Exception {
        HouseToUserDialogV2 dialog = showCard(0, false);
        View card = dialog.getView();
        assertNotNull(card);
        assertEquals("Mia", ((TextView) card.findViewById(R.id.user_name)).getText().toString());
        RecordedRequest info = RoomTestSupport.request(server, "/user/center/get");
        // The card asks for the member given to init, uid 9.
        assertEquals("9", info.getRequestUrl().queryParameter("queryUid"));
        // the server's follow state turns the follow button into "following"
        TextView follow = card.findViewById(R.id.line_follow).findViewById(R.id.tv_user_follow);
        // The follow answer arrives later, so the label is awaited instead of read once.
        assertTrue(CoreTestServer.await(() -> "Fans".equals(follow.getText().toString())));
        // Role 0 hides the moderation row.
        assertEquals(View.GONE, card.findViewById(R.id.ll_ow_operation).getVisibility());

        card.findViewById(R.id.line_send_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.<Object>asList("sendGift"), clicks.get(0));
        // The gift button hands over to the room listener and removes the card.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aFollowedUsersFollowButtonAsksToStopFollowingAndUnfollows() throws Exception {
        HouseToUserDialogV2 dialog = showCard(0, false);
        View follow = dialog.getView().findViewById(R.id.line_follow);
        TextView followText = follow.findViewById(R.id.tv_user_follow);
        assertTrue(CoreTestServer.await(() -> "Fans".equals(followText.getText().toString())));
        // a tap reaches the button only while it is enabled
        assertTrue(follow.isEnabled());
        follow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is a child fragment of the card, not of the activity.
        UnFollowDialog confirm = RoomTestSupport.shown(dialog.getChildFragmentManager(), UnFollowDialog.class);
        assertNotNull(confirm);
        assertEquals("Stop following?", ((TextView) confirm.getView().findViewById(R.id.text_des1)).getText().toString());

        confirm.getView().findViewById(R.id.text_confirm).performClick();
        RecordedRequest unfollow = RoomTestSupport.request(server, "/fans/like");
        assertNotNull(unfollow);
        // Query and form body are joined so the check passes wherever the parameters travel.
        String sent = unfollow.getRequestUrl().query() + "&" + unfollow.getBody().readUtf8();
        // type=2 with likedUid=9 is the unfollow call for this member.
        assertTrue(sent, sent.contains("type=2") && sent.contains("likedUid=9"));
    }

    @Test
    public void theMentionButtonHandsTheUidAndNickToTheRoomAndCloses() {
        HouseToUserDialogV2 dialog = showCard(0, false);
        dialog.getView().findViewById(R.id.line_at_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The uid reaches the listener as a long, 9L, together with the member's nick.
        assertEquals(Arrays.<Object>asList("atUser", 9L, "Mia"), clicks.get(0));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void tappingTheUserIdSaysItIsCopiedInALongToast() {
        HouseToUserDialogV2 dialog = showCard(0, false);
        dialog.getView().findViewById(R.id.tv_user_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Badge ID copied", ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString());
        // The copy message uses a long toast, not a short one.
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }

    @Test
    public void theOwnerSeesTheModerationRowAndCanPutTheUserOut() {
        HouseToUserDialogV2 dialog = showCard(4, false);
        View card = dialog.getView();
        ViewGroup rows = card.findViewById(R.id.ll_ow_operation);
        assertEquals(View.VISIBLE, rows.getVisibility());
        // the member sits on no seat: no leave or mute
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every child of the row is read as a TextView, and only visible ones are kept, in
            // layout order.
            if (rows.getChildAt(i).getVisibility() == View.VISIBLE) shown.add(((TextView) rows.getChildAt(i)).getText().toString());
        }
        // With no seat, exactly these three actions remain, in this order.
        assertEquals(Arrays.asList("Set role", "Invite", "Kick out"), shown);
        // line_licked_out is the kick-out button of the row.
        card.findViewById(R.id.line_licked_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.<Object>asList("kickedOut"), clicks.get(0));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theUsersOwnCardOffersNeitherReportNorGiftNorFollow() {
        // The own card with role 4, to show that isSelf hides the moderation row even for the
        // owner's role.
        HouseToUserDialogV2 dialog = showCard(4, true);
        View card = dialog.getView();
        assertEquals("Mia", ((TextView) card.findViewById(R.id.user_name)).getText().toString());
        // Report is INVISIBLE, keeping its space, while the other entries are GONE.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.line_report).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.line_send_gift).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.line_follow).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ll_ow_operation).getVisibility());
    }

    @Test
    public void theReportButtonOpensTheReportAndBlockRows() {
        HouseToUserDialogV2 dialog = showCard(0, false);
        dialog.getView().findViewById(R.id.line_report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The report popup is a plain Dialog, found as the last one shown.
        Dialog report = ShadowDialog.getLatestDialog();
        assertEquals("Report", ((TextView) report.findViewById(R.id.popup_report_tv_report)).getText().toString());
        assertEquals("Block", ((TextView) report.findViewById(R.id.popup_report_tv_block)).getText().toString());
    }
}
