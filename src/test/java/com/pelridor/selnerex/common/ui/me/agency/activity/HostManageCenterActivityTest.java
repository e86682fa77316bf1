/*
 * Checks that the host management centre fetches the host's agency when it opens and keeps it in
 * DemoCache under the current uid. Its two entries must open the management screen and the
 * registration page.
 */
package com.pelridor.selnerex.common.ui.me.agency.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_core.DemoCache;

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
public class HostManageCenterActivityTest {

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
    public void keepsTheAgencyOfTheHostAndOpensItsPages() throws Exception {
        // One queued answer with laborId 31, laborNo A1 and name Crew; the screen's first request
        // gets it.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"laborId\":\"31\",\"laborNo\":\"A1\",\"name\":\"Crew\"}}"));
        HostManageCenterActivity screen = Robolectric.buildActivity(HostManageCenterActivity.class).setup().get();
        // await polls until the cached labor id for the current uid reads 31, because the answer
        // comes back from the server after setup returns.
        assertTrue(CoreTestServer.await(() -> "31".equals(DemoCache.readAgencyLaberID(CoreManager.getCore(IAuthCore.class).getCurrentUid()))));

        // Each click starts one activity, which is read from the shadow queue straight away, so
        // each check matches the click just before it.
        screen.findViewById(R.id.tv_host_manage).performClick();
        assertEquals(HostManagementActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.tv_registration_info).performClick();
        assertEquals(AgencyRegistrationByH5Activity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
