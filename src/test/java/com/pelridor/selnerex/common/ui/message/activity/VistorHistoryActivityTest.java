/*
 * Checks the visitor history screen under Robolectric, against a mock server that is started for
 * each test and stopped after it. The test starts the screen from a bare host activity with one
 * visitor queued. It waits for the adapter to hold that row and then checks that tapping the row
 * opens the visitor's home page.
 */
package com.pelridor.selnerex.common.ui.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.personal.UserHomePageActivity;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VistorHistoryActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void listsTheVisitorsAndATapOpensTheirPage() throws Exception {
        // The one queued response holds a single visitor, uid 8, so the adapter must end with
        // exactly one row.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":[{\"uid\":8,\"nick\":\"Bo\"}]}"));
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        VistorHistoryActivity.start(me);
        VistorHistoryActivity screen = Robolectric.buildActivity(VistorHistoryActivity.class,
                shadowOf(me).getNextStartedActivity()).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
        // The list is filled asynchronously, so the test polls the adapter's data rather than
        // checking it at once.
        assertTrue(CoreTestServer.await(() -> adapter.getData().size() == 1));

        // The listener is called directly for position 0 with a null view; the visitor's uid has
        // to reach the profile screen as queryUid "8".
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("8", profile.getStringExtra("queryUid"));
    }
}
