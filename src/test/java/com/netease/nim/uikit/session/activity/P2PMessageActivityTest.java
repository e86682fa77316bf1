/*
 * Opens the UI kit's one-to-one chat as account 4101 with 4102. It checks that the title shows the
 * partner's profile name, that a MessageFragment fills the container and that the back button
 * finishes the screen. The screen is built from the Intent that startP2PSession sent, so it gets
 * the same extras as when the app starts it.
 */
package com.netease.nim.uikit.session.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class P2PMessageActivityTest {

    /** Bob (4102) has a profile; Alice (4101) opens the kit's chat with him. */
    @Test
    public void theKitsChatIsTitledWithThePartnerAndBackCloses() {
        Application app = RuntimeEnvironment.getApplication();
        NIMClient.init(app, null, new SDKOptions());
        NimUIKit.init(app);
        AuthService auth = NIMClient.getService(AuthService.class);
        auth.login(new LoginInfo("4102", "token"));
        // The name is set while logged in as 4102, then the login switches to 4101, who opens the
        // chat.
        NIMClient.getService(UserService.class).updateUserInfo(Collections.singletonMap(UserInfoFieldEnum.Name, "Bob"));
        auth.login(new LoginInfo("4101", "token"));

        NimUIKit.startP2PSession(app, "4102");
        // Takes the Intent that startP2PSession sent through the application, which is where a
        // start from an application context is recorded.
        Intent intent = shadowOf(app).getNextStartedActivity();
        P2PMessageActivity screen = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
        // Lets posted work run so the title is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Bob", ((TextView) screen.findViewById(R.id.nim_title)).getText().toString());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.message_fragment_container) instanceof MessageFragment);
        // The back image's click must finish the activity, which isFinishing shows.
        screen.findViewById(R.id.image_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
