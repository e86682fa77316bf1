/*
 * Checks the room profile page. setUp stores a RoomInfo with a title and notice as the current
 * room under the key "test". It also starts a mock server that accepts only the room level
 * request. The test attaches the page and expects the title and notice from the stored room,
 * placeholders for missing facts, and the level titles from the server. tearDown puts the current
 * room back to null and stops the server.
 */
package com.pelridor.selnerex.common.ui.me.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The room's profile page of the room info pager: the current room's facts and its level from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomDatumPageFragmentTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        RoomInfo room = new RoomInfo();
        room.setUid(5);
        room.setTitle("Chill corner");
        room.setRoomNotice("Be kind");
        // This is set before the page is attached, and the test expects the page to show this
        // room's title and notice right after attaching.
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the level request gets code 200, with level titles "Lv3 Cosy" and "Lv4
                // Warm". Every other path gets code 500.
                return new MockResponse().setBody(request.getPath().startsWith("/room/level/getExp")
                        ? "{\"code\":200,\"data\":{\"level\":3,\"exp\":\"50\",\"nextExp\":\"100\","
                        + "\"currentLevelTitle\":\"Lv3 Cosy\",\"nextLevelTitle\":\"Lv4 Warm\"}}"
                        : "{\"code\":500,\"message\":\"no\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the current room so the room stored in setUp is not left in place after the test.
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.stop(server);
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRoomAndTheLevelTheServerReports() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RoomDatumPageFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Chill corner", text(activity, R.id.tv_room_name_text));
        assertEquals("Be kind", text(activity, R.id.tv_announcement_text));
        // The stored room has no country, so the not_fill placeholder is expected.
        assertEquals(activity.getString(R.string.not_fill), text(activity, R.id.tv_country_text));
        // No response supplies badges, and the badge-not-found notice is expected to be visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_badge_not_found).getVisibility());
        // The level title comes from the server, so the test waits for it. The next title is then
        // read without waiting.
        assertTrue(CoreTestServer.await(() -> "Lv3 Cosy".equals(text(activity, R.id.tv_room_level_title))));
        assertEquals("Lv4 Warm", text(activity, R.id.tv_room_level_next_name));
    }
}
