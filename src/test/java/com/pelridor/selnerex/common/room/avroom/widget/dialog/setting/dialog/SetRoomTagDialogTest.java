/*
 * Robolectric test of the room tag setting against a MockWebServer whose dispatcher answers by
 * path. The classification path returns two tags, ids 1 Chat and 2 Music, and the update path
 * returns success. The test opens the dialog and waits for the list to load with the room's own
 * tag 2 preselected. It then lays out the list, selects tag 1 and completes. Finally it checks the
 * update request's form fields and waits for the dialog to close.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base.BaseRoomChildSettingDialog;
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.view.RoomTagView;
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

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The room's tag setting, opened from the room's more menu as RoomWorkManager does. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class SetRoomTagDialogTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        // A path-based dispatcher, not a queue, so the tag-list request and the update request
        // each get their own reply whatever order they arrive in.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/room/tag/v2/classification")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":[{\"id\":1,\"name\":\"Chat\"},{\"id\":2,\"name\":\"Music\"}]}");
                }
                if (path.equals("/room/update")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":5,\"roomId\":77,\"tagId\":1}}");
                }
                // Any other path gets code 500 with a message rather than a success reply.
                return new MockResponse().setBody("{\"code\":500,\"message\":\"busy\"}");
            }
        });
        RoomInfo room = new RoomInfo();
        room.setUid(5);
        room.setRoomId(77);
        room.setTitle("Night talk");
        // Tag 2 is Music in the stubbed list, and the test expects it to be the preselected tag.
        room.setTagId(2);
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.stop(server);
    }

    @Test
    public void theServersTagsAreOfferedAndTheChosenOneIsSavedForTheRoom() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SetRoomTagDialog dialog = BaseRoomChildSettingDialog.createRecyclerRoomChildSettingDialog(
                activity, null, SetRoomTagDialog.class);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.tv_title);
        assertEquals(activity.getString(R.string.room_tags), title.getText().toString());

        RoomTagView tags = dialog.getContentView();
        // Tags arrive asynchronously from the stub, so the test polls until the adapter reports
        // the two stubbed items.
        assertTrue(CoreTestServer.await(() -> tags.getAdapter().getItemCount() == 2));
        // the room's own tag is preselected
        assertTrue(CoreTestServer.await(() -> tags.getCurrentData() != null && tags.getCurrentData().id == 2));

        // The RecyclerView has to be measured and laid out before it holds view holders. Without
        // this, findViewHolderForAdapterPosition returns null and the click below cannot happen.
        tags.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        tags.layout(0, 0, 600, 400);
        // Adapter position 0 is the first stubbed tag, id 1 named Chat.
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tags.getCurrentData().id);

        TextView complete = dialog.findViewById(R.id.tv_complete);
        complete.performClick();
        RecordedRequest update = RoomTestSupport.request(server, "/room/update");
        assertNotNull(update);
        String body = update.getBody().readUtf8();
        assertTrue(body, body.contains("tagId=1"));
        // The update carries both the chosen tag's id and its name, tagId=1 and roomTag=Chat, plus
        // the room owner's uid 5.
        assertTrue(body, body.contains("roomTag=Chat"));
        assertTrue(body, body.contains("roomUid=5"));
        assertTrue(CoreTestServer.await(() -> !dialog.isShowing()));
    }
}
