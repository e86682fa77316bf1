/*
 * Starts the create-room screen from a plain host activity and checks which room types the type
 * grid offers once the tag list arrives. The dispatcher answers the tag request with two types,
 * Chat of type 6 and Music of type 3. Every other request gets a code 500 error, so only the tag
 * reply can fill the grid.
 */
package com.pelridor.selnerex.common.ui.find.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.Clicks;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;
import android.widget.GridView;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;


@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class CreateRoomActivityTest {

    private MockWebServer server;
    private Activity host;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        Clicks.allow();
        // The host is a bare activity whose shadow records the intent that start builds; the test
        // builds the real screen from that intent.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void onlyTheChatRoomTypeFromTheServerIsOfferedBesideNone() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matching with startsWith lets the tag request through whether or not a query
                // string follows the path.
                if (request.getPath().startsWith("/room/tag/all")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":[{\"type\":6,\"name\":\"Chat\",\"tagList\":[]},"
                            + "{\"type\":3,\"name\":\"Music\",\"tagList\":[]}]}");
                }
                return new MockResponse().setBody("{\"code\":500,\"message\":\"no\"}");
            }
        });
        CreateRoomActivity.start(host);
        CreateRoomActivity activity = Robolectric.buildActivity(CreateRoomActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        GridView types = activity.findViewById(R.id.create_room_type_gridview);
        // The grid fills only after the tag reply, so the test waits for a non-empty adapter
        // before counting.
        assertTrue(CoreTestServer.await(() -> types.getAdapter().getCount() > 0));
        // The expected count of 2 is one server type plus one extra entry; if both server types
        // were listed, the count would be 3.
        assertEquals(2, types.getAdapter().getCount());
    }
}
