/*
 * Checks that the opening request for the guessing game decides which page the room screen gets:
 * the container panel, the purchase page, or nothing. Each test first stubs the open call through
 * open. It then waits for the fragment the reply selects and idles the main looper before reading
 * views, so that pending fragment transactions and clicks take effect. The current room (uid 5, id
 * 77) and the signed-out account are set in setUp. tearDown undoes them after one last idle, so
 * queued main-thread work still runs while the room and the server exist.
 */
package com.pelridor.selnerex.common.prediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The room's guessing game, opened from the room's more menu through OpenPredictionHelper as RoomWorkManager does. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class PredictionContainerFragmentTest {

    /** What the server sends with every opened game: durations, levels, stakes and the user's gold. */
    private static final String CONFIG = "\"predictionDurationConfig\":[{\"id\":\"1\",\"duration\":30,\"display\":\"30s\"},"
            + "{\"id\":\"2\",\"duration\":60,\"display\":\"1min\"},{\"id\":\"3\",\"duration\":120,\"display\":\"2min\"},"
            + "{\"id\":\"4\",\"duration\":300,\"display\":\"5min\"}],"
            + "\"predictionLevelConfig\":[{\"id\":1,\"freeCount\":1,\"price\":\"100\",\"value\":\"10\"}],"
            + "\"predictionPutConfig\":[\"10\",\"100\",\"200\",\"500\",\"1000\"],\"gold\":\"120\",";

    private MockWebServer server;
    private FragmentActivity room;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        // signed out unless a test signs in
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        server = CoreTestServer.start();
        RoomInfo info = new RoomInfo();
        // Uid 5 is the value open expects to see sent as roomUid, and the owner test signs in with
        // the same uid.
        info.setUid(5);
        info.setRoomId(77);
        // The roomUid=5 that open asserts has no other source in a signed-out test than this
        // current room.
        AvRoomDataManager.get().setCurrentRoomInfo("test", info);
        // setup() drives the plain FragmentActivity to resumed, so the helper and the panels it
        // adds can commit their transactions.
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Idles first so that work still queued on the main looper runs before the room info is
        // cleared and the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        CoreTestServer.stop(server);
    }

    /**
     * Routes the open path to openReply and every other path to a code-500 refusal, then shows the
     * helper and starts its load. It advances 200 ms of looper time, which covers the helper's
     * delayed request. It then asserts that the request arrived and carried the current room's
     * uid.
     */
    private void open(String openReply) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().equals("/api/prediction/openPrediction")) {
                    return new MockResponse().setBody(openReply);
                }
                // Any other call the panel makes gets a refusal, so only the stubbed open reply
                // can feed game data.
                return new MockResponse().setBody("{\"code\":500,\"message\":\"busy\"}");
            }
        });
        OpenPredictionHelper.show(room).loadData();
        // the helper asks the server 100 ms after it is added
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecordedRequest opened = RoomTestSupport.request(server, "/api/prediction/openPrediction");
        assertNotNull(opened);
        // Query and body are joined so the contains check passes whether the parameters went in
        // the URL or in a form body.
        String sent = opened.getRequestUrl().query() + "&" + opened.getBody().readUtf8();
        assertTrue(sent, sent.contains("roomUid=5"));
    }

    @Test
    public void anOpenGameShowsItsPanelAndTheMoreMenuLeadsToTheUsersOwnGuesses() throws Exception {
        // The reply's total is "3", and the panel's title is expected to contain it.
        open("{\"code\":200,\"data\":{" + CONFIG + "\"needBuy\":false,\"total\":\"3\",\"predictionVoList\":[]}}");
        // The reply is handled off the looper idle, so the test polls until the panel is added
        // under its tag.
        assertTrue(CoreTestServer.await(() ->
                room.getSupportFragmentManager().findFragmentByTag(PredictionContainerFragment.TAG) != null));
        Fragment panel = room.getSupportFragmentManager().findFragmentByTag(PredictionContainerFragment.TAG);
        // Lets the panel create and fill its view before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        View view = panel.getView();
        TextView title = view.findViewById(R.id.title);
        assertTrue(title.getText().toString(), title.getText().toString().contains("3"));
        // the helper removes itself once the panel is open
        assertNull(room.getSupportFragmentManager().findFragmentByTag(OpenPredictionHelper.TAG));

        // The more button is expected to show a PopupWindow whose mine entry switches the panel to
        // the user's own guesses.
        view.findViewById(R.id.more).performClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        more.getContentView().findViewById(R.id.mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the switch the title reads my_prediction and the back button shows, so the same
        // title view serves both pages.
        assertEquals(room.getString(R.string.my_prediction), title.getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.back).getVisibility());

        // Back returns to the main page, where the more button is visible again.
        view.findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view.findViewById(R.id.more).getVisibility());
    }

    @Test
    public void aRoomThatMustBuyTheGameFirstGetsThePurchasePage() throws Exception {
        // With needBuy true the helper must add PredictionGoodFragment, and the panel must never
        // be added.
        open("{\"code\":200,\"data\":{" + CONFIG + "\"needBuy\":true,\"predictionVoList\":[]}}");
        assertTrue(CoreTestServer.await(() ->
                room.getSupportFragmentManager().findFragmentByTag(PredictionGoodFragment.TAG) != null));
        assertNull(room.getSupportFragmentManager().findFragmentByTag(PredictionContainerFragment.TAG));
    }

    @Test
    public void aRefusalOpensNothing() throws Exception {
        // A reply whose code is not 200 carries no data, so neither page may open.
        open("{\"code\":7001,\"message\":\"The guessing game is closed\"}");
        // the helper leaves once the server has answered
        assertTrue(CoreTestServer.await(() ->
                room.getSupportFragmentManager().findFragmentByTag(OpenPredictionHelper.TAG) == null));
        assertNull(room.getSupportFragmentManager().findFragmentByTag(PredictionContainerFragment.TAG));
    }

    @Test
    public void theRoomOwnerStartsAGuessWithItsTextAndDuration() throws Exception {
        AccountInfo owner = new AccountInfo();
        owner.setUid(5);
        // Uid 5 equals the room's uid 5, which makes this account the room's owner.
        DemoCache.saveCurrentAccountInfo(owner);
        CoreTestServer.resetCores();
        open("{\"code\":200,\"data\":{" + CONFIG + "\"needBuy\":false,\"total\":\"0\",\"predictionVoList\":[]}}");
        assertTrue(CoreTestServer.await(() ->
                room.getSupportFragmentManager().findFragmentByTag(PredictionContainerFragment.TAG) != null));
        shadowOf(Looper.getMainLooper()).idle();
        View view = room.getSupportFragmentManager().findFragmentByTag(PredictionContainerFragment.TAG).getView();
        View initiate = view.findViewById(R.id.tv_initial);
        // For the owner, the start-a-guess entry is expected to be visible once the panel is
        // drawn.
        assertEquals(View.VISIBLE, initiate.getVisibility());

        initiate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView oneMinute = view.findViewById(R.id.tv_time_1);
        // "1min" is the display of duration id 2 in CONFIG, so tapping this entry must later send
        // durationId=2.
        assertEquals("1min", oneMinute.getText().toString());
        View submit = view.findViewById(R.id.submit);
        // Submit starts disabled; the test enables it by typing a text and picking a duration, in
        // that order.
        assertFalse(submit.isEnabled());
        ((EditText) view.findViewById(R.id.x_edittext)).setText("Will the next song be a duet?");
        oneMinute.performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();

        RecordedRequest started = RoomTestSupport.request(server, "/api/prediction/launchPrediction");
        assertNotNull(started);
        String sent = started.getRequestUrl().query() + "&" + started.getBody().readUtf8();
        assertTrue(sent, sent.contains("durationId=2"));
        assertTrue(sent, sent.contains("roomUid=5"));
        // Only the first word is checked, because the spaces in the rest of the text are encoded
        // differently in a query and in a form body.
        assertTrue(sent, sent.contains("content=Will"));
    }
}
