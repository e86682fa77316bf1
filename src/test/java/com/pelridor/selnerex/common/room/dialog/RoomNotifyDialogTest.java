/*
 * Opens RoomNotifyDialog over a plain Activity with an invite id and a uid, and checks that
 * accepting forwards both to IUserCore.confirmInvite and closes the dialog, while ignoring only
 * closes it. The user core is a dynamic proxy registered with CoreManager, so the test sees
 * exactly what the dialog asks of it. resetCores runs both before and after every test, which
 * keeps the proxy away from cores built by other tests.
 */
package com.pelridor.selnerex.common.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.user.IUserCore;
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

/** The room-membership invite popup, opened from a private chat as P2PMessageCommActivity does. */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class RoomNotifyDialogTest {

    /**
     * A fresh Activity per dialog; idling the main looper lets the dialog finish showing before
     * its views are read.
     */
    private RoomNotifyDialog open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoomNotifyDialog dialog = new RoomNotifyDialog(activity, "invite-7", "1001");
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The fake cores below must neither meet real ones made by earlier tests nor stay for later ones. */
    @Before
    @After
    public void resetCores() throws ReflectiveOperationException {
        // Runs as both the @Before and the @After step.
        com.pelridor.xchat_core.CoreTestServer.resetCores();
    }

    @Test
    public void acceptConfirmsTheInviteThroughTheUserCoreAndCloses() {
        List<List<Object>> calls = new ArrayList<>();
        // The proxy records only confirmInvite arguments and answers null to every call.
        CoreManager.addCore(Proxy.newProxyInstance(IUserCore.class.getClassLoader(), new Class<?>[]{IUserCore.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("confirmInvite")) calls.add(Arrays.asList(args));
                    return null;
                }));
        RoomNotifyDialog dialog = open();

        TextView message = dialog.findViewById(R.id.message);
        TextView ok = dialog.findViewById(R.id.btn_ok);
        // The message and button texts come from string resources, read through the dialog's own
        // context.
        assertEquals(dialog.getContext().getString(R.string.invinted_to_member), message.getText().toString());
        assertEquals(dialog.getContext().getString(R.string.room_accept), ok.getText().toString());
        ok.performClick();

        // One click gives exactly one confirm call.
        assertEquals(1, calls.size());
        // Arguments in order: the invite id and uid given to the constructor, then the string "2".
        assertEquals(Arrays.<Object>asList("invite-7", "1001", "2"), calls.get(0));
        // Accepting also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ignoreClosesWithoutAnswering() {
        RoomNotifyDialog dialog = open();
        assertTrue(dialog.isShowing());
        // The cancel button dismisses with no core registered by this test.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
