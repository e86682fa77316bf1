/*
 * Checks that the room's block list screen asks the server for the current room's blocked users
 * and shows them. Setup marks the app started, starts a local test server and sets a current room
 * with uid 5. The test queues the server's answer before opening the screen, then waits for the
 * rows. It checks the count line and the list section, and the roomUid the request carried.
 */
package com.pelridor.selnerex.common.setting.black;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import com.pelridor.selnerex.common.room.RoomTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class RoomBlackActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        RoomInfo room = new RoomInfo();
        room.setUid(5);
        // This uid 5 is what the screen sends as roomUid.
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
    }

    @After
    public void tearDown() throws Exception {
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.stop(server);
    }

    @Test
    public void theRoomsBlackListFromTheServerIsCountedAndListed() throws Exception {
        // Queued before the screen is built, because the screen asks for the list as it starts.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"list\":["
                + "{\"uid\":21,\"nick\":\"Ann\"},{\"uid\":22,\"nick\":\"Bob\"}]}}"));
        RoomBlackActivity screen = Robolectric.buildActivity(RoomBlackActivity.class).setup().get();

        RecyclerView list = screen.findViewById(R.id.room_black_recycler_view);
        // The answer arrives asynchronously; the test polls until both listed users are in the
        // adapter.
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("Blocked users: 2", ((TextView) screen.findViewById(R.id.room_tb_black_count)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.room_ll_have_black).getVisibility());
        // The first request the server took is the block-list query, which carries the room's uid
        // 5.
        assertEquals("5", server.takeRequest().getRequestUrl().queryParameter("roomUid"));
    }
}
