/*
 * Robolectric test of the seat-layout (mic mode) setting, with a MockWebServer from CoreTestServer
 * standing in for the backend. The current room starts in the five-seat mode. The test switches to
 * ten seats and accepts the confirmation prompt. It then checks the changeMode request's form
 * fields and the mode stored on the room in AvRoomDataManager. The dialog is given a DialogManager
 * before show, and the prompt it raises is read back through ShadowDialog. tearDown drains the
 * looper, clears the room and stops the server.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base.BaseRoomChildSettingDialog;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.ServerMicModeEm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The room's seat layout setting, opened from the room's more menu as RoomWorkManager does. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class SetRoomMicModeDialogTest {

    /**
     * Backend stub, started fresh for each test; the single response queued in the test answers
     * the changeMode request.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        RoomInfo room = new RoomInfo();
        room.setUid(5);
        room.setRoomId(77);
        // Starting in five-seat mode lets the test check that the dialog preselects the room's own
        // mode before switching it.
        room.setModeId(ServerMicModeEm.five.getId());
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.stop(server);
    }

    @Test
    public void anotherLayoutIsConfirmedSentAndKeptForTheRoom() throws Exception {
        // A bare success code with no data is the reply that lets the dialog close and keep the
        // new mode.
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SetRoomMicModeDialog dialog = BaseRoomChildSettingDialog.createRecyclerRoomChildSettingDialog(
                activity, null, SetRoomMicModeDialog.class);
        // Set before show so the dialog has a DialogManager for the confirmation prompt it raises
        // after completing.
        dialog.updateDialogManager(new DialogManager(activity));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.mic_mode_title), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(ServerMicModeEm.five.getId(), dialog.getContentView().getCurrentModeId());

        dialog.findViewById(R.id.vg_inc_mics_10).performClick();
        assertEquals(ServerMicModeEm.ten.getId(), dialog.getContentView().getCurrentModeId());
        // Completing does not send the change at once; it raises the confirmation first, so the
        // request is looked for only after OK is pressed.
        dialog.findViewById(R.id.tv_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.micModeChangeTips), ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();

        // The request is looked up by path. The body is form-encoded, so the checks search it for
        // key=value pairs such as roomUid=5.
        RecordedRequest changed = RoomTestSupport.request(server, "/room/mic/mode/changeMode");
        assertNotNull(changed);
        String body = changed.getBody().readUtf8();
        assertTrue(body, body.contains("modeId=" + ServerMicModeEm.ten.getId()));
        assertTrue(body, body.contains("roomUid=5"));
        // The reply is handled asynchronously, so the test polls until the dialog dismisses. Only
        // after that is the room's stored mode expected to be ten.
        assertTrue(CoreTestServer.await(() -> !dialog.isShowing()));
        assertEquals(ServerMicModeEm.ten.getId(), AvRoomDataManager.get().getCurrentRoomInfo().getModeId());
    }
}
