/*
 * Checks the host management screen. It must fetch the host's agency and fill in its name and
 * number, and tapping the manage tab must move its pager from the first page to the second.
 */
package com.pelridor.selnerex.common.ui.me.agency.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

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

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HostManagementActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        // Answers by path. Only the labor info request gets the agency, with name Crew, number A1
        // and four anchors. Every other request gets code 500.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean agency = request.getPath().startsWith("/stat/labor/getMyLaborInfo");
                return new MockResponse().setBody(agency
                        ? "{\"code\":200,\"data\":{\"name\":\"Crew\",\"laborNo\":\"A1\",\"anchorNum\":\"4\"}}"
                        : "{\"code\":500,\"message\":\"no\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void showsTheAgencyAndItsTabsTurnThePages() throws Exception {
        HostManagementActivity screen = Robolectric.buildActivity(HostManagementActivity.class).setup().get();
        TextView name = screen.findViewById(R.id.tv_agency_name);
        // The name arrives asynchronously, so the test waits for it. The number is read directly
        // afterwards, because the same answer fills both.
        assertTrue(CoreTestServer.await(() -> "Crew".contentEquals(name.getText())));
        assertEquals("A1", ((TextView) screen.findViewById(R.id.tv_agency_id)).getText().toString());

        ViewPager pages = screen.findViewById(R.id.fragment_viewpager);
        // The pager opens on page 0, and the manage radio button turns it to page 1.
        assertEquals(0, pages.getCurrentItem());
        screen.findViewById(R.id.related_rb_manage).performClick();
        assertEquals(1, pages.getCurrentItem());
    }
}
