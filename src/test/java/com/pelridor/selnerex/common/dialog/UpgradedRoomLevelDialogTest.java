/*
 * Opens the room level-up popup while a room is current, checks that its text is the entry for
 * level 3, and closes it. Before each test the user core is replaced by a dynamic proxy and the
 * cores are reset. Afterwards the current room is cleared and the cores are reset again, so
 * neither the proxy nor the room leaks into other tests.
 */
package com.pelridor.selnerex.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

/** The room level-up popup, opened as P2PMessageCommActivity does on a room upgrade notice. */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class UpgradedRoomLevelDialogTest {

    @Before
    public void userWithoutGifAvatar() throws ReflectiveOperationException {
        CoreTestServer.resetCores();
        // Every method of the proxy that returns `boolean` answers false, and every other method
        // returns null. Any yes/no question the popup asks the user core is therefore answered no.
        CoreManager.addCore(Proxy.newProxyInstance(IUserCore.class.getClassLoader(), new Class<?>[]{IUserCore.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null));
    }

    @After
    public void leaveRoom() throws ReflectiveOperationException {
        // Clears the room set by the test, since the room data manager is a process-wide
        // singleton.
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.resetCores();
    }

    @Test
    public void showsTheTextOfTheNewLevelAndCloses() {
        // A current room is set before opening, as during a room upgrade.
        AvRoomDataManager.get().setCurrentRoomInfo("test", new RoomInfo());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpgradedRoomLevelDialog.showDialog(activity, 3);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tv_content);
        // Level 3 is read from index 2, so the content array is indexed by level minus one.
        assertEquals(activity.getResources().getStringArray(R.array.stringRoomLevelContent)[2],
                content.getText().toString());
        dialog.findViewById(R.id.tv_image_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
