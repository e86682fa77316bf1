/*
 * Robolectric test of the mic permission setting. The user core is replaced by a dynamic proxy
 * that records each call's method name and arguments and returns null, so the dialog's requests
 * can be checked without a server. Server answers are simulated by notifying IUserClient listeners
 * through CoreManager. The membership-fee answer sets the radio choice, and the configure answer
 * updates the current room and closes the dialog. resetCores runs before and after the test so the
 * proxy never mixes with cores from other tests.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base.BaseRoomChildSettingDialog;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.MembershipInfo;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The room's mic permission setting, opened from the room settings as RoomWorkManager does. */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class SetRoomUpMicAuthDialogTest {

    /** The fake cores below must neither meet real ones made by earlier tests nor stay for later ones. */
    @Before
    @After
    public void resetCores() throws ReflectiveOperationException {
        com.pelridor.xchat_core.CoreTestServer.resetCores();
    }

    @Test
    public void showsTheServerChoiceAndSavesTheNewOneForTheRoom() {
        List<List<Object>> calls = new ArrayList<>();
        // Each call is recorded as a list of its method name followed by its arguments, so a whole
        // call can be compared with one assertEquals in the order the dialog made it.
        CoreManager.addCore(Proxy.newProxyInstance(IUserCore.class.getClassLoader(), new Class<?>[]{IUserCore.class},
                (proxy, method, args) -> {
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    if (args != null) call.addAll(Arrays.asList(args));
                    calls.add(call);
                    return null;
                }));
        RoomInfo room = new RoomInfo();
        room.setUid(77);
        // The room's uid 77 and fee 5 reappear as strings in the recorded calls.
        room.setMemberFee(5);
        room.setTakeMic(true);
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SetRoomUpMicAuthDialog dialog = BaseRoomChildSettingDialog.createRecyclerRoomChildSettingDialog(
                activity, null, SetRoomUpMicAuthDialog.class);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = dialog.findViewById(R.id.tv_title);
        assertEquals(activity.getString(R.string.mic_manager), title.getText().toString());
        // Showing the dialog makes it ask the user core for the membership fee of uid 77, passed
        // as a string.
        assertEquals(Arrays.<Object>asList("getRoomMembershipFee", "77"), calls.get(0));

        MembershipInfo info = new MembershipInfo();
        info.setAllowCommonUser(1);
        // Simulated server reply; allowCommonUser 1 leads to the allow radio button being checked.
        CoreManager.notifyClients(IUserClient.class, "onGetMembershipFee", info);
        RadioButton allow = dialog.findViewById(R.id.rb_allow_mic);
        RadioButton apply = dialog.findViewById(R.id.rb_no_allow_mic);
        assertTrue(allow.isChecked());

        apply.performClick();
        TextView complete = dialog.findViewById(R.id.tv_complete);
        complete.performClick();
        // Choosing apply and completing sends uid 77, fee 5 and 0 for the new choice, all as
        // strings, as the second recorded call.
        assertEquals(Arrays.<Object>asList("configureMembershipFee", "77", "5", "0"), calls.get(1));

        // The success callback echoes fee 5 and choice 0. After it, the room's takeMic flag, set
        // true above, reads false and the dialog has closed.
        CoreManager.notifyClients(IUserClient.class, "onConfigureMembershipFee", 5, "0");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AvRoomDataManager.get().getCurrentRoomInfo().isTakeMic());
        assertFalse(dialog.isShowing());
    }
}
