/*
 * Sends in-app link strings through JumpUtil and records what each one leads to. A link may start
 * an activity (web screen, view intent), call one of two callbacks (room creation, party uid) or
 * add a SignInDialog. The class also checks UIHelper's sign-in gate and its foreground test. setUp
 * starts from a blank saved account, a running core test server and a fresh FragmentActivity host.
 * tearDown idles the looper, blanks the account again and stops the server. heard collects
 * callback output in call order within one test.
 */
package com.pelridor.selnerex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.ui.login.activity.LoginActivity;
import com.pelridor.selnerex.common.ui.me.user.dialog.SignInDialog;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.selnerex.base_core.BasicConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

/** In-app links (fapp://, web links), the sign-in gate and the foreground check: which screen, callback or dialog each one reaches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JumpUtilTest {

    private MockWebServer server;
    private FragmentActivity host;
    /**
     * Each callback appends one line here, so order and count are both checked.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        BasicConfig.INSTANCE.init(RuntimeEnvironment.getApplication());
        // A blank account means each test begins signed out.
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        server = CoreTestServer.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        CoreTestServer.stop(server);
    }

    /**
     * Dispatches one link with a create callback that records the intent's data and a party
     * callback that records the uid. It idles, then returns the next activity the host started, or
     * null.
     */
    private Intent jump(String uri) {
        JumpUtil.dealUriJump(host, host.getSupportFragmentManager(), uri,
                intent -> heard.add("create " + intent.getData()), uid -> heard.add("party " + uid));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // link started.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void aWebLinkOpensTheWebScreen() {
        // An https link opens the web screen with the link unchanged in the "url" extra.
        Intent web = jump("https://h5.example/act?x=1");
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/act?x=1", web.getStringExtra("url"));

        // getJumpIntent builds the same kind of intent without starting it; plain http is taken
        // too.
        Intent later = JumpUtil.getJumpIntent(host, "http://h5.example/notice");
        assertEquals(CommonWebViewActivity.class.getName(), later.getComponent().getClassName());
        assertEquals("http://h5.example/notice", later.getStringExtra("url"));
    }

    @Test
    public void appLinksReachTheirCallbacksDialogOrScreen() {
        // Room links start nothing; they go to the callbacks instead.
        assertNull(jump("fapp://room/create"));
        assertNull(jump("fapp://room/party?uid=9"));
        assertNull(jump("fapp://room/party"));
        // The party uid comes from the "uid" query parameter, and is null when the link has none.
        assertEquals(List.of("create fapp://room/create", "party 9", "party null"), heard);

        // home/party becomes an ACTION_VIEW intent carrying the link as its data.
        Intent party = jump("fapp://home/party");
        assertEquals(Intent.ACTION_VIEW, party.getAction());
        assertEquals("fapp://home/party", party.getDataString());

        // sign/today adds a SignInDialog under the tag "jumpSign" and starts no activity.
        assertNull(jump("fapp://sign/today"));
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("jumpSign") instanceof SignInDialog);
    }

    @Test
    public void badOrUnansweredLinksOpenNothing() {
        // An empty string, another scheme, a missing host, an unknown host and an unknown room
        // path all start nothing and call no callback.
        assertNull(jump(""));
        assertNull(jump("ftp://h5.example/file"));
        assertNull(jump("fapp:///room"));
        assertNull(jump("fapp://nowhere/at/all")); // no screen answers it
        assertNull(jump("fapp://room/other"));
        assertTrue(heard.isEmpty());
        // For links nothing answers, and for text that is not a link, getJumpIntent returns null
        // rather than throwing.
        assertNull(JumpUtil.getJumpIntent(host, "fapp://nowhere/at/all"));
        assertNull(JumpUtil.getJumpIntent(host, "not a link"));
    }

    @Test
    public void aSignedOutUserIsSentToLoginInsteadOfTheAction() throws Exception {
        // Signed out, the gate returns false, skips the action and starts LoginActivity.
        assertFalse(UIHelper.checkLogin(host, () -> heard.add("ran")));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(heard.isEmpty());

        // A uid and an access token make the account count as signed in.
        AccountInfo account = new AccountInfo();
        account.setUid(7);
        account.setAccess_token("token-7");
        DemoCache.saveCurrentAccountInfo(account);
        CoreTestServer.resetCores(); // the auth core reads the saved account when it starts
        // Signed in, the gate returns true, runs the action before returning and starts nothing.
        assertTrue(UIHelper.checkLogin(host, () -> heard.add("ran")));
        assertEquals(List.of("ran"), heard);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theAppIsInFrontOnlyWhenItsProcessIsVisibleAndItsScreenIsOnTop() {
        // The shadowed ActivityManager serves the process and task lists set below.
        ActivityManager am = (ActivityManager) host.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = host.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(host.getPackageName(), "Top");
        shadowOf(am).setProcesses(List.of(process));
        shadowOf(am).setTasks(List.of(task));
        // Own process in the foreground and own package on top gives true.
        assertTrue(UIHelper.isRunForeground(host));

        // The task object already given to the shadow is changed in place; another package on top
        // gives false.
        task.topActivity = new ComponentName("other.app", "Top");
        assertFalse(UIHelper.isRunForeground(host));

        task.topActivity = new ComponentName(host.getPackageName(), "Top");
        // With its screen on top again but the process only cached, the app still does not count
        // as in front.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        assertFalse(UIHelper.isRunForeground(host));
    }
}
