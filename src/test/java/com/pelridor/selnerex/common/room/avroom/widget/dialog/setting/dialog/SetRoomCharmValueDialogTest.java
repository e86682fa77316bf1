/*
 * Opens the charm value settings dialog for a current room with uid 5, id 77 and the charm switch
 * off, then checks what tv_complete does depending on whether the switch was changed. A changed
 * switch sends a form post to /room/charm/switchCharm with charmOpen=1 and roomUid=5, and the
 * dialog closes once the queued 200 reply comes back. An unchanged switch closes the dialog
 * without the server receiving any request. Each open() builds its own activity, and tearDown
 * drains the looper before clearing the room.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base.BaseRoomChildSettingDialog;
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

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The room's charm value switch, opened from the room's more menu as RoomWorkManager does. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class SetRoomCharmValueDialogTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        RoomInfo room = new RoomInfo();
        room.setUid(5);
        room.setRoomId(77);
        // Switch value 0 makes the dialog start unchecked, which the first test asserts before
        // tapping.
        room.setCharmSwitch(0);
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.stop(server);
    }

    private SetRoomCharmValueDialog open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SetRoomCharmValueDialog dialog = BaseRoomChildSettingDialog.createRecyclerRoomChildSettingDialog(
                activity, null, SetRoomCharmValueDialog.class);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        // The title check shows the dialog was built with the charm value content.
        assertEquals(activity.getString(R.string.mic_charm_value), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        return dialog;
    }

    @Test
    public void turningTheCharmValueOnIsSentForTheRoomAndClosesOnSuccess() throws Exception {
        // Queued before the dialog opens, since the request goes out as soon as complete is
        // tapped.
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        SetRoomCharmValueDialog dialog = open();
        assertFalse(dialog.getContentView().getCurrentChecked());

        dialog.findViewById(R.id.tv_charm_value_switch).performClick();
        // the switch reports its new state when its slide ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.getContentView().getCurrentChecked());
        dialog.findViewById(R.id.tv_complete).performClick();

        RecordedRequest sent = RoomTestSupport.request(server, "/room/charm/switchCharm");
        assertNotNull(sent);
        // The body is the form text read as UTF-8; the contains checks do not depend on the order
        // of the fields.
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("charmOpen=1"));
        assertTrue(body, body.contains("roomUid=5"));
        // The reply is handled off the main thread, so the test waits for the dismissal instead of
        // asserting it straight away.
        assertTrue(CoreTestServer.await(() -> !dialog.isShowing()));
    }

    @Test
    public void leavingTheSwitchAsItWasClosesWithoutARequest() {
        SetRoomCharmValueDialog dialog = open();
        dialog.findViewById(R.id.tv_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // getRequestCount counts every request the server received, so 0 means nothing at all was
        // sent.
        assertEquals(0, server.getRequestCount());
    }
}
