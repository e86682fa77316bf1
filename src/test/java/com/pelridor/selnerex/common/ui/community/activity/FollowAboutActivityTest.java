/*
 * Robolectric test of the follow list used as a picker: with "from" set to "shoppping" the screen
 * loads the followed users, and tapping one finishes with that user's number as the result. A
 * Dispatcher answers requests by path instead of from a response queue, so the order and count of
 * the screen's requests do not matter. The server is started in setUp and stopped in tearDown.
 */
package com.pelridor.selnerex.common.ui.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class FollowAboutActivityTest {

    private MockWebServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        Clicks.allow();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void aFollowedUserPickedForAGiftGoesBackByTheirNumber() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the following path gets data, one user whose selnerexNo is 777; every other
                // path gets code 500 with the message "busy", so no request waits for a queued
                // response.
                if (request.getPath().startsWith("/fans/following")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":[{\"uid\":5,\"nick\":\"Ann\",\"selnerexNo\":\"777\"}]}");
                }
                return new MockResponse().setBody("{\"code\":500,\"message\":\"busy\"}");
            }
        });
        Intent intent = new Intent(app, FollowAboutActivity.class);
        intent.putExtra("from", "shoppping");
        FollowAboutActivity activity = Robolectric.buildActivity(FollowAboutActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The pager's first child is taken to be the following list's RecyclerView; the cast fails
        // if it is anything else.
        RecyclerView following = (RecyclerView) pager.getChildAt(0);
        assertTrue(CoreTestServer.await(() -> following.getAdapter().getItemCount() == 1));

        // Exact 480 by 800 specs make row 0 a bound view holder that can be clicked.
        following.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        following.layout(0, 0, 480, 800);
        following.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The result must be RESULT_OK, carrying the user's selnerexNo 777 under "erbanno" rather
        // than the uid 5.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("777", shadowOf(activity).getResultIntent().getStringExtra("erbanno"));
    }
}
