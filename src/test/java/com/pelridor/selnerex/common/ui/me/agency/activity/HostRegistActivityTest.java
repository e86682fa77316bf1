/*
 * Checks that the host application screen shows the host terms block when the server's answer
 * carries only code 200 and no application. The screen must also take the host_application string
 * as its title.
 */
package com.pelridor.selnerex.common.ui.me.agency.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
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
public class HostRegistActivityTest {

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
    public void withoutAnApplicationTheHostTermsAreShown() throws Exception {
        // The answer has no data field, which is the case the test treats as having no application
        // on record.
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        HostRegistActivity screen = Robolectric.buildActivity(HostRegistActivity.class).setup().get();
        View terms = screen.findViewById(R.id.layout_web_tip);
        // The terms block is shown only once the answer has been handled, so its visibility is
        // polled rather than read at once.
        assertTrue(CoreTestServer.await(() -> terms.getVisibility() == View.VISIBLE));
        assertEquals(screen.getString(R.string.host_application),
                ((TitleBar) screen.findViewById(R.id.titlebar)).getTitleView().getText().toString());
    }
}
