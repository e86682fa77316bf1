package com.pelridor.selnerex.common.ui.me.bag.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class NewBagActivityTest {

    private MockWebServer server;
    /** "path body" of each request the screen sent; every one is refused (HTTP 500). */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start(sent, Collections.emptyMap());
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void wallpaperStartShowsTheThemeTabAndTheSwitchOpensTheShop() throws Exception {
        NewBagActivity screen = ScreenWait.open(NewBagActivity.class, NewBagActivity::startWallpaper);
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.view_pager);
        assertTrue(CoreTestServer.await(() -> pager.getAdapter() != null));
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(4, pager.getCurrentItem());

        screen.findViewById(R.id.tv_switch_btn).performClick();
        assertEquals(com.pelridor.selnerex.common.ui.me.shopping.activity.NewShoppingMallActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.line_back).performClick();
        assertTrue(screen.isFinishing());
        // butterknife turns its click listeners back on by a message on the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }
}
