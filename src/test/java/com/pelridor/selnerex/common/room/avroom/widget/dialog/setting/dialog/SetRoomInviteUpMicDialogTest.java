/*
 * Robolectric test of the seat-choice dialog for inviting a user onto a mic. setUp puts a current
 * room and five empty seat entries, at positions -1 to 3, into the shared AvRoomDataManager
 * singleton. The test opens the dialog through BaseRoomChildSettingDialog's factory, picks the
 * ordinary-seat option and confirms. The listener receives the chosen seat position, and the test
 * collects it into a list. tearDown clears the same singleton so later tests do not see these
 * seats or this room.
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
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The seat choice for inviting a user up in a boss-mode room, opened as RoomWorkManagerClickListener does. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class SetRoomInviteUpMicDialogTest {

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        RoomInfo room = new RoomInfo();
        room.setUid(5);
        room.setRoomId(77);
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
        AvRoomDataManager.get().mMicQueueMemberMap.clear();
        // Each seat gets a RoomMicInfo with only its position set and no member, so all five
        // positions start empty. The dialog decides which one is the first free ordinary seat, and
        // the test pins that choice at 2.
        for (int position = -1; position <= 3; position++) {
            RoomQueueInfo seat = new RoomQueueInfo();
            seat.mRoomMicInfo = new RoomMicInfo();
            seat.mRoomMicInfo.setPosition(position);
            AvRoomDataManager.get().mMicQueueMemberMap.put(position, seat);
        }
    }

    @After
    public void tearDown() {
        // Drain queued main-thread work before clearing the shared state, so nothing the dialog
        // posted runs after the seats and room are gone.
        shadowOf(Looper.getMainLooper()).idle();
        AvRoomDataManager.get().mMicQueueMemberMap.clear();
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
    }

    @Test
    public void anOrdinarySeatIsChosenAndTheFirstFreeOneIsHandedToTheRoom() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SetRoomInviteUpMicDialog dialog = BaseRoomChildSettingDialog.createRecyclerRoomChildSettingDialog(
                activity, null, SetRoomInviteUpMicDialog.class);
        assertNotNull(dialog);
        List<Integer> seated = new ArrayList<>();
        dialog.setOnClickInviteUpMicListener(seated::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        TextView invite = dialog.findViewById(R.id.tv_complete);
        assertEquals(activity.getString(R.string.invite), invite.getText().toString());
        // Confirm starts disabled and only becomes clickable once an option is chosen; the click
        // on the other-users option is what enables it.
        assertFalse(invite.isEnabled());
        dialog.findViewById(R.id.vg_inc_mic_by_other).performClick();
        assertTrue(invite.isEnabled());

        invite.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A list holding exactly 2 means the listener was called once, with seat position 2,
        // before the dialog dismissed itself.
        assertEquals(List.of(2), seated);
        assertFalse(dialog.isShowing());
    }
}
