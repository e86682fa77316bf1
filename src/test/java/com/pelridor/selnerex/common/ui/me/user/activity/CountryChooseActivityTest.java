/*
 * Checks the country choosing screen with a server answering two countries. Saving before any tap
 * leaves the screen open. After the second row is tapped, saving finishes the screen with result
 * code 900820 and the tapped country in the "countryBean" extra.
 */
package com.pelridor.selnerex.common.ui.me.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.user.bean.UserAreaBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountryChooseActivityTest {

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
    public void saveReturnsTheTappedCountryAndWaitsForATap() throws Exception {
        // Queued before the screen is built so its first request gets this list of two countries,
        // ids 3 and 9.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":[{\"id\":3,\"name\":\"Oman\"},{\"id\":9,\"name\":\"Peru\"}]}"));
        CountryChooseActivity screen = Robolectric.buildActivity(CountryChooseActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
        // Polls because the list is filled only after the server's answer comes back.
        assertTrue(CoreTestServer.await(() -> adapter.getData().size() == 2));

        TitleBar bar = screen.findViewById(R.id.titlebar);
        bar.tv_right.performClick();
        // With no country tapped, save does not finish the screen.
        assertFalse(screen.isFinishing());

        // Calls the adapter's listener directly with position 1, the second country, whose id 9 is
        // checked at the end.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 1);
        bar.tv_right.performClick();
        assertTrue(screen.isFinishing());
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(900820, shadow.getResultCode());
        // The extra is read as a Serializable UserAreaBean and must carry the tapped country's id.
        assertEquals(9, ((UserAreaBean) shadow.getResultIntent().getSerializableExtra("countryBean")).getId());
    }
}
