/*
 * Checks the ranking page that HostManagementActivity shows first. It loads period type=0 page 1
 * and lists the returned host. It expels that host after a confirm dialog and reloads. It loads
 * type=2 when the this-month button is clicked. The dispatcher answers getAnchorRank with one host
 * and dismissAnchor with success; other paths get code 500. asked counts logged path-plus-body
 * strings that hold all the parts, so the test can assert exact numbers of calls.
 */
package com.pelridor.selnerex.common.ui.me.agency.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.agency.activity.HostManagementActivity;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The agency's host ranking page, the first page of HostManagementActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HostRankingFragmentTest {

    private MockWebServer server;
    /**
     * Written by the server thread and read by the test thread, hence copy-on-write.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String call = request.getPath() + " " + request.getBody().readUtf8();
                sent.add(call);
                if (call.startsWith("/labor/dismissAnchor")) return new MockResponse().setBody("{\"code\":200}");
                if (call.startsWith("/stat/labor/getAnchorRank")) {
                    // uid and number arrive as strings; laborUserId 31 is what dismissal sends.
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"list\":[{\"uid\":\"21\",\"nick\":\"Nia\","
                            + "\"selnerexNo\":\"5021\",\"laborUserId\":31,\"anchorStatus\":6,\"diamondsNum\":900}]}}");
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

    /**
     * Counts logged requests containing every given part; the exact count lets the test tell a
     * reload from the first load.
     */
    private int asked(String... parts) {
        return (int) sent.stream().filter(s -> {
            for (String p : parts) if (!s.contains(p)) return false;
            return true;
        }).count();
    }

    private static void lay(RecyclerView list) {
        // Gives the list an exact 1080x1920 size so RecyclerView creates its item views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void yesterdaysRankingListsAHostWhoCanBeExpelledAndAnotherPeriodIsAskedFor() throws Exception {
        HostManagementActivity screen = Robolectric.buildActivity(HostManagementActivity.class).setup().get();
        // Runs the main looper so the first fragment is attached and its load starts.
        shadowOf(Looper.getMainLooper()).idle();
        View page = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HostRankingFragment).findFirst().get().getView();
        // Only the first page, pageNum=1, is requested on opening.
        assertTrue(CoreTestServer.await(() -> asked("/stat/labor/getAnchorRank", "type=0", "pageNum=1") > 0));
        RecyclerView hosts = page.findViewById(R.id.mRecycler);
        assertTrue(CoreTestServer.await(() -> {
            lay(hosts);
            return hosts.findViewById(R.id.tv_host_name) != null;
        }));
        assertEquals("Nia", ((TextView) hosts.findViewById(R.id.tv_host_name)).getText().toString());

        TextView expel = hosts.findViewById(R.id.tv_expel_the_host);
        assertEquals(screen.getString(R.string.expel_host), expel.getText().toString());
        expel.performClick();
        // Expelling goes through a confirm dialog; its OK sends the dismissal.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Exactly one dismissal, keyed by laborUserId 31.
        assertTrue(CoreTestServer.await(() -> asked("/labor/dismissAnchor", "laborUserId=31") == 1));
        // the page asks for the ranking again once the host is gone
        assertTrue(CoreTestServer.await(() -> asked("/stat/labor/getAnchorRank", "type=0") >= 2));

        // This month asks for type=2 from page 1, exactly once.
        page.findViewById(R.id.related_rb_this_month).performClick();
        assertTrue(CoreTestServer.await(() -> asked("/stat/labor/getAnchorRank", "type=2", "pageNum=1") == 1));
    }
}
