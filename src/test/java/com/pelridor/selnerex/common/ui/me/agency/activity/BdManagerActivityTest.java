/*
 * Checks that the BD management helper opens nothing for an empty agency id. For a real id it must
 * open a web screen on the data page built from the current uid and that id, titled with the
 * bd_management_center string.
 */
package com.pelridor.selnerex.common.ui.me.agency.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
public class BdManagerActivityTest {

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
    public void opensTheCentreOfTheGivenAgencyOnly() {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty id starts no activity, so the shadow's queue stays empty and returns null.
        BdManagerActivity.start(mine, "");
        assertNull(shadowOf(mine).getNextStartedActivity());

        // The same host is reused; its queue is empty after the first check, so the next started
        // intent is the one for 31.
        BdManagerActivity.start(mine, "31");
        Intent started = shadowOf(mine).getNextStartedActivity();
        // The expected url is built from the current uid together with the id 31 that was passed
        // in.
        assertEquals(BaseUrl.getBDManagerData(CoreManager.getCore(IAuthCore.class).getCurrentUid(), "31"), started.getStringExtra("url"));
        BdManagerActivity screen = Robolectric.buildActivity(BdManagerActivity.class, started).setup().get();
        assertEquals(screen.getString(R.string.bd_management_center), screen.getTitleBar().getTitleView().getText().toString());
    }
}
