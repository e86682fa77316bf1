/*
 * Checks that the room's contribution dialog asks for the current room's rank as soon as it shows,
 * and asks for the charm rank only after the charm tab is checked. setUp marks the app as started,
 * starts the mock server with no registered answers, and installs a RoomInfo with uid 5 as the
 * current room. tearDown undoes this in order: it closes the dialogs, drains the looper, clears
 * the room and stops the server. Requests are matched in sent by path and by the roomUid
 * parameter.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.selnerex.common.room.widget.dialog.ListDataDialog;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

/** The rank pages of the room's contribution list (ListDataDialog.newContributionlistInstance, from the room's rank button). */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class RoomTopRankListFragmentTest {

    private MockWebServer server;
    /** "path body" of each request; every one is refused (HTTP 500), so no list is kept between tests. */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        // An empty answer map registers no reply for any path.
        server = CoreTestServer.start(sent, Collections.emptyMap());
        RoomInfo room = new RoomInfo();
        room.setUid(5);
        room.setRoomId(77);
        // Uid 5 matches the uid passed to the dialog and the roomUid the requests are checked for.
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
    }

    @After
    public void tearDown() throws Exception {
        // Dialogs are closed and the looper drained before the room is cleared and the server
        // stopped, so their pending work still sees both.
        ListDataDialog.dismissAll();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the current room keeps this room from reaching later tests in the same JVM.
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.stop(server);
    }

    @Test
    public void theContributorsPageAsksForTheRoomsRankAndTheCharmTabForItsCharmRank() throws Exception {
        // setup() takes a bare FragmentActivity to resumed, so it can host the dialog.
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListDataDialog dialog = ListDataDialog.newContributionlistInstance(room, false, 5);
        dialog.show(room.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CoreTestServer.sent(sent, "/room/getRoomRank", "roomUid=5"));
        // No charm-rank request may exist before the tab is checked, so the later match must come
        // from the tab change.
        assertTrue(sent.stream().noneMatch(s -> s.contains("/room/getRoomCharmRank")));

        ((RadioButton) dialog.requireView().findViewById(R.id.rb_room_charm)).setChecked(true);
        // Idling runs the work the checked tab posted, so its request is recorded before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CoreTestServer.sent(sent, "/room/getRoomCharmRank", "roomUid=5"));
    }
}
