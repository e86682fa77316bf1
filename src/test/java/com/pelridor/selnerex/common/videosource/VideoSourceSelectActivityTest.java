/*
 * Runs VideoSourceSelectActivity against the core test server with a current room of uid 808. The
 * room is set in setUp and cleared in tearDown. The screen is launched through its companion start
 * so its extras are built as in the app, then rebuilt from the captured intent. Replies are queued
 * in the order the screen asks for them: first the source list, then the open call. One test
 * checks the list, the preset check, the submit request and the finish. The other checks that a
 * refused list leaves submit off and closes the screen.
 */
package com.pelridor.selnerex.common.videosource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.event.ChoiceRecyclerView;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.videosource.BaseVideoSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The room owner's video source picker (opened from the room's work manager). */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class VideoSourceSelectActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The screen's requests reach this server, as takeRequest below shows.
        server = CoreTestServer.start();
        RoomInfo room = new RoomInfo();
        room.setUid(808L);
        // The list request must carry this room uid, 808.
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
    }

    @After
    public void tearDown() throws Exception {
        // Clears the current room so it does not carry into other tests.
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.stop(server);
    }

    /**
     * Launches through the companion so the preset goes into the intent as the app puts it. The
     * activity is then built from that captured intent.
     */
    private static VideoSourceSelectActivity open(BaseVideoSource preset) {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        VideoSourceSelectActivity.Companion.start(host, preset);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(VideoSourceSelectActivity.class, intent).setup().get();
    }

    /**
     * Joins the path (with any query) and the form body with '&' and URL-decodes the result. This
     * lets a check find "name=value" whether it was sent in the URL or the body, e.g.
     * "/api/video/source/open?...&videoSourceId=12".
     */
    private static String body(RecordedRequest request) throws Exception {
        return URLDecoder.decode(request.getPath() + "&" + request.getBody().readUtf8(), "UTF-8");
    }

    @Test
    public void theRoomsSourcesListWithThePresetCheckedAndSubmitOpensIt() throws Exception {
        // The list reply holds ids 11 and 12; the second queued reply answers the open call.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"list\":["
                + "{\"id\":\"11\",\"name\":\"Cartoons\"},{\"id\":\"12\",\"name\":\"Football\"}]}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        BaseVideoSource preset = new BaseVideoSource();
        preset.setId("12");
        VideoSourceSelectActivity screen = open(preset);
        ChoiceRecyclerView list = screen.findViewById(R.id.recyclerView);
        View submit = screen.findViewById(R.id.submit);
        // Polls until both sources are bound, since the list arrives off the main thread.
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() == 2));
        assertTrue(body(server.takeRequest(5, TimeUnit.SECONDS)).contains("roomUid=808"));
        assertEquals("Football", list.getItem(1).getText());
        // The preset id "12" matches the second item, so position 1 alone is checked.
        assertEquals(Collections.singletonList(1), list.getCheckedPositions());
        // Submit is on once an item is checked; with nothing checked, as in the refused case, it
        // stays off.
        assertTrue(submit.isEnabled());

        submit.performClick();
        String open = body(server.takeRequest(5, TimeUnit.SECONDS));
        // The decoded request is the assertion message, so a failure shows what was actually sent;
        // it must hit the open path with the checked item's id, 12.
        assertTrue(open, open.startsWith("/api/video/source/open") && open.contains("videoSourceId=12"));
        assertTrue(CoreTestServer.await(screen::isFinishing));
    }

    @Test
    public void aRefusedListClosesTheScreen() throws Exception {
        // The refusal is in the JSON code (500) while the HTTP status stays 200.
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"message\":\"not your room\"}"));
        VideoSourceSelectActivity screen = open(null);
        // A null preset leaves nothing checked, so submit starts off.
        assertFalse(screen.findViewById(R.id.submit).isEnabled());
        assertTrue(CoreTestServer.await(screen::isFinishing));
    }
}
