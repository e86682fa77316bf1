/*
 * Checks the web version of the management centre, with the agency saved in DemoCache beforehand.
 * Started through its helper, the screen must show the host_management_center title. Its
 * WebFragment must load the centre page with the labor id in the query.
 */
package com.pelridor.selnerex.common.ui.me.agency.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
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
public class HostManageCenterActivityV2Test {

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
    public void thePageCarriesTheHostsAgencyAndShowsItsTitle() {
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // Saved before the screen is built, since the page url is formed from the cached agency;
        // 31, A1 and Crew match the values the other agency tests use.
        DemoCache.saveAgencyLaberID(uid, "31", "A1", "Crew");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HostManageCenterActivityV2.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        HostManageCenterActivityV2 screen = Robolectric.buildActivity(HostManageCenterActivityV2.class, intent).setup().get();
        // Running the main looper until idle lets the fragment attach and the web view start
        // loading before the url is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.host_management_center),
                screen.getTitleBar().getTitleView().getText().toString());
        WebView web = screen.getSupportFragmentManager().findFragmentByTag("WebFragment")
                .requireView().findViewById(R.id.wv_web);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The last loaded url must be the hostManagerCenter.html page with l=31, the id saved
        // above; the other query parts are not checked.
        assertTrue(loaded, loaded.contains("hostManagerCenter.html?") && loaded.contains("&l=31"));
    }
}
