/*
 * Adds the live room list fragment to a bare activity while a user with uid 5 and a token is
 * signed in. It checks that a refused first page shows the tap-to-retry notice. The dispatcher
 * records each path and answers every request with a code 500 error, so the error state is the
 * only outcome the fragment can reach.
 */
package com.pelridor.selnerex.common.ui.find.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;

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

/** The find screen's live room list, which loads once a signed-in user sees it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiveRoomFragmentTest {

    private MockWebServer server;
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A uid and access token are saved because the list loads only for a signed-in user.
        // tearDown saves an empty account so later tests start signed out.
        AccountInfo account = new AccountInfo();
        account.setUid(5);
        account.setAccess_token("token");
        DemoCache.saveCurrentAccountInfo(account);
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                sent.add(request.getPath());
                // Every request gets the same refusal, whatever its path.
                return new MockResponse().setBody("{\"code\":500,\"message\":\"no\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        CoreTestServer.stop(server);
    }

    /**
     * Hosts the fragment in android.R.id.content of a plain FragmentActivity. commitNow attaches
     * the fragment at once, and the idle runs anything its start posted before the caller checks
     * it.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void refusedLiveRoomsShowTheRetryNotice() throws Exception {
        FragmentActivity activity = host(new LiveRoomFragment());
        // The first request must be page 1 of the live list, matched against the path together
        // with its query string.
        assertTrue(CoreTestServer.await(() -> sent.stream().anyMatch(p -> p.startsWith("/home/find/live") && p.contains("pageNum=1"))));
        // The notice view is looked up again on each poll because it may not exist until the error
        // is handled. contentEquals compares the text even when it is not a plain String.
        assertTrue(CoreTestServer.await(() -> activity.findViewById(R.id.no_data_text) != null
                && activity.getString(R.string.network_error_tap_to_retry)
                .contentEquals(((TextView) activity.findViewById(R.id.no_data_text)).getText())));
    }
}
