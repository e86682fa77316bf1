/*
 * Opens the create-room screen for a room type flagged for custom labels and checks its label
 * page. The user's own label appears with a close icon beside an add entry that has none, and
 * closing the label sends a delete request and removes the label. One dispatcher records each
 * request as path plus body, answers the tag list and delete calls with success, and answers
 * anything else with an error.
 */
package com.pelridor.selnerex.common.ui.find.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.Clicks;
import com.pelridor.selnerex.common.ui.find.activity.CreateRoomActivity;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** CreateRoomActivity's label page for a room type that takes the user's own labels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomLabelFragmentTest {

    private MockWebServer server;
    /**
     * The dispatcher adds entries from the server's thread while await reads them on the test
     * thread, so the list is a CopyOnWriteArrayList.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        Clicks.allow();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Reading the body consumes it, so path and body are captured once into one string
                // used both for matching and for the record.
                String call = request.getPath() + " " + request.getBody().readUtf8();
                sent.add(call);
                if (call.startsWith("/room/tag/user/delete")) return new MockResponse().setBody("{\"code\":200}");
                if (call.startsWith("/room/tag/all")) {
                    // The only type is flagged isCustomTag and carries one tag, id 11 named Chill,
                    // which the test expects in the first label slot.
                    return new MockResponse().setBody("{\"code\":200,\"data\":[{\"type\":6,\"name\":\"Chat\",\"isCustomTag\":true,"
                            + "\"tagList\":[{\"id\":11,\"name\":\"Chill\",\"type\":0}]}]}");
                }
                return new MockResponse().setBody("{\"code\":500,\"message\":\"no\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    @Test
    public void theUsersLabelIsOfferedWithTheAddEntryAndDeletingItAsksTheServer() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CreateRoomActivity.start(host);
        CreateRoomActivity screen = Robolectric.buildActivity(CreateRoomActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The fragment is added only after the tag reply, and its view can appear later than the
        // fragment itself, so both must be non-null before the labels are read.
        assertTrue(CoreTestServer.await(() -> screen.getSupportFragmentManager().findFragmentByTag(CustomLabelFragment.TAG) != null
                && screen.getSupportFragmentManager().findFragmentByTag(CustomLabelFragment.TAG).getView() != null));
        ViewGroup labels = screen.getSupportFragmentManager().findFragmentByTag(CustomLabelFragment.TAG)
                .getView().findViewById(R.id.tfl_create_room_label);
        // Two children: the user's one label, plus the add entry after it.
        assertEquals(2, labels.getChildCount());
        View own = labels.getChildAt(0);
        assertEquals("Chill", ((TextView) own.findViewById(R.id.tv_select)).getText().toString());
        assertEquals(View.VISIBLE, own.findViewById(R.id.iv_close).getVisibility());
        assertEquals(View.GONE, labels.getChildAt(1).findViewById(R.id.iv_close).getVisibility());

        own.findViewById(R.id.iv_close).performClick();
        // The delete call must carry tagId=11 in its form body. The label group is then awaited to
        // drop from 2 children to 1.
        assertTrue(CoreTestServer.await(() -> sent.stream().anyMatch(s -> s.startsWith("/room/tag/user/delete") && s.contains("tagId=11"))));
        assertTrue(CoreTestServer.await(() -> labels.getChildCount() == 1));
    }
}
