/*
 * Covers HonorPrivilegesActivity, which asks /room/medal/list for all medals and splits them by
 * groupId into a ranking grid and a level grid. Its dress-up button opens HonorDressUpActivity,
 * and the title bar's help button opens DressUpInstructionsActivity, whose title and back button
 * the second test also checks. Each test queues the medal response before the page is built,
 * because the page requests it on start.
 */
package com.pelridor.selnerex.common.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.ui.widget.TitleBar;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.Clicks;
import com.pelridor.selnerex.common.ui.Clicks;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class HonorPrivilegesActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        Clicks.allow();
        Clicks.allow();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void theMedalsSplitIntoRankAndLevelGridsAndDressUpOpensItsPage() throws Exception {
        // One medal in group 1 and two in group 2; the counts below show group 1 fills the ranking
        // grid and group 2 the level grid.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":[{\"medalId\":\"1\",\"groupId\":1,\"title\":\"Top\"},"
                + "{\"medalId\":\"2\",\"groupId\":2,\"title\":\"Lv1\"},{\"medalId\":\"3\",\"groupId\":2,\"title\":\"Lv2\"}]}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HonorPrivilegesActivity.start(host);
        // Started through start so the page gets the extras real callers give it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        HonorPrivilegesActivity activity = Robolectric.buildActivity(HonorPrivilegesActivity.class, intent).setup().get();

        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().startsWith("/room/medal/list"));
        RecyclerView rank = activity.findViewById(R.id.recycler_honors_ranking);
        RecyclerView level = activity.findViewById(R.id.recycler_honors_level);
        // The list binds asynchronously, so the test waits for the ranking grid to fill before
        // checking exact counts.
        assertTrue(CoreTestServer.await(() -> rank.getAdapter().getItemCount() > 0));
        assertEquals(1, rank.getAdapter().getItemCount());
        assertEquals(2, level.getAdapter().getItemCount());

        activity.findViewById(R.id.tv_dress_up).performClick();
        assertEquals(HonorDressUpActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHelpButtonOpensTheInstructionsWhoseBackClosesThem() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":[]}"));
        // Built with no intent; the page still starts, and the queued empty list answers its
        // request.
        HonorPrivilegesActivity activity = Robolectric.buildActivity(HonorPrivilegesActivity.class).setup().get();
        // The help button is found by position, the third child of the title bar's fourth child,
        // so a change to TitleBar's child order breaks this lookup.
        TitleBar bar = activity.findViewById(R.id.titlebar);
        ((ViewGroup) bar.getChildAt(3)).getChildAt(2).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(DressUpInstructionsActivity.class.getName(), help.getComponent().getClassName());

        // Built from the intent the help button produced.
        DressUpInstructionsActivity page = Robolectric.buildActivity(DressUpInstructionsActivity.class, help).setup().get();
        TitleBar title = page.findViewById(R.id.titlebar);
        assertEquals(page.getString(R.string.dress_up_instructions_title), title.getTitleView().getText().toString());
        // Back finishes the instructions page.
        page.findViewById(R.id.text_back).performClick();
        assertTrue(page.isFinishing());
    }
}
