/*
 * Drives the main screen end to end under Robolectric against a local test server. The server
 * records each request path in `sent`, answers from `answers` by path, and refuses any path it has
 * no answer for. Setup signs in uid 7, clears the saved tab and does the work of the app's start.
 * It then waits for the user's info so the Me tab has a name. Each test opens the main screen
 * through the Intent a caller starts, then presses bottom-bar items or taps list rows. It checks
 * the fragments by tag, the next started activity, or the request paths and parameters sent.
 * Teardown closes every opened screen before signing out and stopping the server.
 */
package com.pelridor.selnerex.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ovo.fragment.OvoFragment;
import com.pelridor.selnerex.common.ui.home.activity.NewRankListActivity;
import com.pelridor.selnerex.common.ui.home.dialog.RoomLockPwdInputDialog;
import com.pelridor.selnerex.common.ui.home.fragment.AllFragment;
import com.pelridor.selnerex.common.ui.home.fragment.GameFragmentV2;
import com.pelridor.selnerex.common.ui.home.fragment.HomeFragment;
import com.pelridor.selnerex.common.ui.home.fragment.PopularFragment;
import com.pelridor.selnerex.common.ui.home.fragment.RelatedFragment;
import com.pelridor.selnerex.common.ui.login.activity.LoginActivity;
import com.pelridor.selnerex.common.ui.me.MeFragment;
import com.pelridor.selnerex.common.ui.me.wallet.activity.RechargeActivity;
import com.pelridor.selnerex.common.ui.message.fragment.RecentListFragment;
import com.pelridor.selnerex.common.ui.search.SearchActivity;
import com.pelridor.selnerex.libcommon.net.rxnet.RxNet;
import com.pelridor.selnerex.libcommon.net.rxnet.model.HttpParams;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.im.login.IIMLoginCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.GlobalState;
import com.selnerex.base_core.util.pref.AccountPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import okhttp3.mockwebserver.MockWebServer;

/** The main screen as the program opens it after login, its bottom bar and the tabs it builds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainActivityTest {

    /** Robolectric gives an activity a context of its own display only with this set (read as each activity starts). */
    private static final String ACTIVITY_CONTEXTS = "robolectric.createActivityContexts";
    /**
     * The answer for both user-info paths: uid 7 named "Ann", the name the Me tab must show.
     */
    private static final String USER = "{\"code\":200,\"data\":{\"uid\":7,\"nick\":\"Ann\"}}";

    private MockWebServer server;
    /**
     * Request paths and queries the server received, written from server threads, so a
     * copy-on-write list.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /** The server's answers by path; a request that none fits is refused (HTTP 500). */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** The main screens a test opened, closed at its end (a later test's screens look whether one exists). */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // the screen measures the display of its own context (SysUtil.getScreenTrueSize), as a device's activity has
        System.setProperty(ACTIVITY_CONTEXTS, "true");
        Application app = RuntimeEnvironment.getApplication();
        // BasicConfig must be ready before the account is saved, because the sign-in cache needs
        // it.
        BasicConfig.INSTANCE.init(app);
        AccountInfo account = new AccountInfo();
        account.setUid(7);
        account.setAccess_token("token");
        DemoCache.saveCurrentAccountInfo(account);
        // no tab remembered from an earlier visit (the screen saves the shown tab as it pauses)
        AccountPrefs.getInstance(app).putInt("main_page_index", -1);
        // Default answers shared by the tests; a test may replace one before opening the screen,
        // as the ticket test does.
        answers.put("/user/center/get", USER);
        answers.put("/user/get", USER);
        answers.put("/oauth/ticket", "{\"code\":200,\"data\":{\"tickets\":[{\"ticket\":\"t1\"}]}}");
        // Started only after the answers are in place, since the screen asks for them as it opens.
        server = CoreTestServer.start(sent, answers);
        // what the app's start (XChatApplication) sets up
        BaseApp.gContext = app;
        GlobalState.setAppContext(app);
        NimUIKit.init(app);
        // RxNet points at the test server, so the screen's requests through it reach the same
        // recorded answers.
        RxNet.init(app).setBaseUrl(server.url("/").toString()).setHttpParams(new HttpParams()).certificates().build();
        // the signed-in user's own info, as the login fetched it
        CoreManager.getCore(IUserCore.class).requestUserInfo(7);
        // requestUserInfo answers asynchronously; the test polls until the login user is cached.
        assertTrue(CoreTestServer.await(() -> CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() != null));
        // Debounce flags left set by an earlier test would swallow the first press.
        Clicks.allow();
    }

    @After
    public void tearDown() throws Exception {
        // Drains posted work before the screens are destroyed, and again after, so their teardown
        // tasks run while the server is still up.
        shadowOf(Looper.getMainLooper()).idle();
        // Each opened screen is taken down in lifecycle order, so none is left for a later test to
        // find.
        for (ActivityController<MainActivity> main : opened) main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        DemoCache.saveCurrentAccountInfo(new AccountInfo()); // signed out again for the tests after this one
        CoreTestServer.stop(server);
        // Cleared last, so the property stays set while the screens are being destroyed.
        System.clearProperty(ACTIVITY_CONTEXTS);
    }

    /** Opens the main screen with the Intent its caller builds (the login's LoginHelper, or the launcher). */
    private MainActivity open(String from) {
        // MainActivity.start is given a null, an empty string and 0; only `from` varies between
        // tests ("login" or "splash").
        return open(caller -> MainActivity.start(caller, null, "", 0, from));
    }

    private MainActivity open(Consumer<Activity> start) {
        // A started throwaway activity serves as the caller, so the Intent it starts can be read
        // back from its shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(caller);
        // The main screen is built from the exact Intent the caller started, so extras such as the
        // tab index reach it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        opened.add(main);
        // Draining the looper lets the tab fragments' transactions commit before the test looks
        // them up.
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    private static Fragment tab(MainActivity main, String tag) {
        // The main screen adds each bottom tab's fragment under its class's simple name, which is
        // the tag used here.
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Draining after each click commits the tab switch or delivers the started activity before
        // the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void afterLoginTheHomeTabShowsTheRoomListsAndItsSearchAndRankButtons() {
        MainActivity main = open("login");
        assertFalse(main.isFinishing());
        Fragment home = tab(main, "HomeFragment");
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.isVisible());

        // the home page's pager: related, recommended (shown first), popular
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Item 1 is the recommended page, the pager's first shown item between related (0) and
        // popular (2).
        assertEquals(1, pager.getCurrentItem());
        List<Fragment> lists = home.getChildFragmentManager().getFragments();
        assertTrue(lists.stream().anyMatch(f -> f instanceof AllFragment && f.isVisible()));
        assertTrue(lists.stream().anyMatch(f -> f instanceof RelatedFragment));
        assertTrue(lists.stream().anyMatch(f -> f instanceof PopularFragment));

        // Each button starts its screen; getNextStartedActivity pops it, so the second check sees
        // only the rank screen.
        press(main, R.id.line_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        press(main, R.id.line_rank_list);
        assertEquals(NewRankListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBottomBarShowsEachTabItBuilds() {
        MainActivity main = open("login");

        // Each press must show the chosen tab and hide the one shown before it.
        press(main, R.id.layout_ovo);
        assertTrue(tab(main, "OvoFragment") instanceof OvoFragment);
        assertTrue(tab(main, "OvoFragment").isVisible());
        assertFalse(tab(main, "HomeFragment").isVisible());

        press(main, R.id.layout_game);
        assertTrue(tab(main, "GameFragmentV2") instanceof GameFragmentV2);
        assertTrue(tab(main, "GameFragmentV2").isVisible());
        assertFalse(tab(main, "OvoFragment").isVisible());

        press(main, R.id.layout_msg);
        assertTrue(tab(main, "RecentListFragment") instanceof RecentListFragment);
        assertTrue(tab(main, "RecentListFragment").isVisible());

        press(main, R.id.layout_home);
        assertTrue(tab(main, "HomeFragment").isVisible());
        assertFalse(tab(main, "RecentListFragment").isVisible());
    }

    @Test
    public void theMeTabShowsTheUserAndItsWalletEntryOpensTheWallet() {
        MainActivity main = open("login");
        press(main, R.id.layout_mine);
        Fragment me = tab(main, "MeFragment");
        assertTrue(me instanceof MeFragment);
        assertTrue(me.isVisible());
        assertEquals("Ann", ((TextView) main.findViewById(R.id.me_tv_user_name)).getText().toString());

        press(main, R.id.layout_wallet);
        // The wallet entry starts the recharge screen; a null here means the press started
        // nothing.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void fromTheLauncherARefusedTicketSignsOutToTheLoginScreen() throws Exception {
        // Replaces the default ticket answer, so the launcher's start gets a refused ticket.
        answers.put("/oauth/ticket", "{\"code\":401,\"message\":\"expired\"}");
        assertSignsOutToTheLoginScreen(open("splash"));
        assertTrue(sent.stream().anyMatch(p -> p.startsWith("/oauth/ticket")));
    }

    @Test
    public void fromTheLauncherAnImRefusingTheLoginSignsOutToTheLoginScreen() throws Exception {
        // Making the IM login core makes the launcher's start try an IM login, which the saved
        // account cannot pass.
        CoreManager.getCore(IIMLoginCore.class); // the app's start makes it; the saved account holds no IM token
        assertSignsOutToTheLoginScreen(open("splash"));
    }

    private static void assertSignsOutToTheLoginScreen(MainActivity main) throws Exception {
        // Signing out is asynchronous; the test polls until the screen finishes.
        assertTrue(CoreTestServer.await(main::isFinishing));
        Intent next = shadowOf(main).getNextStartedActivity();
        // Other screens may be started before the login screen, so started Intents are popped
        // until the login one appears or none remain.
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(next);
    }

    @Test
    public void theRecommendedListShowsTheServersRoomsAndATapAsksToEnterOne() throws Exception {
        // One room, uid 42 titled "Tea Room"; a tap on it must ask /userroom/in with roomUid=42.
        answers.put("/home/getHomeRecommendRoomList",
                "{\"code\":200,\"data\":{\"roomList\":[{\"uid\":42,\"title\":\"Tea Room\",\"onlineNum\":3}]}}");
        MainActivity main = open("login");
        Fragment all = tab(main, "HomeFragment").getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AllFragment).findFirst().get();
        RecyclerView list = all.getView().findViewById(R.id.rv_room_list);
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() > 0));
        // Without a size the list binds no rows, so it is measured and laid out at 1080 by 1920
        // before its first child is read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View room = list.getChildAt(0);
        assertEquals("Tea Room", ((TextView) room.findViewById(R.id.room_tv_room_name)).getText().toString());

        room.performClick();
        // CoreTestServer.sent waits until a recorded request has this path and every given
        // parameter.
        assertTrue(CoreTestServer.sent(sent, "/userroom/in", "roomUid=42"));
    }

    @Test
    public void aGameOnTheRecommendedPageWhoseRoomIsLockedAsksForThePasswordAndSendsIt() throws Exception {
        answers.put("/api/game/center/entrance", "{\"code\":200,\"data\":[{\"gameId\":3,\"gameName\":\"Ludo\"}]}");
        answers.put("/game/home/enterGame", "{\"code\":200,\"data\":{\"roomUid\":42}}");
        // The room entry is refused with this answer, which leads the screen to ask for a
        // password.
        answers.put("/userroom/in", "{\"code\":1503,\"message\":\"locked\"}");
        MainActivity main = open("login");
        Fragment all = tab(main, "HomeFragment").getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AllFragment).findFirst().get();
        RecyclerView list = all.getView().findViewById(R.id.rv_room_list);
        ArrayList<View> game = new ArrayList<>();
        // Measuring and laying out again on each poll lets rows bound after the game list arrives
        // be searched; findViewsWithText appends matches to `game`.
        assertTrue(CoreTestServer.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.findViewsWithText(game, "Ludo", View.FIND_VIEWS_WITH_TEXT);
            return !game.isEmpty();
        }));
        ((View) game.get(0).getParent()).performClick();
        // A one-slot array lets the lambda hand the found dialog back to the test.
        Fragment[] pwd = new Fragment[1];
        assertTrue(CoreTestServer.await(() -> (pwd[0] = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RoomLockPwdInputDialog).findFirst().orElse(null)) != null));

        ((EditText) pwd[0].requireView().findViewById(R.id.mEdtPwd)).setText("123456");
        pwd[0].requireView().findViewById(R.id.mTvConfirm).performClick();
        // The password is sent with the same room uid 42 the game entry returned.
        assertTrue(CoreTestServer.sent(sent, "/userroom/in", "roomUid=42", "password=123456"));
    }

    @Test
    public void theRelatedPageAsksForRecentRoomsAndItsJoinedTabForJoinedOnes() throws Exception {
        MainActivity main = open("login");
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        // Page 0 is the related page; switching to it makes it ask for its rooms.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment related = tab(main, "HomeFragment").getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof RelatedFragment).findFirst().get();
        assertTrue(related.isVisible());
        // The related page's default tab asks with type=1; its joined tab asks with type=2.
        assertTrue(CoreTestServer.sent(sent, "/room/getMineRooms", "type=1"));

        related.getView().findViewById(R.id.related_rb_Joined).performClick();
        assertTrue(CoreTestServer.sent(sent, "/room/getMineRooms", "type=2"));
        // the popular page next to it asked for its rooms and ranking when the pager made it
        assertTrue(CoreTestServer.sent(sent, "/home/getHomePopularRoomList"));
        assertTrue(CoreTestServer.sent(sent, "/allrank/homeRank"));
    }

    @Test
    public void theGameTabHasAPageForEachGameTypeTheServerLists() throws Exception {
        // Two game types from the server must give the game tab's pager exactly 2 pages.
        answers.put("/api/game/center/gameMenus",
                "{\"code\":200,\"data\":[{\"type\":1,\"name\":\"Ludo\"},{\"type\":2,\"name\":\"Cards\"}]}");
        MainActivity main = open("login");
        press(main, R.id.layout_game);
        View game = tab(main, "GameFragmentV2").getView();
        ViewPager pages = game.findViewById(R.id.viewPager);
        // The adapter is set only after the menus arrive, so the test polls for it first.
        assertTrue(CoreTestServer.await(() -> pages.getAdapter() != null));
        assertEquals(View.VISIBLE, game.findViewById(R.id.viewPagerContainer).getVisibility());
        assertEquals(2, pages.getAdapter().getCount());
    }

    @Test
    public void aStartForAGivenTabOpensOnIt() {
        // startPage with index 4 opens the main screen on the Me tab.
        MainActivity main = open(web -> MainActivity.startPage(web, 4));
        assertTrue(tab(main, "MeFragment").isVisible());
        // The home tab may never have been created when the screen opens on another tab, so a null
        // counts as not shown.
        assertTrue(tab(main, "HomeFragment") == null || !tab(main, "HomeFragment").isVisible());
    }

    @Test
    public void theMessagesTabCountsTheUnreadMessages() {
        Application app = RuntimeEnvironment.getApplication();
        NIMClient.init(app, null, new SDKOptions());
        AuthService im = NIMClient.getService(AuthService.class);
        MsgService messages = NIMClient.getService(MsgService.class);
        try {
            // The message is sent as user 7008 to user 7, then 7 logs in, so it counts as unread
            // for the signed-in account.
            im.login(new LoginInfo("7008", "token"));
            messages.sendMessage(MessageBuilder.createTextMessage("7", SessionTypeEnum.P2P, "hi"), false);
            im.login(new LoginInfo("7", "token"));
            int unread = messages.getTotalUnreadCount();
            assertTrue(unread > 0);

            MainActivity main = open("login");
            TextView badge = main.findViewById(R.id.msg_number);
            assertEquals(View.VISIBLE, badge.getVisibility());
            // The badge shows the count itself, or "99+" once it passes 99.
            assertEquals(unread > 99 ? "99+" : String.valueOf(unread), badge.getText().toString());
        } finally {
            // Logging out in the finally block ends the IM login even when an assertion fails.
            im.logout();
        }
    }
}
