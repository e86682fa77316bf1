/*
 * Tests the room game panel dialog, which lists the server's games together with the room's own
 * games and acts on a tapped row. setUp puts the test in room 77, owned by uid 5. tearDown calls
 * onDestroy on GameCenterFragmentDialog.create(), clears the room, resets the lucky-number price
 * and range, signs out and stops the server, because these values sit in shared managers that
 * outlive a test. The first test checks the rows and that tapping the dice posts /game/dice for
 * the room and closes the panel. The second opens the owner's lucky-number settings and checks
 * that confirming them unchanged sends the room's existing price and range.
 */
package com.pelridor.selnerex.common.room.avroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.user.bean.GamePanelBean;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The room's game panel, opened from the room's game button as GameAdvWorkManager.showGameCenterDialog does. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class GameCenterFragmentDialogTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        RoomInfo room = new RoomInfo();
        room.setUid(5);
        room.setRoomId(77);
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
    }

    @After
    public void tearDown() throws Exception {
        // onDestroy runs on whatever create() returns, and the looper is then idled so the work it
        // posts finishes before shared state is reset.
        GameCenterFragmentDialog.create().onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        // Price goes back to "0" and range to null, so the values a test set cannot leak into the
        // next test.
        AvRoomDataManager.get().setLuckNumberPrice("0");
        AvRoomDataManager.get().setLuckNumberRange(null);
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        CoreTestServer.stop(server);
    }

    @Test
    public void theServersGamesAndTheRoomGamesAreOfferedAndTheDiceIsThrownForTheRoom() throws Exception {
        // The reply queued for the dice request.
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<GamePanelBean.GamesDTO> games = new ArrayList<>();
        GamePanelBean.GamesDTO quiz = new GamePanelBean.GamesDTO();
        quiz.setId(31);
        quiz.setGameNo("31");
        quiz.setGameName("Quiz");
        games.add(quiz);
        GameCenterFragmentDialog panel = GameCenterFragmentDialog.create()
                .init(activity, GameCenterFragmentDialog.GameConfig.create(), games);
        panel.show();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        RecyclerView list = dialog.findViewById(R.id.recycler_center);
        // The one server game plus two room games give three rows: the server's game at position 0
        // and the dice last, at position 2.
        assertEquals(3, list.getAdapter().getItemCount());
        // An exact 800 by 800 measure and layout makes the RecyclerView create view holders.
        // Before layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        View quizItem = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Quiz", ((TextView) quizItem.findViewById(R.id.tv_game_name)).getText().toString());
        View dice = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(activity.getString(R.string.gameDice), ((TextView) dice.findViewById(R.id.tv_game_name)).getText().toString());

        dice.findViewById(R.id.layout_game_item).performClick();
        // Looks up the /game/dice request among those the server recorded. The assertion after it
        // fails if the tap sent nothing.
        RecordedRequest thrown = RoomTestSupport.request(server, "/game/dice");
        assertNotNull(thrown);
        // The roomUid sent is the owner uid 5, not the room id 77.
        assertTrue(thrown.getBody().readUtf8().contains("roomUid=5"));
        shadowOf(Looper.getMainLooper()).idle();
        // The panel must close after the throw, once the main looper has run.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theOwnerConfirmingTheLuckyNumberSettingsUnchangedKeepsTheRoomsPriceAndRange() throws Exception {
        // Owner status is set before the panel is built, and the cores are reset after it. With an
        // empty game list, row 0 then carries the lucky-number settings button clicked below.
        RoomTestSupport.asOwner();
        CoreTestServer.resetCores();
        // The room manager and the panel's config hold the same price 500 and range 999, so a
        // confirm without edits must send exactly these.
        AvRoomDataManager.get().setLuckNumberPrice("500");
        AvRoomDataManager.get().setLuckNumberRange("999");
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameCenterFragmentDialog.create().init(activity, GameCenterFragmentDialog.GameConfig.create()
                .setLuckNumberPrice("500").setLuckNumberRange("999"), new ArrayList<>()).show();
        shadowOf(Looper.getMainLooper()).idle();
        // RoomTestSupport.laidOut is applied to the panel's game list before a row is reached by
        // adapter position.
        RecyclerView list = RoomTestSupport.laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_center));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.game_center_tv_luck_setting_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The latest dialog is now the settings dialog the button opened, not the game panel.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
        RecordedRequest saved = RoomTestSupport.request(server, "/game/luckyNumConfig");
        assertNotNull(saved);
        String sent = saved.getBody().readUtf8();
        // The body is used as the failure message so that a mismatch shows exactly what was sent.
        assertTrue(sent, sent.contains("price=500"));
        assertTrue(sent, sent.contains("range=999"));
    }
}
