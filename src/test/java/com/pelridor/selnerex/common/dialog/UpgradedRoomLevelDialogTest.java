package com.pelridor.selnerex.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.selnerex.base_core.BasicConfig;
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
// XChatApplication is not in the build yet (build/excluded-sources.txt)
@Config(application = android.app.Application.class)
public class UpgradedRoomLevelDialogTest {

    /** The fake cores below must neither meet real ones made by earlier tests nor stay for later ones. */
    @Before
    @After
    public void resetCores() throws ReflectiveOperationException {
        com.pelridor.xchat_core.CoreTestServer.resetCores();
    }

    @Test
    public void showsTheTextOfTheNewLevelAndCloses() {
        CoreManager.addCore(Proxy.newProxyInstance(IAuthCore.class.getClassLoader(), new Class<?>[]{IAuthCore.class},
                (proxy, method, args) -> method.getReturnType() == long.class ? 7L : method.getReturnType() == boolean.class ? false : null));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BasicConfig.INSTANCE.init(activity);
        UpgradedRoomLevelDialog.showDialog(activity, 3);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tv_content);
        assertEquals(activity.getResources().getStringArray(R.array.stringRoomLevelContent)[2],
                content.getText().toString());
        dialog.findViewById(R.id.tv_image_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
