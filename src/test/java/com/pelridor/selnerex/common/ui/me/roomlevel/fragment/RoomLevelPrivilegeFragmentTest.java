/*
 * Robolectric test of the privilege page inside RoomLevelActivity: a dispatcher serves two room
 * levels, and the test checks that the page shows the level it was opened at and follows the level
 * pager. Only the privileges path gets data and every other path is refused, so the test also
 * shows that the screen stays open once the privileges have loaded.
 */
package com.pelridor.selnerex.common.ui.me.roomlevel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.roomlevel.activity.RoomLevelActivity;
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

/** The privileges of the room level shown in RoomLevelActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomLevelPrivilegeFragmentTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        // A dispatcher answers every request, so no responses need to be queued.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Two levels: Bronze (level 1) with one privilege, and Silver (level 2) with two.
                return new MockResponse().setBody(request.getPath().startsWith("/room/level/privileges")
                        ? "{\"code\":200,\"data\":{\"roomLevels\":["
                        + "{\"level\":1,\"title\":\"Bronze\",\"exp\":\"100\",\"privileges\":[{\"title\":\"Badge\",\"desc\":\"A badge\"}]},"
                        + "{\"level\":2,\"title\":\"Silver\",\"exp\":\"200\",\"privileges\":[{\"title\":\"Seat\",\"desc\":\"Front seat\"},"
                        + "{\"title\":\"Frame\",\"desc\":\"Gold frame\"}]}]}}"
                        : "{\"code\":500,\"message\":\"no\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Runs the pending main-looper work while the server is still up.
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    @Test
    public void theLevelItOpensAtShowsItsPrivilegesAndTurningToAnotherLevelShowsThose() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Started with 2, the screen is expected to open on the level-2 entry, Silver.
        RoomLevelActivity.start(host, 2);
        RoomLevelActivity screen = Robolectric.buildActivity(RoomLevelActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The page is found by its tag in the screen's fragment manager.
        RoomLevelPrivilegeFragment page = (RoomLevelPrivilegeFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("RoomLevelPrivilege");
        TextView title = page.tvPrivilegeTitle;
        RecyclerView privileges = screen.findViewById(R.id.rv_privilege_list);
        // Only the level's name and the opening parenthesis are checked; the text after them is
        // not.
        assertTrue(CoreTestServer.await(() -> title.getText().toString().startsWith("Silver (")));
        assertEquals(2, privileges.getAdapter().getItemCount());
        // 0 is an UNSPECIFIED measure spec in both directions; the layout that follows is what
        // creates the row views.
        privileges.measure(0, 0);
        privileges.layout(0, 0, 1080, 1920);
        // The first row shows Silver's first privilege's desc, "Front seat", not its title "Seat".
        assertEquals("Front seat", ((TextView) privileges.getChildAt(0).findViewById(R.id.tv_privilege_content)).getText().toString());

        ((ViewPager) screen.findViewById(R.id.vp_level_icon)).setCurrentItem(0);
        // Checked right after the page change, with no wait, so the switch to Bronze's single
        // privilege must come from the levels already loaded.
        assertTrue(title.getText().toString().startsWith("Bronze ("));
        assertEquals(1, privileges.getAdapter().getItemCount());
        // With the privileges loaded the screen stays open, unlike the refused case in
        // RoomLevelActivityTest.
        assertFalse(screen.isFinishing());
    }
}
