/*
 * Opens NewRankListActivity on rank type 2 against a server that answers every request with HTTP
 * 500. It checks that the open rank page asks /allrank/getNewRank for 30 entries and then shows
 * its no-data layout. anyRankPageShowsNoData searches the activity's fragment manager and,
 * recursively, the child manager of every added fragment, because the rank pages sit nested inside
 * other fragments.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.Clicks;
import com.pelridor.selnerex.common.ui.home.activity.NewRankListActivity;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

/** The rank list pages inside NewRankListActivity (NewRankListActivity.start). */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class NewRoomRankListFragmentTest {

    private MockWebServer server;
    /** "path body" of each request; every one is refused (HTTP 500). */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The empty map gives no path a canned answer.
        server = CoreTestServer.start(sent, Collections.emptyMap());
        Clicks.allow();
    }

    @After
    public void tearDown() throws Exception {
        // Drains posted work before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    private static boolean anyRankPageShowsNoData(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // Only RankFragment pages whose view exists can show the no-data layout.
            if (f instanceof RankFragment && f.getView() != null) {
                View none = f.getView().findViewById(R.id.llNoDataLayout);
                if (none != null && none.getVisibility() == View.VISIBLE) return true;
            }
            // Child managers are read only from added fragments.
            if (f.isAdded() && anyRankPageShowsNoData(f.getChildFragmentManager())) return true;
        }
        return false;
    }

    @Test
    public void theOpenedRankPageAsksForItsRankAndShowsTheNoDataStateWhenRefused() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewRankListActivity.start(host, 2);
        NewRankListActivity screen = Robolectric.buildActivity(NewRankListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Looks through the recorded requests for one with this path and page size.
        assertTrue(CoreTestServer.sent(sent, "/allrank/getNewRank", "pageSize=30"));
        // The refusal arrives asynchronously, so the search is polled until some page shows no
        // data.
        assertTrue(CoreTestServer.await(() -> anyRankPageShowsNoData(screen.getSupportFragmentManager())));
    }
}
