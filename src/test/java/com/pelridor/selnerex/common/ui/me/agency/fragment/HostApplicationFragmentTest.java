/*
 * Drives the applications tab of HostManagementActivity against a mock server. Its dispatcher
 * answers only the confirm call and the tag=1 user list, and refuses everything else with code
 * 500. The test opens the tab, switches to the second filter button, sees the one pending host and
 * agrees. It then checks that a confirm with confirm=1 goes out and that the tag=1 list is fetched
 * a second time. Every request is logged as path plus body into sent, which asked counts by
 * substring.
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The agency's host applications page in HostManagementActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HostApplicationFragmentTest {

    private MockWebServer server;
    /**
     * Copy-on-write because the dispatcher adds from the server's thread while the test thread
     * streams over the list.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Path and form body are joined so that one substring check can match both the
                // endpoint and a parameter such as tag=1.
                String call = request.getPath() + " " + request.getBody().readUtf8();
                sent.add(call);
                if (call.startsWith("/labor/confirm")) return new MockResponse().setBody("{\"code\":200}");
                // Only tag=1 gets a row; the opening load with tag=0 falls through to the refusal,
                // so the list starts empty.
                if (call.startsWith("/labor/getLaborUserList") && call.contains("tag=1")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":[{\"uid\":21,\"laborUserId\":31,"
                            + "\"selnerexNo\":5021,\"nick\":\"Nia\"}]}");
                }
                return new MockResponse().setBody("{\"code\":500,\"message\":\"no\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Drains queued main-looper tasks before the server is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    /**
     * Counts logged requests that contain every given part, in any order; with no parts it counts
     * every request.
     */
    private int asked(String... parts) {
        return (int) sent.stream().filter(s -> {
            for (String p : parts) if (!s.contains(p)) return false;
            return true;
        }).count();
    }

    private static void lay(RecyclerView list) {
        // RecyclerView creates no item views until it is measured and laid out, so this fixes an
        // exact 1080x1920 size before views are looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aJoinRequestIsListedAndAgreeingConfirmsItAndReloadsTheTab() throws Exception {
        HostManagementActivity screen = Robolectric.buildActivity(HostManagementActivity.class).setup().get();
        screen.findViewById(R.id.related_rb_application).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HostApplicationFragment).findFirst().get().getView();
        // Opening the tab loads its default filter, tag=0.
        assertTrue(CoreTestServer.await(() -> asked("/labor/getLaborUserList", "tag=0") > 0));

        RecyclerView tabs = page.findViewById(R.id.recycler_btn);
        lay(tabs);
        // Six filter buttons; clicking position 1 below is what sends tag=1.
        assertEquals(6, tabs.getAdapter().getItemCount());
        tabs.scrollToPosition(1);
        // Laying out again after the scroll makes the view holder at position 1 available.
        lay(tabs);
        tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.stv_type).performClick();
        RecyclerView hosts = page.findViewById(R.id.recycler_view);
        // The host row arrives asynchronously, so the list is laid out again on every poll until a
        // name view exists.
        assertTrue(CoreTestServer.await(() -> {
            lay(hosts);
            return hosts.findViewById(R.id.tv_host_name) != null;
        }));
        assertEquals("Nia", ((TextView) hosts.findViewById(R.id.tv_host_name)).getText().toString());

        TextView agree = hosts.findViewById(R.id.tv_income_agree);
        assertEquals(screen.getString(R.string.agree), agree.getText().toString());
        agree.performClick();
        // The row's laborUserId 31 is sent, not its uid 21.
        assertTrue(CoreTestServer.await(() -> asked("/labor/confirm", "laborUserId=31", "confirm=1") == 1));
        // Two tag=1 requests are expected: one from the tab click and one from the reload after
        // confirming.
        assertTrue(CoreTestServer.await(() -> asked("/labor/getLaborUserList", "tag=1") == 2));
    }
}
