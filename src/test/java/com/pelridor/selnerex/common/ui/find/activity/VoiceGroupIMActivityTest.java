/*
 * Opens the group notice list with one comment notice and checks what a tap on it does. The tap
 * first asks the server whether the comment still exists, then starts the comments screen for the
 * notice's moment. The list reply and the check reply are queued in the order the screen sends its
 * requests, and the started intent is read from the screen after the tap.
 */
package com.pelridor.selnerex.common.ui.find.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.selnerex.common.ui.community.activity.CommentActivity;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VoiceGroupIMActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    @Test
    public void tappingACommentNoticeChecksItThenOpensTheComments() throws Exception {
        // The notice carries momentId 9 and commentId 4; 9 is expected as the extra of the started
        // screen and 4 in the check request.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"pageCount\":1,\"data\":["
                + "{\"id\":\"1\",\"msgClass\":1,\"momentId\":\"9\",\"commentId\":\"4\",\"brief\":\"{\\\"type\\\":1}\"}]}}"));
        Activity host = RoomTestSupport.host();
        VoiceGroupIMActivity.start(host, "s1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        VoiceGroupIMActivity screen = Robolectric.buildActivity(VoiceGroupIMActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The adapter is cast to the quick adapter so its data list and item click listener can be
        // reached directly, without laying out rows.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // A data size of 1 means the single notice from the reply has been applied.
        assertTrue(CoreTestServer.await(() -> adapter.getData().size() == 1));
        assertNotNull(RoomTestSupport.request(server, "/moment/msg/list"));

        // The check reply is queued before the tap that sends the check request.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":true}"));
        // The registered listener is called directly, as a tap on position 0 would call it.
        adapter.getOnItemClickListener().onItemClick(adapter, list, 0);
        // The start follows the check, so the intent is fetched through ScreenWait rather than
        // read from the shadow at once.
        Intent next = ScreenWait.nextStarted(screen);
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        // The extra key is lower-case mentionid, and it carries the moment id rather than the
        // comment id.
        assertEquals("9", next.getStringExtra("mentionid"));
        // The check carries the notice's comment id 4 and type 1 as query parameters.
        RecordedRequest check = RoomTestSupport.request(server, "/moment/cmt/checkDelete");
        assertEquals("4", check.getRequestUrl().queryParameter("commentId"));
        assertEquals("1", check.getRequestUrl().queryParameter("type"));
    }
}
