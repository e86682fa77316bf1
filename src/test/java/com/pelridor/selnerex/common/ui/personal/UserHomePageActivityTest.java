/*
 * Opens another user's home page (uid 42, with the stored account signed out) through
 * UIHelper.showUserInfoAct and checks the follow-and-chat bar and the follow label. The dispatcher
 * answers only the /fans/islike call, with true, and every other path with an error code, so the
 * label can turn to "following" only from that answer. setUp stores an empty AccountInfo and sets
 * BaseApp.gContext and GlobalState's context before any screen starts.
 */
package com.pelridor.selnerex.common.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.xchat_core.CoreTestServer;
import com.selnerex.base_core.util.GlobalState;

import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserHomePageActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        DemoCache.saveCurrentAccountInfo(new AccountInfo()); // signed out: uid 42 is someone else
        server = CoreTestServer.start();
        // as the app's start sets them
        BaseApp.gContext = RuntimeEnvironment.getApplication();
        GlobalState.setAppContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void anotherUsersPageOffersFollowAndShowsThatTheyAreFollowed() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean follow = request.getPath().startsWith("/fans/islike");
                // HTTP 200 in every case; the failure for other paths is the code inside the body.
                return new MockResponse().setBody(follow ? "{\"code\":200,\"data\":true}" : "{\"code\":500,\"message\":\"no\"}");
            }
        });
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showUserInfoAct(home, 42L);
        // Built from the intent the helper started, so the screen receives uid 42 the same way the
        // app passes it.
        UserHomePageActivity screen = Robolectric.buildActivity(UserHomePageActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        // The bar shows right after setup, before any reply has been handled.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_follow_chat).getVisibility());
        TextView follow = screen.findViewById(R.id.tv_follow_txt);
        // Polled because the follow state arrives from the server thread; the label's text is
        // compared with the following resource.
        assertTrue(CoreTestServer.await(() -> screen.getString(R.string.following).contentEquals(follow.getText())));
    }
}
