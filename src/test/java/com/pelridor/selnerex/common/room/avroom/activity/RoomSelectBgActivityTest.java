/*
 * Tests the room background picker against a mock server. The dispatcher answers the
 * default-background list call with two entries and every other call with a bare code-200 success.
 * Each test opens the screen the way a caller wanting a result would: start() runs on a blank host
 * activity, the intent it recorded is recovered, and the screen is built from that intent. Whether
 * AvRoomDataManager holds a current room decides the outcome. With a room the list fills; without
 * one the screen finishes at once. tearDown clears the current room, so the next test begins
 * outside any room.
 */
package com.pelridor.selnerex.common.room.avroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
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

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class RoomSelectBgActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @NonNull
            @Override
            public MockResponse dispatch(@NonNull RecordedRequest request) {
                // Only this path prefix gets background data. Two entries with ids 11 and 12 are
                // enough to tell the server's items apart from the screen's fixed ones.
                if (request.getPath().startsWith("/roombg/listDefault")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":["
                            + "{\"roomBgId\":\"11\",\"picUrl\":\"http://localhost/a.png\"},"
                            + "{\"roomBgId\":\"12\",\"picUrl\":\"http://localhost/b.png\"}]}");
                }
                return new MockResponse().setBody("{\"code\":200}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // The current room lives in a shared manager that outlives the test, so it is reset here
        // rather than left for the next test.
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.stop(server);
    }

    /** Opened the way the room settings screen does (update mode, for a result). */
    private static RoomSelectBgActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RoomSelectBgActivity.start(host, null, true);
        // start() only asks the host to launch the screen. Reading back the recorded intent keeps
        // the extras start() set, so the built screen goes through the same setup as a real
        // launch.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(RoomSelectBgActivity.class, intent).setup().get();
    }

    @Test
    public void inARoomTheServersBackgroundsFollowTheTwoFixedItems() throws Exception {
        RoomInfo room = new RoomInfo();
        room.setRoomId(77);
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
        RoomSelectBgActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_chat_room_select_bg);
        // Two fixed items plus the server's two backgrounds give four rows. The wait covers the
        // list request finishing after setup has returned.
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() == 4));
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void outsideARoomTheScreenCloses() throws Exception {
        RoomSelectBgActivity screen = open();
        // No room is set here, and tearDown cleared any earlier one, so the screen sees no current
        // room and must already be finishing once setup completes.
        assertTrue(screen.isFinishing());
    }
}
