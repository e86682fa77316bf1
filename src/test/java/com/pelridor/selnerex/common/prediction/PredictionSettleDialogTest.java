/*
 * Shows the settle dialog for one guess on a BaseActivity and follows its two steps. Picking a
 * verdict enables submit. Submit swaps the first panel for the confirmation panel, whose confirm
 * sends settlementPrediction with the guess id, the verdict and the current room's uid. The test
 * then waits for the dialog to dismiss itself after the queued success reply.
 */
package com.pelridor.selnerex.common.prediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelridor.selnerex.common.base.activity.BaseActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.prediction.BasePrediction;
import com.pelridor.xchat_core.room.bean.RoomInfo;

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

/** The host's verdict on a guess, opened from a guess of the game's main page as PredictionMainFragment does. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class PredictionSettleDialogTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        RoomInfo info = new RoomInfo();
        info.setUid(5);
        info.setRoomId(77);
        // The roomUid=5 asserted on the settle request comes from this current room.
        AvRoomDataManager.get().setCurrentRoomInfo("test", info);
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.stop(server);
    }

    @Test
    public void theVerdictIsChosenConfirmedAndSentForTheGuess() throws Exception {
        // MockWebServer hands out queued replies in order, so this success answers the first
        // request the dialog sends.
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        // the room screen (a BaseActivity) lends its progress dialog
        BaseActivity room = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BasePrediction guess = new BasePrediction();
        guess.setId("p1");
        guess.setContent("Will the next song be a duet?");
        // The dialog is built for the same fragment manager it is then shown on.
        PredictionSettleDialog dialog = PredictionSettleDialog.Companion.getInstance(guess, room.getSupportFragmentManager());
        dialog.show(room.getSupportFragmentManager(), "PredictionSettleDialog");
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.getView();
        assertEquals("Will the next song be a duet?", ((TextView) view.findViewById(R.id.title)).getText().toString());
        View submit = view.findViewById(R.id.submit);
        assertFalse(submit.isEnabled());

        // Choosing tv_no must enable submit and later send resultType=1.
        view.findViewById(R.id.tv_no).performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Submit does not send yet: it only hides the first panel and shows the confirmation
        // panel.
        assertEquals(View.GONE, view.findViewById(R.id.first).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.second).getVisibility());
        view.findViewById(R.id.submit2).performClick();

        RecordedRequest settled = RoomTestSupport.request(server, "/api/prediction/settlementPrediction");
        assertNotNull(settled);
        // Query and body are joined so the checks pass whichever way the parameters were sent.
        String sent = settled.getRequestUrl().query() + "&" + settled.getBody().readUtf8();
        assertTrue(sent, sent.contains("predictionId=p1"));
        assertTrue(sent, sent.contains("resultType=1"));
        assertTrue(sent, sent.contains("roomUid=5"));
        // Waits for the dialog to remove itself once the success reply is in.
        assertTrue(CoreTestServer.await(() -> !dialog.isAdded()));
    }
}
