/*
 * Checks EmojiDialog against a MockWebServer that lists one emoji group built from the faces field
 * and accepts every send. The first test expects the two listed emojis on one page and one group
 * tab; picking the second posts its faceId with the room owner's uid 5 and closes the picker. The
 * second test swaps faces for one emoji with ableUse false and checks that a prompt appears, the
 * picker stays open and no send reaches the server. setUp sets the current room with owner uid 5
 * and tearDown clears it and stops the server.
 */
package com.pelridor.selnerex.common.room.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The room's emoji picker, opened from the room's bottom bar as RoomWorkManager.showEmojiDialog does. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class EmojiDialogTest {

    private MockWebServer server;
    /**
     * Built inside each test, after any change to faces.
     */
    private FragmentActivity room;
    /** The emoji group the server lists. */
    private String faces = "[{\"faceId\":\"11\",\"faceName\":\"smile\",\"ableUse\":true},"
            + "{\"faceId\":\"12\",\"faceName\":\"wink\",\"ableUse\":true}]";

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().equals("/face/list")) {
                    // Wraps faces as the faceVos of a single parent group, which gives one page
                    // and one group tab.
                    return new MockResponse().setBody("{\"code\":200,\"data\":[{\"faceParentId\":\"1\",\"faceParentName\":\"Basic\","
                            + "\"faceVos\":" + faces + "}]}");
                }
                if (request.getRequestUrl().encodedPath().equals("/face/send")) {
                    return new MockResponse().setBody("{\"code\":200}");
                }
                // Any other path gets a failure body.
                return new MockResponse().setBody("{\"code\":500,\"message\":\"busy\"}");
            }
        });
        RoomInfo room = new RoomInfo();
        room.setUid(5);
        // This uid is what the send body carries as roomUid.
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.stop(server);
    }

    @Test
    public void theServersEmojisAreOfferedAndAPickedOneIsSentToTheRoom() throws Exception {
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EmojiDialog dialog = new EmojiDialog(room);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        ViewPager pages = dialog.findViewById(R.id.vg_emoji_page);
        // The list arrives after show returns, so the pager's adapter is awaited; a count of 1
        // matches the single group.
        assertTrue(CoreTestServer.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1));
        // Each page is the RecyclerView of one group's emojis.
        RecyclerView firstGroup = (RecyclerView) pages.getChildAt(0);
        assertNotNull(firstGroup);
        // Two faces in the group give two items.
        assertEquals(2, firstGroup.getAdapter().getItemCount());
        RecyclerView groups = dialog.findViewById(R.id.rv_emoji_group_list);
        assertEquals(1, groups.getAdapter().getItemCount());

        firstGroup.measure(0, 0);
        // Without a measure and a layout the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null; 480 by 400 is enough room for both items.
        firstGroup.layout(0, 0, 480, 400);
        // Position 1 is the second face, faceId 12.
        firstGroup.findViewHolderForAdapterPosition(1).itemView.performClick();
        RecordedRequest sent = RoomTestSupport.request(server, "/face/send");
        assertNotNull(sent);
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("faceId=12"));
        assertTrue(body, body.contains("roomUid=5"));
        // A sent emoji closes the picker.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anEmojiForHigherNoblesIsNotSentButOffersTheNobleRanks() throws Exception {
        // A single locked face that names noble level 2, set before the dialog asks the server.
        faces = "[{\"faceId\":\"21\",\"faceName\":\"crown\",\"ableUse\":false,\"leftNobleLevel\":2}]";
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EmojiDialog dialog = new EmojiDialog(room);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = dialog.findViewById(R.id.vg_emoji_page);
        assertTrue(CoreTestServer.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1));
        RecyclerView group = (RecyclerView) pages.getChildAt(0);
        group.measure(0, 0);
        group.layout(0, 0, 480, 400);
        group.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt shows the get_earl_to_use message.
        assertEquals(room.getString(R.string.get_earl_to_use), ((TextView) prompt.findViewById(R.id.tv_msg)).getText().toString());
        assertTrue(dialog.isShowing());
        // The locked face sends nothing and leaves the picker open.
        assertNull(RoomTestSupport.request(server, "/face/send"));
    }
}
