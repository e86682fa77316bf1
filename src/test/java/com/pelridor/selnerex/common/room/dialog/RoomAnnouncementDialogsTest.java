/*
 * Robolectric test of the room announcement dialogs, shown as fragments on a FragmentActivity. The
 * room helper builds each RoomInfo for uid 5 and room 77 with a given notice. The show dialog
 * displays the notice read-only and closes on confirm. The edit dialog starts from the default
 * announcement when the notice is null, counts characters, and sends the edited notice to
 * /room/update on the MockWebServer. A refused update must leave the RoomInfo's notice as it was,
 * which the test checks by reopening the edit dialog on the same object.
 */
package com.pelridor.selnerex.common.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.xchat_core.CoreTestServer;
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

/** The room announcement, shown and edited as RoomWorkManager.showRoomAnnounceDialog opens it. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class RoomAnnouncementDialogsTest {

    private MockWebServer server;
    private FragmentActivity room;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    /**
     * Builds a new RoomInfo on each call, so tests share no room state unless they keep the
     * reference, as the refusal test does.
     */
    private static RoomInfo room(String notice) {
        RoomInfo info = new RoomInfo();
        info.setUid(5);
        info.setRoomId(77);
        info.setRoomNotice(notice);
        return info;
    }

    @Test
    public void aGuestReadsTheNoticeAndConfirmCloses() {
        RoomShowAnnouncementDialog dialog = new RoomShowAnnouncementDialog();
        dialog.setRoomInfo(room("Be kind here"));
        dialog.show(room.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        View view = dialog.getView();
        EditText content = view.findViewById(R.id.edit_anno_content);
        assertEquals("Be kind here", content.getText().toString());
        // The show dialog's text field is disabled, so its content can be read but not edited.
        assertFalse(content.isEnabled());

        view.findViewById(R.id.text_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theOwnerStartsFromTheDefaultNoticeAndSavesTheEditedOne() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":5,\"roomId\":77}}"));
        RoomEditAnnouncementDialog dialog = new RoomEditAnnouncementDialog();
        // With a null notice, the edit dialog starts from the default announcement string.
        dialog.setRoomInfo(room(null));
        dialog.show(room.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.getView();
        EditText content = view.findViewById(R.id.edit_anno_content);
        assertEquals(room.getString(R.string.stringDefAnnouncement), content.getText().toString());

        content.setText("Music night at nine");
        TextView count = view.findViewById(R.id.text_content_number);
        // Music night at nine is 19 characters, so the counter begins with 19 followed by a slash
        // and the limit.
        assertTrue(count.getText().toString(), count.getText().toString().startsWith("19/"));
        view.findViewById(R.id.text_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());

        RecordedRequest update = RoomTestSupport.request(server, "/room/update");
        assertNotNull(update);
        // The notice may travel in the query or the form body, so both are joined before
        // searching. Spaces may be encoded as %20 or +, so either form is accepted.
        String sent = update.getRequestUrl().query() + "&" + update.getBody().readUtf8();
        assertTrue(sent, sent.contains("roomNotice=Music%20night%20at%20nine") || sent.contains("roomNotice=Music+night+at+nine"));
        assertTrue(sent, sent.contains("roomUid=5"));
    }

    @Test
    public void aNoticeTheServerRefusesIsNotKeptForTheRoom() throws Exception {
        // Code 500 with a message is the server refusing the update.
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"message\":\"busy\"}"));
        RoomInfo current = room("Be kind here");
        RoomEditAnnouncementDialog dialog = new RoomEditAnnouncementDialog();
        dialog.setRoomInfo(current);
        dialog.show(room.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.getView().findViewById(R.id.edit_anno_content)).setText("Music night at nine");
        dialog.getView().findViewById(R.id.text_confirm).performClick();
        assertNotNull(RoomTestSupport.request(server, "/room/update"));
        // A fixed 300 ms wait gives the refused reply time to arrive; the looper is then drained
        // so its callback has run before the dialog is reopened.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        // the owner opens the announcement again: it shows the notice the room still has
        RoomEditAnnouncementDialog again = new RoomEditAnnouncementDialog();
        // This is the same RoomInfo object as the first dialog used, so a notice the refused save
        // had left on it would show here.
        again.setRoomInfo(current);
        again.show(room.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Be kind here", ((EditText) again.getView().findViewById(R.id.edit_anno_content)).getText().toString());
    }
}
