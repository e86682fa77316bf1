/*
 * Robolectric test of the prompt raised when back is pressed in the room screen. backInRoom starts
 * AVRoomActivity for room 5 through RoomConstant.start, presses back and returns the activity.
 * Each test then presses one of the prompt's two choices. Keep finishes the screen with the room
 * marked minimized in AvRoomDataManager. Exit finishes it unminimized and with the current room
 * cleared. tearDown resets both on the shared singleton and stops the server.
 */
package com.pelridor.selnerex.common.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.AVRoomActivity;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockWebServer;

/** The prompt the room shows when the user presses back in it. */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class ExitRoomDialogTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        // the server has not answered yet: the room screen is still loading when back is pressed
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        AvRoomDataManager.get().setMinimize(false);
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.stop(server);
    }

    private static AVRoomActivity backInRoom() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent RoomConstant.start issued is taken from the shadow application and used to
        // build the activity, so the screen gets the same extras a real start would give it.
        RoomConstant.start(app, 5);
        Intent intent = shadowOf(app).getNextStartedActivity();
        AVRoomActivity room = Robolectric.buildActivity(AVRoomActivity.class, intent).setup().get();
        room.onBackPressed();
        // Drain the main looper so whatever back queued has run and the prompt is up before the
        // tests look for it.
        shadowOf(Looper.getMainLooper()).idle();
        return room;
    }

    @Test
    public void keepMinimizesTheRoomAndClosesOnlyTheScreen() {
        AVRoomActivity room = backInRoom();
        // The latest dialog Robolectric recorded is the prompt shown by back.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_exti_room_tv_keep).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(room.isFinishing());
        assertTrue(AvRoomDataManager.get().isMinimize());
    }

    @Test
    public void exitClosesTheScreenWithoutMinimizing() throws Exception {
        AVRoomActivity room = backInRoom();
        // The exit checks follow the click directly, with no looper drain in between.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exti_room_tv_exit).performClick();
        assertTrue(room.isFinishing());
        assertFalse(AvRoomDataManager.get().isMinimize());
        assertNull(AvRoomDataManager.get().getCurrentRoomInfo());
    }
}
