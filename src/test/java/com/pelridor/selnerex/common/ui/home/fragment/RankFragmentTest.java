package com.pelridor.selnerex.common.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.selnerex.common.ui.Clicks;
import com.pelridor.selnerex.common.ui.home.activity.NewRankListActivity;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

/** The rank pages the home page's rank button opens (NewRankListActivity, its rank lists and their RankFragments). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RankFragmentTest {

    private MockWebServer server;
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start(sent, new HashMap<>());
        Clicks.allow();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    /** The rank page on screen that shows its no-data view, or null. */
    private static RankFragment emptyRankPage(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof RankFragment && f.isResumed() && f.getView() != null
                    && f.getView().findViewById(R.id.llNoDataLayout).getVisibility() == View.VISIBLE) {
                return (RankFragment) f;
            }
            if (f.isAdded()) {
                RankFragment inner = emptyRankPage(f.getChildFragmentManager());
                if (inner != null) return inner;
            }
        }
        return null;
    }

    @Test
    public void aRefusedRankListShowsTheNoDataViewWhoseReloadAsksAgain() throws Exception {
        NewRankListActivity screen = ScreenWait.open(NewRankListActivity.class, NewRankListActivity::start);
        assertTrue(CoreTestServer.await(() -> emptyRankPage(screen.getSupportFragmentManager()) != null));
        RankFragment page = emptyRankPage(screen.getSupportFragmentManager());
        assertEquals(View.GONE, page.getView().findViewById(R.id.recyclerView).getVisibility());

        sent.clear();
        page.getView().findViewById(R.id.stvReload).performClick();
        assertTrue(CoreTestServer.sent(sent, "/allrank/getNewRank"));
    }
}
