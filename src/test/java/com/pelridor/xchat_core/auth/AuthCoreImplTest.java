/*
 * Drives AuthCoreImpl through email and third-party login against the mock server and records,
 * through an inner Listener, the IAuthClient events it sends. A successful email login takes two
 * requests in order: account login, then a ticket fetch using the returned access token. It leaves
 * the uid and ticket on the core. Other tests check that sign-in survives a reset of the cached
 * cores and that logout clears it. They also check that refusals, bans and an unreachable server
 * end in the matching events, and that checkVersionUpdate offers a saved newer version.
 */
package com.pelridor.xchat_core.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthCoreImplTest {

    private MockWebServer server;
    private final List<String> heard = new CopyOnWriteArrayList<>();

    /**
     * Each event appends one line to heard; for example, onLoginFail(1001, "wrong password") gives
     * fail 1001 wrong password.
     */
    public class Listener {
        @CoreEvent(coreClientClass = IAuthClient.class)
        public void onLogin(AccountInfo info) {
            heard.add("login " + info.getUid());
        }

        @CoreEvent(coreClientClass = IAuthClient.class)
        public void onLoginFail(int code, String message) {
            heard.add("fail " + code + " " + message);
        }

        @CoreEvent(coreClientClass = IAuthClient.class)
        public void onLogout() {
            heard.add("logout");
        }

        @CoreEvent(coreClientClass = IAuthClient.class)
        public void onAccountBan(AccountBanInfo info) {
            heard.add("ban " + info.isEver());
        }
    }

    private final Listener listener = new Listener();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        // The listener is added before any login, so no event is missed.
        CoreManager.addClient(listener);
    }

    @After
    public void tearDown() throws Exception {
        CoreManager.removeClient(listener);
        CoreTestServer.stop(server);
    }

    @Test
    public void emailLoginGetsAccountThenTicketAndSignsIn() throws Exception {
        List<String> forms = new CopyOnWriteArrayList<>();
        // Routes by path: the account login records its form body, the ticket request records its
        // path with the query, and anything else gets 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/acc/account/login")) {
                    forms.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":42,\"access_token\":\"tok\"}}");
                }
                if (path.startsWith("/oauth/ticket")) {
                    forms.add(path);
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"tickets\":[{\"ticket\":\"T1\"}]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        assertTrue(auth instanceof AuthCoreImpl);

        auth.doEmailLogin("a@b.c", "secret");

        assertTrue(CoreTestServer.await(() -> heard.contains("login 42")));
        // forms[0] is the login form, in which the @ of the account is URL-encoded as %40.
        assertTrue(forms.get(0).contains("account=a%40b.c"));
        // The plain password must not appear in the form.
        assertTrue("password leaves encrypted", !forms.get(0).contains("secret"));
        // forms[1] is the ticket request, carrying the token from the login reply.
        assertTrue(forms.get(1).contains("access_token=tok"));
        assertEquals(42, auth.getCurrentUid());
        assertEquals("T1", auth.getTicket());
    }

    @Test
    public void signInIsKeptForTheNextStartUntilLogout() throws Exception {
        // Reuses the full login above as setup, including its dispatcher.
        emailLoginGetsAccountThenTicketAndSignsIn();
        // Drops the cached AuthCoreImpl so that getCore builds a new one, which must restore uid
        // 42 and ticket T1 from saved state.
        CoreTestServer.resetCores(); // the next start reads the saved account
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        assertEquals(42, auth.getCurrentUid());
        assertEquals("T1", auth.getTicket());

        auth.logout();
        assertTrue(CoreTestServer.await(() -> heard.contains("logout")));
        CoreTestServer.resetCores();
        // After logout and another reset, a fresh core finds no saved account: uid 0 and an empty
        // ticket.
        assertEquals(0, CoreManager.getCore(IAuthCore.class).getCurrentUid());
        assertEquals("", CoreManager.getCore(IAuthCore.class).getTicket());
    }

    @Test
    public void aSignInAfterLogoutNoLongerSendsTheOldTicket() throws Exception {
        emailLoginGetsAccountThenTicketAndSignsIn();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.logout();
        assertTrue(CoreTestServer.await(() -> heard.contains("logout")));

        List<String> forms = new CopyOnWriteArrayList<>();
        // Every request is now refused with 1001; only its form body is recorded.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                forms.add(request.getBody().readUtf8());
                return new MockResponse().setBody("{\"code\":1001,\"message\":\"wrong password\"}");
            }
        });
        auth.doEmailLogin("a@b.c", "secret");
        assertTrue(CoreTestServer.await(() -> !forms.isEmpty()));
        // The new login form must not carry the ticket from before the logout.
        assertFalse(forms.get(0).contains("ticket=T1"));
    }

    @Test
    public void refusedLoginReportsFailureAndBanReportsBan() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1001,\"message\":\"wrong password\"}"));
        // The second reply, code 200037 with isEver 1, is the ban reply.
        server.enqueue(new MockResponse().setBody("{\"code\":200037,\"data\":{\"isEver\":1}}"));
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);

        auth.doEmailLogin("a@b.c", "bad");
        // A refused login also ends in a logout event, but the fail event is heard first.
        assertTrue(CoreTestServer.await(() -> heard.contains("logout")));
        assertEquals("fail 1001 wrong password", heard.get(0));

        auth.doEmailLogin("a@b.c", "bad");
        // isEver 1 is reported as true.
        assertTrue(CoreTestServer.await(() -> heard.contains("ban true")));
    }

    @Test
    public void unreachableServerEndsInLoginFail() throws Exception {
        // With the server down, the request fails to connect, which must still end in onLoginFail.
        server.shutdown();
        CoreManager.getCore(IAuthCore.class).doEmailLogin("a@b.c", "pw");
        assertTrue(CoreTestServer.await(() -> !heard.isEmpty()));
        assertTrue(heard.get(0).startsWith("fail "));
    }

    @Test
    public void unreachableServerEndsAThirdPartyLoginInFail() throws Exception {
        server.shutdown();
        // The third-party login takes its authorization data as a JSON string.
        CoreManager.getCore(IAuthCore.class).doHuaweiLogin("{\"authorizationCode\":\"c1\",\"userId\":\"u1\"}");
        assertTrue(CoreTestServer.await(() -> !heard.isEmpty()));
        assertTrue(heard.get(0).startsWith("fail "));
    }

    @Test
    public void aSavedUpdateToANewerVersionIsOfferedAgainOnTheNextCheck() {
        Application app = RuntimeEnvironment.getApplication();
        // The installed version, 1.9.9, is older than the saved update, 2.0.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9.9";
        VersionInfo saved = new VersionInfo();
        saved.setUpdateVersion("2.0");
        DemoCache.saveVersionInfo(saved);

        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // No reply is queued; the version info checked below must come from the saved VersionInfo.
        auth.checkVersionUpdate();
        assertNotNull(auth.getVersionInfo());
        assertEquals("2.0", auth.getVersionInfo().getUpdateVersion());
    }
}
