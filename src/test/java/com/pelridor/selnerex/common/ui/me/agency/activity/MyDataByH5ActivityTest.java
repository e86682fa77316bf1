/*
 * Checks that MyDataByH5Activity.start fetches the host's agency from the mock server and then
 * launches itself. The launch URL is built from the current uid and the returned laborId. The
 * screen is titled with the agency's number. The test first catches the launch intent from the
 * caller, then builds the real screen from that same intent, so the title is computed from the
 * intent's extras.
 */
package com.pelridor.selnerex.common.ui.me.agency.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.selnerex.base_core.coremanager.CoreManager;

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
public class MyDataByH5ActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh mock server, stopped in tearDown, so queued replies never carry
        // over between tests.
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void opensTheDataPageOfTheHostsAgencyTitledWithItsNumber() throws Exception {
        // A single queued reply: laborId 31 feeds the URL and selnerexNo A1 feeds the title.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"laborId\":31,\"selnerexNo\":\"A1\",\"name\":\"Crew\"}}"));
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        MyDataByH5Activity.start(mine);
        // The intent appears only after the agency reply arrives, so the shadow is polled rather
        // than read at once.
        assertTrue(CoreTestServer.await(() -> shadowOf(mine).peekNextStartedActivity() != null));
        Intent started = shadowOf(mine).getNextStartedActivity();
        // The laborId reaches BaseUrl.getAnchorData as the string 31, next to the current uid.
        assertEquals(BaseUrl.getAnchorData(CoreManager.getCore(IAuthCore.class).getCurrentUid(), "31"), started.getStringExtra("url"));

        MyDataByH5Activity screen = Robolectric.buildActivity(MyDataByH5Activity.class, started).setup().get();
        // The expected title is the my_data text followed by the id_is text for A1 in parentheses.
        String title = String.format("%s (%s)", screen.getString(R.string.my_data), screen.getString(R.string.id_is, "A1"));
        assertEquals(title, screen.getTitleBar().getTitleView().getText().toString());
    }
}
