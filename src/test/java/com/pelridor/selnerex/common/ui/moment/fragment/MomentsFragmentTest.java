/*
 * Tests for MomentsFragment, hosted in a bare FragmentActivity, with a mock server whose
 * dispatcher records each request path in sent. setUp's dispatcher allows posting on
 * /moment/canPost, returns an empty followed list and answers every other path with code 500;
 * asked polls sent for a path prefix. The tests check that both pages load and the empty followed
 * list shows its notice, that the publish icon asks canPost before starting PublishMomentActivity,
 * and that a followed moment's like count is shortened.
 */
package com.pelridor.selnerex.common.ui.moment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.selnerex.common.ui.moment.activity.PublishMomentActivity;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The moments tabs (popular and followed moments) and their publish button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MomentsFragmentTest {

    private MockWebServer server;
    /**
     * A CopyOnWriteArrayList, because the dispatcher adds paths on the server's thread while asked
     * reads them on the test thread.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        // the last shown tab is kept across starts; a new install starts on the first
        PrefsConfig.getDefault(RuntimeEnvironment.getApplication()).putInt("moment_tab_index", 0);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path is recorded before the reply is chosen, so even requests answered
                // with 500 count as asked.
                sent.add(request.getPath());
                String path = request.getPath();
                return new MockResponse().setBody(path.startsWith("/moment/canPost") ? "{\"code\":200,\"data\":true}"
                        : path.startsWith("/moment/follow/list") ? "{\"code\":200,\"data\":{\"list\":[],\"hasMore\":false}}"
                        : "{\"code\":500,\"message\":\"no\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Queued main-thread work runs before the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    private boolean asked(String path) throws InterruptedException {
        // Matching by prefix ignores the query string, so any parameters pass.
        return CoreTestServer.await(() -> sent.stream().anyMatch(p -> p.startsWith(path)));
    }

    @Test
    public void bothTabsAskForTheirMomentsAndAnEmptyFollowListShowsTheEmptyNotice() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MomentsFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = activity.findViewById(R.id.main_viewpager);
        // There are two pages, and index 0 is shown because setUp reset the kept tab index.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());

        // The recommend list is answered with 500; only that the request was made is checked.
        assertTrue(asked("/moment/recommend/list"));
        assertTrue(asked("/moment/follow/list"));
        // The followed page is a child fragment of the hosted MomentsFragment, found by type among
        // its children; its root view holds the empty text and the list.
        View follow = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof FollowMomentFragment).findFirst().get().getView();
        assertTrue(CoreTestServer.await(() -> follow.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE));
        // The list is hidden with INVISIBLE, not GONE, while the empty text shows.
        assertEquals(View.INVISIBLE, follow.findViewById(R.id.rv_room_list).getVisibility());
    }

    @Test
    public void thePublishButtonOpensTheEditorWhenTheServerAllowsAPost() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MomentsFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.icon_home_mine_create_2).performClick();
        assertTrue(asked("/moment/canPost"));
        // The editor starts only after the canPost reply arrives, so the intent is taken through
        // ScreenWait instead of being read at once.
        Intent next = ScreenWait.nextStarted(activity);
        assertEquals(PublishMomentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFollowedMomentShowsItsLikeCountShortened() throws Exception {
        // This dispatcher replaces setUp's: it records nothing in sent and answers canPost with
        // 500 as well.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().startsWith("/moment/follow/list")
                        ? "{\"code\":200,\"data\":{\"list\":[{\"userInfo\":{\"uid\":5,\"nick\":\"Ann\"},"
                        + "\"momentInfo\":{\"id\":31,\"uid\":5,\"content\":\"hello\",\"momentType\":1,\"likeNum\":2300}}],"
                        + "\"hasMore\":false}}"
                        : "{\"code\":500,\"message\":\"no\"}");
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MomentsFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View follow = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof FollowMomentFragment).findFirst().get().getView();

        // The like button exists only once the followed row is bound, so the test waits for it.
        assertTrue(CoreTestServer.await(() -> follow.findViewById(R.id.tv_like_btn) != null));
        // likeNum 2300 shows as 2.3K, that is 2300 divided by 1000 with one decimal.
        assertEquals("2.3K", ((TextView) follow.findViewById(R.id.tv_like_btn)).getText().toString());
    }
}
