package com.pelridor.selnerex.common.ui.me.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FollowingActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    private static FollowingActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowingActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(FollowingActivity.class, intent).setup().get();
    }

    @Test
    public void followingListShowsTheUsersTheServerSends() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":[{\"uid\":7,\"nick\":\"Ann\"},{\"uid\":8,\"nick\":\"Bo\"}]}"));
        RecyclerView list = open(1).findViewById(R.id.data_recycler);
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() >= 2));
        assertTrue(server.takeRequest().getPath().startsWith("/fans/following"));
    }

    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (!(view instanceof ViewGroup)) return "";
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(text(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }
}
