/*
 * Tests the H5 game dialog, which places a WebView in its game layout and loads the game's address
 * with the signed-in user and the game number added. setUp starts the core server and then signs
 * in uid 5; tearDown idles the main looper, signs out and stops the server. Each test builds a
 * game entry that points at a mock server path and shows the panel with a fresh HandlerManage. It
 * lets delayed main-thread work run, then walks the layout's view tree to find the WebView and
 * reads the URL Robolectric recorded it loading. The first test also checks the load-finished
 * callback and that Back closes the dialog.
 */
package com.pelridor.selnerex.common.room.avroom.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.user.bean.GamePanelBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockWebServer;

/** The H5 game panel, opened as the room's game panel opens a game (GameManager.gameEvent). */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class GameH5FragmentDialogTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        // also makes BasicConfig ready, which the sign-in cache needs
        server = CoreTestServer.start();
        AccountInfo account = new AccountInfo();
        // This uid is what the loaded address must carry as uid=5.
        account.setUid(5);
        DemoCache.saveCurrentAccountInfo(account);
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        DemoCache.saveCurrentAccountInfo(new AccountInfo()); // signed out again
        CoreTestServer.stop(server);
    }

    @Test
    public void loadsTheServersGamePageInItsWebViewAndBackClosesIt() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the page address as the server's game list gives it (only recorded by the web view here, never fetched)
        String page = server.url("/ludo/index.html").toString();
        GamePanelBean.GamesDTO game = new GamePanelBean.GamesDTO();
        game.setGameNo("44");
        // "4" is the game source this test covers. The second test uses another value to take the
        // other loading path.
        game.setGameFrom("4");
        game.setUrl(page);
        AtomicBoolean loaded = new AtomicBoolean();

        GameH5FragmentDialog panel = GameH5FragmentDialog.create().loadGame(game);
        panel.show(host.getSupportFragmentManager(), "Room_44", HandlerManage.create());
        // The listener is set only after show(), yet it is still called, because the load finishes
        // only once the looper is idled below.
        panel.setOnLoadGameFinish(loaded::set);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.isShowing());
        // Advances the main looper's clock two seconds, so delayed steps of the load run before
        // the WebView is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        WebView web = findWebView(panel.requireView().findViewById(R.id.fl_game_center_layout));
        assertNotNull(web);
        String url = shadowOf(web).getLastLoadedUrl();
        // For uid 5 and game 44, the address must start with the page followed by ?uid=5 and
        // contain gid=44 after that. The URL is used as the failure message.
        assertTrue(url, url != null && url.startsWith(page + "?uid=5") && url.contains("gid=44"));
        assertTrue(loaded.get());

        Dialog dialog = panel.getDialog();
        // Only the key-down of Back is dispatched. Both the panel and its dialog must then report
        // that they are not showing.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(panel.isShowing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aGameWithoutProgressBarPicturesStillLoadsItsPage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String page = server.url("/race/index.html").toString();
        GamePanelBean.GamesDTO game = new GamePanelBean.GamesDTO();
        game.setGameNo("45");
        game.setGameFrom("1"); // a game the loading view starts (not "4"), with no progress bar pictures
        game.setUrl(page);

        GameH5FragmentDialog panel = GameH5FragmentDialog.create().loadGame(game);
        panel.show(host.getSupportFragmentManager(), "Room_45", HandlerManage.create());
        // One second of looper time is advanced before the address is checked. No load listener is
        // set in this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        WebView web = findWebView(panel.requireView().findViewById(R.id.fl_game_center_layout));
        assertNotNull(web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url != null && url.startsWith(page + "?uid=5") && url.contains("gid=45"));
    }

    /**
     * Depth-first search returning the first WebView met: the view itself is checked before its
     * children, and children are checked in index order. Returns null when the subtree has no
     * WebView.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
