/*
 * Checks how HomeDataManager.homeBannerEvent turns one tapped banner into either a started
 * activity or a call to the room listener. Each test builds a banner through tap, which hands it
 * to the manager with the host activity, its fragment manager and a listener that records
 * "uid/room" strings in heard. tap then drains the main looper and returns the next activity the
 * host started, or null. setUp signs in uid 7 before the cores start, so web links gain that uid,
 * and tearDown signs out again so later test classes start signed out.
 */
package com.pelridor.selnerex.common.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.event.EventListActivity;
import com.pelridor.selnerex.common.event.HotTopicListActivity;
import com.pelridor.selnerex.common.ui.home.activity.NewRankListActivity;
import com.pelridor.selnerex.common.ui.me.shopping.activity.NewShoppingMallActivity;
import com.pelridor.selnerex.common.ui.me.wallet.activity.RechargeActivity;
import com.pelridor.selnerex.common.ui.personal.UserHomePageActivity;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.selnerex.common.ui.web.NewCommonWebActivity;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.home.bean.BannersBean;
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

/** A tapped home banner: its skipType (or, for web banners, its link) picks the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomeDataManagerTest {

    /**
     * Mock server the cores talk to; it is started after the account is saved so the cores read
     * uid 7.
     */
    private MockWebServer server;
    private FragmentActivity host;
    /**
     * Each listener call as uid, a slash and room id; string concatenation would print "null" for
     * a null room, so "42/" means the listener got an empty room string.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // BasicConfig gets the application before the account is saved or any core starts.
        BasicConfig.INSTANCE.init(RuntimeEnvironment.getApplication());
        AccountInfo account = new AccountInfo();
        account.setUid(7);
        DemoCache.saveCurrentAccountInfo(account);
        server = CoreTestServer.start(); // the cores start anew and read the account saved above
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Drains posted work so nothing from this test runs after the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        DemoCache.saveCurrentAccountInfo(new AccountInfo()); // signed out again for the tests after this one
        CoreTestServer.stop(server);
    }

    /**
     * Banner id 3 and uid 42 are fixed; only the skip type, link and room change from call to
     * call.
     */
    private Intent tap(int type, String skipUri, String roomId) {
        BannersBean banner = new BannersBean();
        banner.setBannerId(3);
        banner.setSkipType(type);
        banner.setUid(42);
        banner.setSkipUri(skipUri);
        banner.setRoomId(roomId);
        HomeDataManager.getInstance().homeBannerEvent(banner, host, host.getSupportFragmentManager(),
                (uid, room) -> heard.add(uid + "/" + room));
        // The manager may post its navigation, so the looper is drained before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also takes that intent off the queue, so each tap sees only its
        // own result.
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * A null intent maps to null, so a tap that started nothing still compares cleanly in
     * assertEquals.
     */
    private static String screen(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void eachTypeOpensItsScreen() {
        // Type 0 starts nothing even with a link present.
        assertNull(tap(0, "https://h5.example/page", null));
        // Types 4 and 7 both open the rank list.
        assertEquals(NewRankListActivity.class.getName(), screen(tap(4, null, null)));
        assertEquals(NewRankListActivity.class.getName(), screen(tap(7, null, null)));
        Intent user = tap(6, null, null);
        assertEquals(UserHomePageActivity.class.getName(), screen(user));
        // The banner's uid 42 travels as the string extra queryUid, not as an int.
        assertEquals("42", user.getStringExtra("queryUid"));
        Intent charge = tap(8, null, null);
        assertEquals(RechargeActivity.class.getName(), screen(charge));
        // The default of -1 shows the channel extra is really present and set to 0.
        assertEquals(0, charge.getIntExtra("channel", -1));
        assertEquals(NewShoppingMallActivity.class.getName(), screen(tap(9, null, null)));
        assertEquals(HotTopicListActivity.class.getName(), screen(tap(10, null, null)));
        assertEquals(EventListActivity.class.getName(), screen(tap(11, null, null)));

        // Type 5 starts no activity; the listener is called instead, once without a room and once
        // with room r1.
        assertNull(tap(5, null, null));
        assertNull(tap(5, null, "r1"));
        assertEquals(List.of("42/", "42/r1"), heard);
    }

    @Test
    public void aWebBannerOpensItsPageWithTheUserAdded() {
        // Type 1 opens the web view with the signed-in uid appended as a=7 after a new question
        // mark.
        Intent page = tap(1, "https://h5.example/page", null);
        assertEquals(CommonWebViewActivity.class.getName(), screen(page));
        assertEquals("https://h5.example/page?a=7", page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("fromAlphaCenter", false));

        // For type 2 a link that already has a query is passed through unchanged.
        Intent own = tap(2, "https://h5.example/page?uid=3", null);
        assertEquals("https://h5.example/page?uid=3", own.getStringExtra("url"));
        assertTrue(own.getBooleanExtra("enableTitleBarBg", false));

        // Type 3 still appends a=7 to a link that has no query.
        Intent notice = tap(3, "https://h5.example/static/notice", null);
        assertEquals("https://h5.example/static/notice?a=7", notice.getStringExtra("url"));
        assertTrue(notice.getBooleanExtra("enableTitleBarBg", false));

        Intent cup = tap(12, "https://h5.example/worldCup", null);
        assertEquals(NewCommonWebActivity.class.getName(), screen(cup));
        // Type 12 uses the other web activity; only the prefix is pinned because v is followed by
        // a value not checked here.
        assertTrue(cup.getStringExtra("url").startsWith("https://h5.example/worldCup?a=7&v="));
        assertEquals(host.getString(R.string.rules), cup.getStringExtra("option"));

        // Empty and null links both start nothing.
        assertNull(tap(1, "", null));
        assertNull(tap(1, null, null));
    }

    @Test
    public void aFirstRechargeBannerOpensAsFirstRechargeWithUserLanguageVersionAndStore() {
        // A firstRecharge link under /allo/ goes to NewCommonWebActivity with extra parameters b,
        // v and n, while the same page under another path stays in CommonWebViewActivity; both
        // carry isFirstRec.
        Intent allo = tap(1, "https://h5.example/allo/firstRecharge", null);
        assertEquals(NewCommonWebActivity.class.getName(), screen(allo));
        assertTrue(allo.getBooleanExtra("isFirstRec", false));
        String url = allo.getStringExtra("url");
        // The url doubles as the failure message, so a mismatch shows the whole link.
        assertTrue(url, url.startsWith("https://h5.example/allo/firstRecharge?a=7&b="));
        assertTrue(url, url.contains("&v=1.0&n=google"));

        Intent other = tap(1, "https://h5.example/act/firstRecharge", null);
        assertEquals(CommonWebViewActivity.class.getName(), screen(other));
        assertTrue(other.getBooleanExtra("fromAlphaCenter", false));
        assertTrue(other.getBooleanExtra("isFirstRec", false));
    }

    @Test
    public void anAppLinkBannerIsRoutedInApp() {
        // An app-scheme link is not opened as a page: its uid 9 and the banner's room r1 go to the
        // listener, and no activity starts.
        assertNull(tap(1, "fapp://room/party?uid=9", "r1"));
        assertEquals(List.of("9/r1"), heard);
    }
}
