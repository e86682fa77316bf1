/*
 * Shows RoomRoleSettingDialog for a target user at a given role and checks the identity label,
 * which action rows are visible, and the codes the dialog passes to iSendAction. show fills an
 * AnalyticsTracker.RoomContext with room "77", target "9" and the role, builds the dialog with
 * null as its first argument, routes every code into sent and drains the main looper so the view
 * exists. Each test gets a fresh FragmentActivity after RoomTestSupport.appStarted, and tearDown
 * drains the looper so queued work ends within the test.
 */
package com.pelridor.selnerex.common.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsTracker;

/** The role prompt of the room's user card, opened as RoomWorkManager.settingRoleStatus does. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class RoomRoleSettingDialogTest {

    private FragmentActivity room;
    /**
     * Codes in click order; a test that clicks twice expects two entries.
     */
    private final List<Integer> sent = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View show(int role) {
        AnalyticsTracker.RoomContext context = new AnalyticsTracker.RoomContext();
        context.setRoomId("77");
        context.setTargetUserId("9");
        // The same role goes to the context and to the dialog.
        context.setRole(role);
        RoomRoleSettingDialog dialog = new RoomRoleSettingDialog(null, role, context);
        // Each code the dialog sends is appended as it arrives.
        dialog.iSendAction = sent::add;
        dialog.show(room.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        return dialog.getView();
    }

    @Test
    public void aVisitorIsInvitedToBecomeAMember() {
        // Role 0 shows the visitor label and hides the manager row; invite sends code 2.
        View view = show(0);
        assertEquals(room.getString(R.string.vistor),
                ((TextView) view.findViewById(R.id.stv_user_identity)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.ll_manager).getVisibility());
        view.findViewById(R.id.tv_invite).performClick();
        assertEquals(List.of(2), sent);
    }

    @Test
    public void aMemberCanBeMadeAdminOrRemoved() {
        // Role 2 shows the member label; its add button offers the admin role.
        View view = show(2);
        assertEquals(room.getString(R.string.member),
                ((TextView) view.findViewById(R.id.stv_user_identity)).getText().toString());
        TextView add = view.findViewById(R.id.tv_send_member);
        assertEquals(room.getString(R.string.room_admin), add.getText().toString());
        add.performClick();
        view.findViewById(R.id.tv_send_cancel).performClick();
        // Add sends 3 and cancel sends 0, recorded in that order.
        assertEquals(List.of(3, 0), sent);
    }
}
