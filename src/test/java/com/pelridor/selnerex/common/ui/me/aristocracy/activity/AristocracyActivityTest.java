/*
 * Opens AristocracyActivity through ScreenWait with only /purse/query answered, so the gold count
 * shows while /vip/getVipInfo is refused. It also checks that the points record button starts
 * PointsRecordActivity. Last, it checks that the screen finishes after the tier request fails.
 */
package com.pelridor.selnerex.common.ui.me.aristocracy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
public class AristocracyActivityTest {

    private MockWebServer server;
    /** "path body" of each request the screen sent; those whose path holds no key of answers are refused (HTTP 500). */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Only /purse/query is set here, so getVipInfo falls through to the refusal.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        // This start overload takes the log and the answer map, so each request is recorded and
        // answered from answers.
        server = CoreTestServer.start(sent, answers);
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void showsTheGoldOpensPointsRecordAndClosesWhenTheTiersAreRefused() throws Exception {
        answers.put("/purse/query", "{\"code\":200,\"data\":{\"uid\":0,\"goldNum\":120,\"diamondNum\":3}}");
        // ScreenWait.open is given the class and the start method and returns the opened screen.
        AristocracyActivity screen = ScreenWait.open(AristocracyActivity.class, AristocracyActivity::start);
        screen.findViewById(R.id.tv_points_record_btn).performClick();
        // getNextStartedActivity takes the intent off the queue, so it is read only once.
        assertEquals(PointsRecordActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        TextView gold = screen.findViewById(R.id.text_gold);
        // goldNum 120 is shown as the plain text 120.
        assertTrue(CoreTestServer.await(() -> "120".equals(gold.getText().toString())));
        assertTrue(CoreTestServer.sent(sent, "/vip/getVipInfo"));
        // The refused tier request makes the screen finish; the test polls until isFinishing
        // holds.
        assertTrue(CoreTestServer.await(screen::isFinishing));
    }
}
