package com.pelridor.selnerex.common.ui.me.aristocracy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class PointsRecordActivityTest {

    private MockWebServer server;
    /** "path body" of each request the screen sent; those whose path holds no key of answers are refused (HTTP 500). */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start(sent, answers);
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void asksForTheFirstPageOfTwentyAndShowsTheEmptyList() throws Exception {
        answers.put("/stat/vip/getVipPrestigeRecord", "{\"code\":200,\"data\":{\"list\":[]}}");
        PointsRecordActivity screen = ScreenWait.open(PointsRecordActivity.class, PointsRecordActivity::start);
        assertTrue(CoreTestServer.sent(sent, "/stat/vip/getVipPrestigeRecord", "pageNum=1", "pageSize=20"));
        shadowOf(Looper.getMainLooper()).idle();
        TextView empty = screen.findViewById(R.id.no_data_text);
        assertEquals(screen.getString(R.string.no_points_yet), empty.getText().toString());
    }
}
