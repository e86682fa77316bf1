/*
 * Hosts FindVoiceGroupFragment and MyselfFragment in a bare FragmentActivity and checks which list
 * requests they send. The Dispatcher set in setUp records every request path in sent. It answers
 * paths under /voiceGroup/list with an empty success list and every other path with code 500.
 * Tests therefore assert on the recorded query strings and on the no-data view an empty list
 * produces. The main looper is idled after the fragment is added and again in tearDown, so posted
 * UI work runs while the server is up.
 */
package com.pelridor.selnerex.common.ui.voicegroup.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelridor.selnerex.common.R;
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

/** The voice group pages: newest, recommended and followed posts, and one user's own posts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FindVoiceGroupFragmentTest {

    private MockWebServer server;
    /**
     * MockWebServer calls the dispatcher on its own threads while the test thread streams over
     * this list, so it must be a concurrent list.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                sent.add(request.getPath());
                // The empty data array is what makes each page show its no_data_text view.
                return new MockResponse().setBody(request.getPath().startsWith("/voiceGroup/list")
                        ? "{\"code\":200,\"data\":[]}" : "{\"code\":500,\"message\":\"no\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Runs main-looper tasks the test left pending before the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously. The idle that follows then runs whatever
        // it posted to the main looper.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void eachOfTheThreePagesAsksForItsListWhenShownAndAnEmptyOneSaysSo() throws Exception {
        FragmentActivity activity = host(new FindVoiceGroupFragment());
        ViewPager pages = activity.findViewById(R.id.voice_viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        // a page asks for its list when it is first shown
        String[] types = {"1", "3", "4"};
        for (int page = 0; page < types.length; page++) {
            pages.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            String type = types[page];
            // The pattern matches type as a whole query value. For example,
            // "/voiceGroup/list?type=3&pageNum=1" matches for type 3, but "type=30" would not,
            // because after the value must come either an ampersand or the end of the path.
            assertTrue("type " + type, CoreTestServer.await(() -> sent.stream().anyMatch(p ->
                    p.startsWith("/voiceGroup/list") && p.matches(".*[?&]type=" + type + "(&.*)?"))));
        }
        // The ViewPager's pages are child fragments of the first fragment in the activity's
        // manager. The test picks the NewestFragment among them.
        Fragment newest = activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewestFragment).findFirst().get();
        assertTrue(CoreTestServer.await(() -> newest.getView().findViewById(R.id.no_data_text) != null));
    }

    @Test
    public void aUsersOwnPostsAreAskedForByTheirId() throws Exception {
        // The userId argument of 77 must reach the request as queryUid=77, together with type=2.
        MyselfFragment mine = new MyselfFragment();
        Bundle args = new Bundle();
        args.putLong("userId", 77);
        mine.setArguments(args);
        host(mine);
        assertTrue(CoreTestServer.await(() -> sent.stream().anyMatch(p -> p.startsWith("/voiceGroup/list")
                && p.matches(".*[?&]type=2(&.*)?") && p.contains("queryUid=77"))));
        assertTrue(CoreTestServer.await(() -> mine.getView().findViewById(R.id.no_data_text) != null));
    }
}
