/*
 * Exercises the notice list screen. It loads the first page, the title row opens a filter popup
 * over a shade, and choosing likes reloads the list with type 2 and hides the shade. A second test
 * reads the first rendered row and checks that the gift count shows for a class 4 notice but is
 * hidden for a class 2 notice loaded through the likes filter. Each reload gets a reply enqueued
 * just before the action that sends it.
 */
package com.pelridor.selnerex.common.ui.find.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.xchat_core.CoreTestServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NoticeIMActivityTest {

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
    public void listsTheNoticesAndTheLikesFilterAsksForLikes() throws Exception {
        // The brief field is itself a JSON string nested inside the outer JSON, which is why its
        // quotes are escaped twice.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"pageCount\":1,\"data\":["
                + "{\"id\":\"1\",\"msgClass\":2,\"momentId\":\"9\",\"brief\":\"{\\\"type\\\":1}\"}]}}"));
        Activity host = RoomTestSupport.host();
        NoticeIMActivity.start(host, "s1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        NoticeIMActivity screen = Robolectric.buildActivity(NoticeIMActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() > 0));
        // The first load asks for type 0 and page 1; the likes filter below switches the type to
        // 2.
        RecordedRequest first = RoomTestSupport.request(server, "/moment/msg/list");
        assertEquals("0", first.getRequestUrl().queryParameter("type"));
        assertEquals("1", first.getRequestUrl().queryParameter("pageNum"));

        // The title row opens the filter popup, and idling lets the popup and the shade appear
        // before they are read.
        screen.findViewById(R.id.line_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_shade).getVisibility());
        // The popup is not part of the activity's view tree, so it is fetched as the application
        // shadow's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // An empty page is queued before the likes tap, so the reload that the tap sends has an
        // answer waiting.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"pageCount\":1,\"data\":[]}}"));
        popup.getContentView().findViewById(R.id.text_likes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.like), ((TextView) screen.findViewById(R.id.text_title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.view_shade).getVisibility());
        RecordedRequest likes = RoomTestSupport.request(server, "/moment/msg/list");
        assertEquals("2", likes.getRequestUrl().queryParameter("type"));
    }

    /**
     * Builds a one-notice page with the given class and sender nick. The brief is escaped JSON
     * with gift id 5, a gift count of 3 and type 1, and its other brief fields are empty.
     */
    private static String notice(int msgClass, String nick) {
        return "{\"code\":200,\"data\":{\"pageCount\":1,\"data\":[{\"id\":\"1\",\"msgClass\":" + msgClass
                + ",\"momentId\":\"9\",\"brief\":\"{\\\"fromNick\\\":\\\"" + nick + "\\\",\\\"giftId\\\":\\\"5\\\","
                + "\\\"giftNum\\\":3,\\\"giftPic\\\":\\\"\\\",\\\"pic\\\":\\\"\\\",\\\"replyNick\\\":\\\"\\\","
                + "\\\"text\\\":\\\"\\\",\\\"type\\\":1}\"}]}}";
    }

    @Test
    public void aLikeShownInTheRowOfAGiftHasNoGiftCount() throws Exception {
        server.enqueue(new MockResponse().setBody(notice(4, "Ann")));
        Activity host = RoomTestSupport.host();
        NoticeIMActivity.start(host, "s1");
        NoticeIMActivity screen = Robolectric.buildActivity(NoticeIMActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        View[] row = new View[1];
        String[] nick = {"Ann"};
        // The list is not laid out on its own here, so each poll measures it and lays it out at
        // 1080 by 1920 before reading its first child. The row and the expected nick sit in
        // one-element arrays so the lambda can write and read them across both phases.
        BooleanSupplier shown = () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            row[0] = list.getChildCount() == 0 ? null : list.getChildAt(0);
            return row[0] != null && nick[0].contentEquals(((TextView) row[0].findViewById(R.id.user_name)).getText());
        };
        assertTrue(CoreTestServer.await(shown));
        // The class 4 notice keeps the gift count visible.
        assertEquals(View.VISIBLE, row[0].findViewById(R.id.gift_num).getVisibility());

        screen.findViewById(R.id.line_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        server.enqueue(new MockResponse().setBody(notice(2, "Bo")));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_likes).performClick();
        // The expected nick changes to Bo, so the wait ends only once the reloaded row has
        // replaced Ann's.
        nick[0] = "Bo";
        assertTrue(CoreTestServer.await(shown));
        // The class 2 notice, shown in the same row layout, hides the gift count.
        assertEquals(View.GONE, row[0].findViewById(R.id.gift_num).getVisibility());
    }
}
