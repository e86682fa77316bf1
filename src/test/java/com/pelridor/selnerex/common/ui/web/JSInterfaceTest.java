/*
 * Calls the JavaScript bridge object of the web screen directly, the way a page would. setUp saves
 * a signed-in account with uid 7 and ticket tk-7 in DemoCache. It then starts CoreTestServer with
 * the shared sent list and answers map, so the cores pick up that account. Next it opens
 * CommonWebViewActivity through ScreenWait.open and takes the JSInterface registered as
 * androidJsObj from the WebView's shadow. Tests change answers mid-test to steer what the server
 * returns, and check sent and the intents the screen starts. tearDown idles the looper and saves
 * an empty account and ticket before stopping the server.
 */
package com.pelridor.selnerex.common.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.selnerex.common.room.AVRoomActivity;
import com.pelridor.selnerex.common.ui.MainActivity;
import com.pelridor.selnerex.common.ui.home.activity.CreateRoomActivity;
import com.pelridor.selnerex.common.ui.me.aristocracy.activity.AristocracyActivity;
import com.pelridor.selnerex.common.ui.me.user.dialog.SignInDialog;
import com.pelridor.selnerex.common.ui.me.wallet.activity.RechargeActivity;
import com.pelridor.selnerex.common.ui.personal.UserHomePageActivity;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.TicketInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.sign.ISignCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

/** The web page's bridge ("androidJsObj" on the web screen's WebView), called as a page calls it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JSInterfaceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Paths of the requests the server received, appended from its threads while tests read them.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Response bodies keyed by request path. Tests replace entries mid-test, so this must be a
     * concurrent map.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private MockWebServer server;
    private CommonWebViewActivity screen;
    private Fragment fragment;
    private WebView web;
    private JSInterface js;

    @Before
    public void setUp() throws Exception {
        // BasicConfig is initialised with this application before any core or cache is used.
        BasicConfig.INSTANCE.init(app);
        AvRoomDataManager.get().clearCurrentRoomInfo("test");
        AccountInfo account = new AccountInfo();
        account.setUid(7);
        DemoCache.saveCurrentAccountInfo(account);
        TicketInfo.Ticket ticket = new TicketInfo.Ticket();
        ticket.setTicket("tk-7");
        TicketInfo tickets = new TicketInfo();
        tickets.setTickets(Collections.singletonList(ticket));
        DemoCache.saveTicketInfo(tickets);
        // The default answer for /act/rank carries the data "top", which the httpRequest test
        // looks for in the page callback.
        answers.put("/act/rank", "{\"code\":200,\"data\":\"top\"}");
        server = CoreTestServer.start(sent, answers); // the cores start anew and read the account saved above
        screen = ScreenWait.open(CommonWebViewActivity.class, h -> CommonWebViewActivity.start(h, "https://h5.example/act"));
        fragment = screen.getSupportFragmentManager().findFragmentByTag("WebFragment");
        web = fragment.requireView().findViewById(R.id.wv_web);
        js = (JSInterface) shadowOf(web).getJavascriptInterface("androidJsObj");
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        DemoCache.saveCurrentAccountInfo(new AccountInfo()); // signed out again for the tests after this one
        DemoCache.saveTicketInfo(new TicketInfo());
        CoreTestServer.stop(server);
    }

    @Test
    public void thePageReadsTheSignedInAccountAndTheDevice() {
        // ANDROID_ID is set to a1b2c3 in the settings provider. The device id must be the
        // name-based UUID of those bytes in UTF-8.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("7", js.getUid());
        assertEquals("tk-7", js.getTicket());
        assertEquals(UUID.nameUUIDFromBytes("a1b2c3".getBytes(StandardCharsets.UTF_8)).toString(), js.getDeviceId());
    }

    @Test
    public void thePhoneIsGivenOnlyWhenItIsARealNumberAndNotTheUsersId() throws Exception {
        IUserCore users = CoreManager.getCore(IUserCore.class);
        // The user center answer gives uid 7 the phone 5550001. requestUserInfo fetches it, and
        // the test waits for the cache before asking the bridge.
        answers.put("/user/center/get", "{\"code\":200,\"data\":{\"uid\":7,\"selnerexNo\":123,\"phone\":\"5550001\"}}");
        users.requestUserInfo(7);
        assertTrue(CoreTestServer.await(() -> users.getCacheLoginUserInfo() != null));
        assertEquals("5550001", js.getUserPhoneNumber());

        // Here the phone is "123", the same as selnerexNo 123. The bridge must return an empty
        // string instead of that value.
        answers.put("/user/center/get", "{\"code\":200,\"data\":{\"uid\":7,\"selnerexNo\":123,\"phone\":\"123\"}}");
        users.requestUserInfo(7);
        assertTrue(CoreTestServer.await(() -> "123".equals(users.getCacheLoginUserInfo().getPhone())));
        assertEquals("", js.getUserPhoneNumber());
    }

    @Test
    public void thePageOpensTheScreensItNames() throws Exception {
        // Each bridge call must start one screen, checked with its extras: queryUid "42" as a
        // string and room uid 1539 as a long. The wallet channel and the home index must both be
        // 0. Defaults of 0 or -1 make a missing extra fail.
        js.openPersonPage("42");
        Intent person = ScreenWait.nextStarted(screen);
        assertEquals(UserHomePageActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("42", person.getStringExtra("queryUid"));

        js.openRoom("1539");
        Intent room = ScreenWait.nextStarted(screen);
        assertEquals(AVRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(1539L, room.getLongExtra(AVRoomActivity.EXTRA_ROOM_UID, 0));

        js.openMyWalletPage();
        Intent wallet = ScreenWait.nextStarted(screen);
        assertEquals(RechargeActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals(0, wallet.getIntExtra("channel", -1));

        js.openHomePage();
        Intent home = ScreenWait.nextStarted(screen);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("index", -1));

        js.openCreateRoomPage();
        assertEquals(CreateRoomActivity.class.getName(), ScreenWait.nextStarted(screen).getComponent().getClassName());
        js.startAristocracy();
        assertEquals(AristocracyActivity.class.getName(), ScreenWait.nextStarted(screen).getComponent().getClassName());
        // Opening these screens must leave the web screen itself open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anEmptyIdOpensNothing() throws Exception {
        js.openPersonPage("");
        js.openRoom("");
        // Idling first gives any posted start a chance to run. Empty ids must start nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aNewPageReplacesThisOne() throws Exception {
        // A plain new page must open NewCommonWebActivity with the URL, without isFirstRec, and
        // close this screen.
        js.toNewPage("https://h5.example/event");
        Intent next = ScreenWait.nextStarted(screen);
        assertEquals(NewCommonWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://h5.example/event", next.getStringExtra("url"));
        assertFalse(next.hasExtra("isFirstRec"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFirstRechargePageOutsideAlloOpensCentredAsFirstRecharge() throws Exception {
        // A firstRecharge page must open the web screen again, with both fromAlphaCenter and
        // isFirstRec set, and close this one.
        js.toNewPage("https://h5.example/firstRecharge");
        Intent next = ScreenWait.nextStarted(screen);
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromAlphaCenter", false));
        assertTrue(next.getBooleanExtra("isFirstRec", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void quitClosesThePage() {
        js.quit();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closePageClosesOnlyWhenTheTagNamesThisPage() {
        // The tag "other" must leave the screen open. A tag taken from this page's own URL,
        // h5.example/act, must close it.
        js.toClosePage("other");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        js.toClosePage("h5.example/act");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void signInAsksTheServerFirstAndShowsTheDialogOnceItHasTheList() throws Exception {
        // a week not yet signed in (the list holds its seven days)
        answers.put("/user/sign/list", "{\"code\":200,\"data\":{\"isSignIn\":0,\"list\":["
                + String.join(",", Collections.nCopies(7, "{\"isToSign\":1}")) + "]}}");
        js.showSignDialog();
        // The first call only requests the list for uid 7. Right after it, no dialog is attached
        // under the tag "js".
        assertTrue(CoreTestServer.sent(sent, "/user/sign/list", "uid=7"));
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("js"));
        assertTrue(CoreTestServer.await(() -> CoreManager.getCore(ISignCore.class).getSignListCache() != null));

        // Once ISignCore holds the list in its cache, a second call must show SignInDialog under
        // the tag "js".
        js.showSignDialog();
        assertTrue(ScreenWait.until(() -> fragment.getChildFragmentManager().findFragmentByTag("js") instanceof SignInDialog));
    }

    @Test
    public void shareShowsTheSheetAndMoreHandsTheTextToTheSystem() throws Exception {
        // The share JSON gives a title, content and URL with internal 0. The sheet must appear
        // titled with the shareTo string.
        js.openShare("{\"title\":\"Rank\",\"content\":\"Join me\",\"url\":\"https://h5.example/act\",\"internal\":0}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        assertEquals(app.getString(R.string.shareTo), ((TextView) sheet.findViewById(R.id.title)).getText().toString());

        // "More" must start a chooser wrapping an ACTION_SEND intent and dismiss the sheet.
        sheet.findViewById(R.id.share_to_tv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void httpRequestGoesToTheAppServerAndItsAnswerOrFailureBackToThePage() throws Exception {
        // The request to /act/rank must carry the page parameter from the last argument, plus
        // uid=7 and ticket=tk-7 from the saved account.
        js.httpRequest(1, "/act/rank", "{}", "{\"page\":\"1\"}");
        assertTrue(sent.toString(), CoreTestServer.sent(sent, "/act/rank", "page=1", "uid=7", "ticket=tk-7"));
        // The answer comes back by evaluating onHttpResponse( in the page. It must report
        // requestError false and contain the data "top".
        assertTrue(ScreenWait.until(() -> {
            String call = shadowOf(web).getLastEvaluatedJavascript();
            return call != null && call.startsWith("onHttpResponse(") && call.contains("\"requestError\":false")
                    && call.contains("top");
        }));

        // /act/missing has no entry in answers. The page callback must name that path and report
        // requestError true.
        js.httpRequest(0, "/act/missing", "{}", "{}");
        assertTrue(CoreTestServer.sent(sent, "/act/missing"));
        assertTrue(ScreenWait.until(() -> {
            String call = shadowOf(web).getLastEvaluatedJavascript();
            return call != null && call.contains("/act/missing") && call.contains("\"requestError\":true");
        }));
    }
}
