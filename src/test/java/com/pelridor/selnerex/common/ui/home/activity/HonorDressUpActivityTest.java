/*
 * Checks the medal dress-up page: on start it loads the user's medals from /room/medal/bag/list,
 * and its dress-up button sends the chosen medal to /room/medal/setList and closes the page.
 * Responses are queued on the mock server in the order the page asks, the list first and the save
 * second. open consumes the list request, so each test's next takeRequest sees only what the
 * button sends.
 */
package com.pelridor.selnerex.common.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelridor.selnerex.common.R;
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

import okhttp3.mockwebserver.MockWebServer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class HonorDressUpActivityTest {

    private MockWebServer server;
    private Activity host;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        Clicks.allow();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    private HonorDressUpActivity open() throws Exception {
        HonorDressUpActivity.start(host);
        HonorDressUpActivity activity = Robolectric.buildActivity(HonorDressUpActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Taking the list request here leaves only later calls in the server's record of requests.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().startsWith("/room/medal/bag/list"));
        return activity;
    }

    @Test
    public void withoutMedalsItSaysSoAndSaveSendsNothing() throws Exception {
        // An empty data array is the no-medals case.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":[]}"));
        HonorDressUpActivity activity = open();
        View none = activity.findViewById(R.id.ll_honor_no);
        // The list loads asynchronously, so the empty view's visibility is polled.
        assertTrue(CoreTestServer.await(() -> none.getVisibility() == View.VISIBLE));
        activity.findViewById(R.id.tv_dress_up).performClick();
        // takeRequest returns null on timeout, so a null after 300 ms means the button sent
        // nothing.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void theChosenMedalIsSavedAndThePageCloses() throws Exception {
        // Two medals, ids 12 and 13, with empty pictures; the second queued response answers the
        // save.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":[{\"medalId\":\"12\",\"picUrl\":\"\"},{\"medalId\":\"13\",\"picUrl\":\"\"}]}"));
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        HonorDressUpActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Polls until both items are bound.
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() == 2));
        // Robolectric does not lay out the list on its own; measuring and laying it out at 480 by
        // 800 creates the view holders, which findViewHolderForAdapterPosition would otherwise
        // return as null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Position 1 is medal 13.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        activity.findViewById(R.id.tv_dress_up).performClick();
        RecordedRequest save = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(save.getPath().startsWith("/room/medal/setList"));
        // medalIds is looked for in path plus body, so it matches whether sent as query or form;
        // %5B13%5D is the URL-encoded [13], a one-element list.
        assertTrue((save.getPath() + save.getBody().readUtf8()).contains("medalIds=%5B13%5D"));
        // Finishing may come after the save's response is handled, so it is polled.
        assertTrue(CoreTestServer.await(activity::isFinishing));
    }
}
