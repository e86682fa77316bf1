/*
 * Tests for the single-moment detail screen against a mock server driven by a Dispatcher. open
 * starts UserMomentDetailActivity for moment 31 from a bare host activity. serve answers that
 * moment's /moment/get request with a given body and every other request with an empty list. The
 * checks cover the author's nick and follow button, the empty notice and hidden input bar for a
 * non-200 code, and a like-unlike round trip read from the like tab's count. Loading is
 * asynchronous, so the UI checks poll through CoreTestServer.await.
 */
package com.pelridor.selnerex.common.ui.moment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class UserMomentDetailActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    /** Answers the moment request with detail, everything else (comments, likes) with an empty page. */
    private void serve(String detail) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The detail body is returned only when the path starts with /moment/get? and also
                // names momentId=31; a request for any other moment gets the empty-list body.
                boolean moment = request.getPath().startsWith("/moment/get?") && request.getPath().contains("momentId=31");
                return new MockResponse().setBody(moment ? detail : "{\"code\":200,\"data\":[]}");
            }
        });
    }

    private static Activity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserMomentDetailActivity.start(host, 31L);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // setup takes the activity through create, start and resume, but its data arrives later,
        // which is why the tests wait on the views.
        return Robolectric.buildActivity(UserMomentDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aMomentShowsItsAuthorWithAFollowButton() throws Exception {
        serve("{\"code\":200,\"data\":{\"isFans\":false,\"userInfo\":{\"uid\":5,\"nick\":\"Ann\"},"
                + "\"momentInfo\":{\"id\":31,\"uid\":5,\"content\":\"hello\",\"momentType\":1}}}");
        Activity screen = open();
        TextView nick = screen.findViewById(R.id.tv_nick);
        assertTrue(CoreTestServer.await(() -> "Ann".contentEquals(nick.getText())));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.stv_follow_btn).getVisibility());
    }

    @Test
    public void aDeletedMomentLeavesOnlyTheEmptyNotice() throws Exception {
        // A reply whose code is not 200 must leave the empty notice visible and the input layout
        // gone.
        serve("{\"code\":1301003,\"message\":\"\"}");
        Activity screen = open();
        View empty = screen.findViewById(R.id.tv_empty);
        assertTrue(CoreTestServer.await(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, screen.findViewById(R.id.input_layout).getVisibility());
    }

    @Test
    public void likingAndUnlikingBringsTheLikeCountBack() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/moment/get?")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"isLike\":false,\"userInfo\":{\"uid\":5,\"nick\":\"Ann\"},"
                            + "\"momentInfo\":{\"id\":31,\"uid\":5,\"content\":\"hello\",\"momentType\":1,\"likeNum\":5}}}");
                }
                if (path.startsWith("/moment/like/list")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"list\":[{\"id\":\"1\",\"uid\":9,\"nick\":\"Bo\"}],\"hasMore\":false}}");
                }
                // /moment/like/list is matched above because the /moment/like prefix would also
                // catch it. The like and unlike calls themselves get a bare 200.
                return new MockResponse().setBody(path.startsWith("/moment/like") ? "{\"code\":200}" : "{\"code\":200,\"data\":[]}");
            }
        });
        Activity screen = open();
        // The first child of tabLayout holds the tab views. The tab at index 1 shows the like
        // count, first 5 from the moment's likeNum.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabLayout)).getChildAt(0);
        assertTrue(CoreTestServer.await(() -> "5".contentEquals(((TextView) tabs.getChildAt(1)).getText())));
        View like = screen.findViewById(R.id.input_layout).findViewById(R.id.iv_like);

        like.performClick();
        // One like adds one to the count: 5 becomes 6.
        assertTrue(CoreTestServer.await(() -> "6".contentEquals(((TextView) tabs.getChildAt(1)).getText())));
        like.performClick();
        // This wait's result is not asserted; it only waits for the text to leave 6, and the next
        // line then requires exactly 5.
        CoreTestServer.await(() -> !"6".contentEquals(((TextView) tabs.getChildAt(1)).getText()));
        assertEquals("5", ((TextView) tabs.getChildAt(1)).getText().toString());
    }
}
