/*
 * Checks the one-to-one chat screen with the IM SDK and its UI kit running inside Robolectric.
 * setUp answers the phone login and ticket requests on a mock server and performs a phone login.
 * It waits until the login info is saved, so every test starts as user 5001 with an IM session.
 * open builds the screen either full screen or as a dialog for peer 5002. The tests then send a
 * text, tap the level icon, back and the top gap. tearDown saves an empty account so later tests
 * start signed out.
 */
package com.pelridor.selnerex.common.ui.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.pelridor.selnerex.common.ui.message.fragment.OvoIntimacyLevelDescDialog;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.login.IIMLoginCore;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class P2PMessageCommActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        Map<String, String> answers = new HashMap<>();
        // The login answer gives uid 5001 and the IM token nt; the avatar test later logs back in
        // with exactly these.
        answers.put("/acc/phone/loginV2", "{\"code\":200,\"data\":{\"uid\":5001,\"access_token\":\"at\",\"netEaseToken\":\"nt\"}}");
        answers.put("/oauth/ticket", "{\"code\":200,\"data\":{\"tickets\":[{\"ticket\":\"t1\"}]}}");
        server = CoreTestServer.start(new CopyOnWriteArrayList<>(), answers);
        Application app = RuntimeEnvironment.getApplication();
        // The SDK and the UI kit have to be initialised before any chat screen or IM service is
        // used.
        NIMClient.init(app, null, new SDKOptions());
        NimUIKit.init(app);
        // the IM signs in with the app's login (its password screen's call), as after a user's login
        CoreManager.getCore(IIMLoginCore.class);
        CoreManager.getCore(IAuthCore.class).doPhoneLogin("501234567", "secret123", "966");
        // The login finishes asynchronously, so the test polls until DemoCache holds the saved
        // login info.
        assertTrue(CoreTestServer.await(() -> DemoCache.readLoginInfo(app) != null));
    }

    @After
    public void tearDown() throws Exception {
        DemoCache.saveCurrentAccountInfo(new AccountInfo()); // signed out again for the tests after this one
        CoreTestServer.stop(server);
    }

    /**
     * With dialog true the screen starts through startByDialog, otherwise through start; both open
     * a chat with 5002. The main looper is drained so that work posted during setup is done before
     * the test reads views.
     */
    private static P2PMessageCommActivity open(boolean dialog) {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        if (dialog) P2PMessageCommActivity.startByDialog(host, "5002");
        else P2PMessageCommActivity.start(host, "5002");
        Intent intent = shadowOf(host).getNextStartedActivity();
        P2PMessageCommActivity screen = Robolectric.buildActivity(P2PMessageCommActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aRecentChatOpensFullScreenSendsATextTheLevelExplainsItselfAndBackCloses() {
        P2PMessageCommActivity screen = open(false);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.message_fragment_container) instanceof MessageFragment);
        ((EditText) screen.findViewById(R.id.editTextMessage)).setText("hello 5002");
        screen.findViewById(R.id.buttonSendMessage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logging in as 5002 switches to the receiver's side, so the recent contact with 5001
        // shows what 5001 just sent.
        NIMClient.getService(AuthService.class).login(new LoginInfo("5002", "token"));
        assertEquals("hello 5002", NIMClient.getService(MsgService.class).queryRecentContact("5001", SessionTypeEnum.P2P).getContent());
        View spacer = screen.findViewById(R.id.view);
        // Full screen, the top gap has height 0 and tapping it leaves the screen open; compare the
        // dialog test, where it has height and closes the screen.
        assertEquals(0, spacer.getLayoutParams().height);
        spacer.performClick();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.image_level).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("OvoIntimacyLevelDescDialog") instanceof OvoIntimacyLevelDescDialog);
        // onClick is called directly with the back view, which must finish the screen.
        screen.onClick(screen.findViewById(R.id.image_back));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aChatWithAUserWhoseAvatarIsEmptyOpens() {
        AuthService auth = NIMClient.getService(AuthService.class);
        // The empty avatar is set while logged in as 5003, which makes it that user's own profile.
        // The test then logs back in as 5001 with token nt, so the chat opens against a peer whose
        // avatar is an empty string.
        auth.login(new LoginInfo("5003", "token"));
        Map<UserInfoFieldEnum, Object> profile = new HashMap<>();
        profile.put(UserInfoFieldEnum.AVATAR, "");
        NIMClient.getService(UserService.class).updateUserInfo(profile);
        auth.login(new LoginInfo("5001", "nt"));
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        P2PMessageCommActivity.start(host, "5003");
        P2PMessageCommActivity screen = Robolectric.buildActivity(P2PMessageCommActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.message_fragment_container) instanceof MessageFragment);
    }

    @Test
    public void asADialogTheTopGapClosesIt() {
        P2PMessageCommActivity screen = open(true);
        View spacer = screen.findViewById(R.id.view);
        // In dialog mode the top gap gets a height greater than 0, and tapping it has to finish
        // the screen.
        assertTrue(spacer.getLayoutParams().height > 0);
        spacer.performClick();
        assertTrue(screen.isFinishing());
    }
}
