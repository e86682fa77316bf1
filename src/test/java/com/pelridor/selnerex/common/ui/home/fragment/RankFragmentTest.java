/*
 * Robolectric tests for the rank screen that NewRankListActivity opens, run against a mock web
 * server that records each request in sent and answers from answers, keyed by path. Each test
 * opens the screen and waits until rankPage finds a RankFragment showing a given view, then checks
 * which views are visible or what the list holds. rankPage searches nested fragment managers. With
 * no answer registered for the rank path, the page shows its no-data layout, and its reload button
 * asks again. With four users answered, the fourth gets its own row, visible without scrolling.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

/** The rank pages the home page's rank button opens (NewRankListActivity, its rank lists and their RankFragments). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RankFragmentTest {

    private MockWebServer server;
    /**
     * A CopyOnWriteArrayList, because the server may append to it from its own thread while the
     * test reads and clears it.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Reply bodies keyed by request path. JUnit makes a new instance for each test, so answers put
     * here by one test never reach another.
     */
    private final Map<String, String> answers = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start(sent, answers);
        Clicks.allow();
    }

    @After
    public void tearDown() throws Exception {
        // The main looper is drained before the server stops, so pending UI work still finds the
        // server up.
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    /** The rank page on screen whose view shows, or null. */
    private static RankFragment rankPage(FragmentManager fm, int shown) {
        // A depth-first search. It returns the first resumed RankFragment whose view holds a
        // visible view with id shown. Otherwise it descends into each added fragment's child
        // manager, so pages nested inside other fragments are found too. It returns null when no
        // page matches.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof RankFragment && f.isResumed() && f.getView() != null
                    && f.getView().findViewById(shown).getVisibility() == View.VISIBLE) {
                return (RankFragment) f;
            }
            // getChildFragmentManager throws on a fragment that is not attached, so only added
            // fragments are searched.
            if (f.isAdded()) {
                RankFragment inner = rankPage(f.getChildFragmentManager(), shown);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    @Test
    public void aRefusedRankListShowsTheNoDataViewWhoseReloadAsksAgain() throws Exception {
        NewRankListActivity screen = ScreenWait.open(NewRankListActivity.class, NewRankListActivity::start);
        // The page with its no-data layout showing appears only once the rank request has come
        // back, hence the wait before the lookup.
        assertTrue(CoreTestServer.await(() -> rankPage(screen.getSupportFragmentManager(), R.id.llNoDataLayout) != null));
        RankFragment page = rankPage(screen.getSupportFragmentManager(), R.id.llNoDataLayout);
        // With no data the list itself is gone, so the no-data layout is the only content on the
        // page.
        assertEquals(View.GONE, page.getView().findViewById(R.id.recyclerView).getVisibility());

        // Clearing first means a later match must come from a request sent after this point, that
        // is, from the reload click.
        sent.clear();
        page.getView().findViewById(R.id.stvReload).performClick();
        assertTrue(CoreTestServer.sent(sent, "/allrank/getNewRank"));
    }

    @Test
    public void theFourthUserShowsUnderTheTopThreeWithoutScrolling() throws Exception {
        String[] nicks = {"Ann", "Bo", "Cy", "Dan"};
        StringBuilder users = new StringBuilder();
        for (int i = 0; i < nicks.length; i++) {
            // Joins the four user objects with commas, with no comma before the first. For
            // example, i = 3 appends ,{"uid":"4","nick":"Dan","totalNum":"100"}.
            users.append(i == 0 ? "" : ",").append("{\"uid\":\"").append(i + 1)
                    .append("\",\"nick\":\"").append(nicks[i]).append("\",\"totalNum\":\"100\"}");
        }
        // One rank list with dateType 1 that holds all four users, so the page has data to show
        // instead of the no-data layout.
        answers.put("/allrank/getNewRank", "{\"code\":200,\"data\":{\"rankInfo\":[{\"dateType\":1,\"rankList\":[" + users + "]}]}}");
        NewRankListActivity screen = ScreenWait.open(NewRankListActivity.class, NewRankListActivity::start);
        // A one-element array, because the lambda can capture only effectively final locals and
        // still has to hand the found list back.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(CoreTestServer.await(() -> {
            RankFragment page = rankPage(screen.getSupportFragmentManager(), R.id.recyclerView);
            list[0] = page == null ? null : page.getView().findViewById(R.id.recyclerView);
            return list[0] != null && list[0].getAdapter().getItemCount() == 2; // the top-three row and the fourth
        }));
        // Idling lets the RecyclerView lay out its rows before view holders are read by position.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder fourth = list[0].findViewHolderForAdapterPosition(1);
        assertNotNull(fourth);
        // A top above the list's height means the fourth row starts inside the visible area
        // without any scrolling.
        assertTrue(fourth.itemView.getTop() < list[0].getHeight());
        assertEquals("Dan", ((TextView) fourth.itemView.findViewById(R.id.rank_list_tv_name)).getText().toString());
    }
}
