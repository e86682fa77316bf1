/*
 * Drives RoomWorkManager's more menu as a signed-out guest in a bare activity, then checks which
 * items the menu lists and what its room item does. setUp puts a current room with uid 5 and id 77
 * into the process-wide AvRoomDataManager, empties its manager list and hands RoomWorkManager a
 * fake room screen. tearDown releases the manager, drops the room and stops the mock server. The
 * test opens the menu and lays out both lists by hand so their rows exist. It then taps the room
 * row and advances the main looper's clock until the server has recorded the prediction request.
 */
package com.pelridor.selnerex.common.room.avroom.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.mockwebserver.MockWebServer;

/** The room's bottom "more" menu, opened from the room's bottom bar through RoomWorkManager.showMoreDialog. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class RoomMoreDialogTest {

    /**
     * Receives every request the core sends during a test; a fresh server is started in setUp and
     * stopped in tearDown.
     */
    private MockWebServer server;
    private FragmentActivity room;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        // a guest: signed out, so neither the room's owner nor an admin
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        server = CoreTestServer.start();
        RoomInfo info = new RoomInfo();
        info.setUid(5);
        info.setRoomId(77);
        info.setTitle("Night talk");
        AvRoomDataManager.get().setCurrentRoomInfo("test", info);
        // The manager list lives in a process-wide singleton and may still hold entries from an
        // earlier test, so it is emptied to keep the guest out of it.
        AvRoomDataManager.get().mRoomManagerList.clear();
        // setup() carries the activity through create, start and resume, so its fragment manager
        // can take fragments from the start.
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the room screen's views the manager is handed (HomePartyFragmentV2)
        FrameLayout online = new FrameLayout(room);
        // The content root gets the id of the room screen's container, so any lookup of that id
        // inside this activity finds a view.
        online.setId(R.id.online_fcv);
        room.setContentView(online);
        RoomWorkManager.getInstance().initParam(room, new DialogManager(room), room.getSupportFragmentManager(),
                new TextView(room), new TextView(room), new ImageView(room), new LinearLayout(room),
                new ShapeImageView(room), new TextView(room), new ImageView(room));
        // Runs whatever initParam posted to the main looper before the test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        // RoomWorkManager is a single process-wide instance, so what initParam handed it is let go
        // here before the next test binds it again.
        RoomWorkManager.getInstance().onDestroyView();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears room 5 so the next test does not start inside it.
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.stop(server);
    }

    /**
     * A RecyclerView builds its rows only when it is laid out, so it is measured at exactly 800 by
     * 400 px and laid out in that box; without this, findViewHolderForAdapterPosition(0) gives
     * null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 400);
        return list;
    }

    @Test
    public void aGuestIsOfferedTheGuessingGameAndPhotosAndTheGameOpensForTheRoom() throws Exception {
        RoomWorkManager.getInstance().showMoreDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());

        RecyclerView roomItems = laidOut(menu.findViewById(R.id.mRecycler));
        RecyclerView localItems = laidOut(menu.findViewById(R.id.mRecyclerByLocal));
        // For a guest each list holds a single row: the guessing game in the room list and photos
        // in the local list.
        assertEquals(1, roomItems.getAdapter().getItemCount());
        assertEquals(1, localItems.getAdapter().getItemCount());
        View game = roomItems.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(room.getString(R.string.prediction), ((TextView) game.findViewById(R.id.tv_more_name)).getText().toString());
        View photo = localItems.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(room.getString(R.string.photo), ((TextView) photo.findViewById(R.id.tv_more_name)).getText().toString());

        game.performClick();
        // Tapping the row closes the menu at once, before any looper time passes.
        assertFalse(menu.isShowing());
        // the guessing game helper asks the server 100 ms after it is added
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(RoomTestSupport.request(server, "/api/prediction/openPrediction"));
    }
}
