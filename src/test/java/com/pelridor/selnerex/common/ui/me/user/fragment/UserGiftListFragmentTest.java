/*
 * Checks the received-gifts page for user 42, made by getInstance(42, 0) and hosted in a plain
 * activity. A mock server answers the gift wall path with the JSON the test stores in `gifts` and
 * refuses every other path. The test waits for one list item, lays out the list and reads the
 * count shown on its row.
 */
package com.pelridor.selnerex.common.ui.me.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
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

/** A user's received gifts, the gift page of the user info pager (UserGiftListFragment.getInstance(uid, 0)). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserGiftListFragmentTest {

    private MockWebServer server;
    /**
     * The test thread writes this before hosting and the dispatcher thread reads it, hence
     * volatile.
     */
    private volatile String gifts;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().startsWith("/giftwall/recv/get")
                        ? gifts : "{\"code\":500,\"message\":\"no\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    private static FragmentActivity host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, UserGiftListFragment.getInstance(42, 0)).commitNow();
        // Idling runs the work queued by the attach before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theUsersReceivedGiftsAreShownWithTheirCounts() throws Exception {
        // One gift with count 4, which the row is expected to show as "4".
        gifts = "{\"code\":200,\"data\":[{\"giftId\":3,\"giftName\":\"Rose\",\"count\":4}]}";
        FragmentActivity activity = host();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() == 1));
        // The list must be measured and laid out before getChildAt(0) returns a row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("4", ((TextView) list.getChildAt(0).findViewById(R.id.gift_num)).getText().toString());
    }
}
