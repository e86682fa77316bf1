/*
 * Tests for the moment-notice screen, which lists custom IM messages carrying a
 * MomentNotifyContentAttachment from one session. setUp logs in as OFFICIAL, sends ME one comment
 * notice, then logs in as ME. Each test calls MomentNotificationActivity.start with the sender's
 * account, builds the screen from the captured intent and reads its RecyclerView. The paging test
 * uses its own pair of accounts and 201 like notices, and pullUp fakes the pull-up gesture with
 * raw touch events. tearDown drains the main looper and logs out before it stops the server.
 */
package com.pelridor.selnerex.common.ui.moment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.home.moment.MomentNotificationInfo;
import com.pelridor.xchat_core.im.custom.bean.MomentNotifyContentAttachment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MomentNotificationActivityTest {

    /**
     * OFFICIAL sends the notices and ME receives them; the screen is opened for the OFFICIAL
     * session.
     */
    private static final String OFFICIAL = "7311";
    private static final String ME = "7312";

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        NIMClient.init(app, null, new SDKOptions());
        NimUIKit.init(app);
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo(OFFICIAL, "token"));
        // These fields come back in the tap test: momentId "55" becomes the long extra 55 and
        // targetId "c9" the commentId extra, while targetNick and targetContent are what the row
        // shows.
        MomentNotificationInfo info = new MomentNotificationInfo();
        info.setId("n1");
        info.setMomentId("55");
        info.setMomentType(1);
        info.setType(MomentNotificationInfo.TYPE_COMMENT);
        info.setTargetId("c9");
        info.setTargetNick("Lee");
        info.setTargetContent("Nice one");
        MomentNotifyContentAttachment attachment = new MomentNotifyContentAttachment(0, 0);
        attachment.setInfo(info);
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createCustomMessage(ME, SessionTypeEnum.P2P, attachment), false);
        auth.login(new LoginInfo(ME, "token"));
    }

    @After
    public void tearDown() throws Exception {
        // Queued main-thread work runs while the account is still logged in; only then does the
        // test log out and stop the server.
        shadowOf(Looper.getMainLooper()).idle();
        NIMClient.getService(AuthService.class).logout();
        CoreTestServer.stop(server);
    }

    @Test
    public void listsTheNoticesOfTheSessionAndATapOpensTheMoment() {
        Activity host = RoomTestSupport.host();
        MomentNotificationActivity.start(host, OFFICIAL);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // start only records an intent on the host's shadow, so the screen is built from that
        // intent to get the same extras.
        MomentNotificationActivity screen = Robolectric.buildActivity(MomentNotificationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.rv_room_list);
        // Exactly one row: the single notice sent in setUp.
        assertEquals(1, list.getAdapter().getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Lee", ((TextView) list.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
        assertEquals("Nice one", ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());
        list.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserMomentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(55L, next.getLongExtra("momentId", 0));
        // a comment notice points the detail page at the comment
        assertEquals("c9", next.getStringExtra("commentId"));
    }

    /** The user's pull up at the end of the list, to load more. */
    private static void pullUp(RecyclerView list, View refresh) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // laid out, the footer has closed again
        long t = SystemClock.uptimeMillis();
        // The touch starts 1 px above the bottom edge, so it falls inside the refresh layout.
        int bottom = refresh.getHeight() - 1;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, bottom, 0));
        // From bottom-20 down to bottom-300 in steps of 20, this gives 15 moves that drag the
        // finger 300 px upward. All events share time t. The ACTION_UP then releases at the top of
        // the drag.
        for (int y = bottom - 20; y >= bottom - 300; y -= 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, bottom - 300, 0));
    }

    @Test
    public void eachPullUpLoadsTheNextOlderPage() throws Exception {
        // accounts of their own, and the notice of setUp forgotten: the IM stand-in keeps messages between tests
        String official = "7321";
        String me = "7322";
        // The setUp notice sits in the OFFICIAL session, so that history is cleared before this
        // test's own session is filled.
        NIMClient.getService(MsgService.class).clearChattingHistory(OFFICIAL, SessionTypeEnum.P2P);
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo(official, "token"));
        // 201 notices make two full pages of 100 plus one more. The first load shows 100, the
        // first pull-up 200 and the second 201.
        for (int i = 0; i < 201; i++) {
            Thread.sleep(2); // each notice has its own time
            MomentNotificationInfo info = new MomentNotificationInfo();
            info.setId("m" + i);
            info.setMomentId("56");
            info.setMomentType(1);
            info.setType(MomentNotificationInfo.TYPE_LIKE);
            MomentNotifyContentAttachment attachment = new MomentNotifyContentAttachment(0, 0);
            attachment.setInfo(info);
            NIMClient.getService(MsgService.class).sendMessage(
                    MessageBuilder.createCustomMessage(me, SessionTypeEnum.P2P, attachment), false);
        }
        auth.login(new LoginInfo(me, "token"));
        Activity host = RoomTestSupport.host();
        MomentNotificationActivity.start(host, official);
        MomentNotificationActivity screen = Robolectric.buildActivity(MomentNotificationActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.rv_room_list);
        // Only the first page, 100 of the 201, is loaded before any pull-up.
        assertEquals(100, list.getAdapter().getItemCount());

        pullUp(list, screen.findViewById(R.id.refresh_layout));
        // Loading more is asynchronous, so the count is polled until it reaches 200 rather than
        // read once.
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() == 200));
        pullUp(list, screen.findViewById(R.id.refresh_layout));
        // The last pull-up brings in only the one notice left, for 201 in all.
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() == 201));
    }
}
