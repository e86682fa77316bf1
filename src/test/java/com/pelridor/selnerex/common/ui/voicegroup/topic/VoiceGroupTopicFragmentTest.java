/*
 * Hosts VoiceGroupTopicFragment for topic 8 in a bare FragmentActivity and checks its list
 * request, its retry notice and its post clicks. The dispatcher records every path in sent and
 * answers /voiceGroup/list with the current value of list. Every other path gets code 500. list
 * starts as a refusal, and a test replaces it before calling open when it needs posts. open builds
 * the fragment with the same topicId argument the topic activity would give it.
 */
package com.pelridor.selnerex.common.ui.voicegroup.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.voicegroup.VoiceGroupDetailActivity;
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

/**
 * The post list of a topic page, hosted with the arguments VoiceGroupWithTopicActivity gives it (the activity
 * itself lays out without end here: its app bar's offset listener changes the window flags on every layout).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VoiceGroupTopicFragmentTest {

    private MockWebServer server;
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Written on the test thread and read on the server's dispatcher thread, hence volatile. The
     * default body is a code 500 refusal.
     */
    private volatile String list = "{\"code\":500,\"message\":\"no\"}";

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                sent.add(request.getPath());
                return new MockResponse().setBody(request.getPath().startsWith("/voiceGroup/list")
                        ? list : "{\"code\":500,\"message\":\"no\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    private static FragmentActivity open() {
        VoiceGroupTopicFragment fragment = new VoiceGroupTopicFragment();
        Bundle args = new Bundle();
        args.putLong("topicId", 8);
        fragment.setArguments(args);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Lets the fragment's posted start-up work, including its first list request, run before
        // the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theTopicsPostsAreAskedForAndARefusalShowsTheRetryNotice() throws Exception {
        FragmentActivity screen = open();
        // The first request must ask for type 5, topic 8 and page 1.
        assertTrue(CoreTestServer.await(() -> sent.stream().anyMatch(p ->
                p.startsWith("/voiceGroup/list") && p.contains("type=5") && p.contains("topicId=8") && p.contains("pageNum=1"))));
        // With the default refusal, the no-data view must carry the network_error_tap_to_retry
        // string.
        assertTrue(CoreTestServer.await(() -> screen.findViewById(R.id.no_data_text) != null
                && screen.getString(R.string.network_error_tap_to_retry)
                .contentEquals(((TextView) screen.findViewById(R.id.no_data_text)).getText())));
    }

    @Test
    public void aPostOfTheTopicOpensItsDetail() throws Exception {
        // One post, id 42, replaces the refusal before the screen is opened, so the first list
        // request receives it.
        list = "{\"code\":200,\"data\":[{\"id\":42,\"uid\":5,\"nick\":\"Ann\",\"context\":\"Hello\"}]}";
        FragmentActivity screen = open();
        RecyclerView posts = screen.findViewById(R.id.recycler_view);
        assertTrue(CoreTestServer.await(() -> posts.getAdapter().getItemCount() > 0));
        // A measure spec of 0 is UNSPECIFIED with size 0. Together with the layout call, this
        // creates the first row's view so getChildAt(0) is not null.
        posts.measure(0, 0);
        posts.layout(0, 0, 1080, 1920);
        // Clicking the first post must start the detail screen from the hosting activity.
        posts.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VoiceGroupDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
