/*
 * Checks that the agency registration helper starts a web screen whose url extra is the
 * registration page for the current uid. The opened screen must take the agency_registration
 * string as its title.
 */
package com.pelridor.selnerex.common.ui.me.agency.activity;

import static org.junit.Assert.assertEquals;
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

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AgencyRegistrationByH5ActivityTest {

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
    public void opensTheRegistrationPageOfTheUserUnderItsTitle() {
        Activity center = Robolectric.buildActivity(Activity.class).setup().get();
        AgencyRegistrationByH5Activity.start(center);
        Intent started = shadowOf(center).getNextStartedActivity();
        // The url must be built from whatever uid the auth core holds in this test; the test signs
        // nobody in.
        assertEquals(BaseUrl.getAgencyRegistrationUrl(CoreManager.getCore(IAuthCore.class).getCurrentUid()), started.getStringExtra("url"));

        AgencyRegistrationByH5Activity screen = Robolectric.buildActivity(AgencyRegistrationByH5Activity.class, started).setup().get();
        // The title is read through the screen's title bar accessor and compared with the resolved
        // string resource, not with fixed text.
        assertEquals(screen.getString(R.string.agency_registration), screen.getTitleBar().getTitleView().getText().toString());
    }
}
