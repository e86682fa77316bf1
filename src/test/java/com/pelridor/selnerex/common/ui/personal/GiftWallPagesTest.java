/*
 * Opens another user's UserHomePageActivity (uid 42, with the stored account signed out) against a
 * MockWebServer whose only successful answer is the gift-wall call, then checks the two pages that
 * render it, WallFragment and LightGiftFragment. openWith installs the dispatcher and launches the
 * home page from the intent UIHelper started on a plain host activity. page waits until a fragment
 * of the given type has a view. emptyText lays out the list and returns the no-data text only when
 * every ancestor up to the list is visible. The tests vary giftWallOption and lightList to cover a
 * closed wall, an open wall with nothing lit and a gift lit by four users.
 */
package com.pelridor.selnerex.common.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.selnerex.base_core.util.GlobalState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The personal page's gift wall and lit-gift pages (WallFragment, LightGiftFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GiftWallPagesTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        DemoCache.saveCurrentAccountInfo(new AccountInfo()); // signed out: uid 42 is someone else
        server = CoreTestServer.start();
        // as the app's start sets them
        BaseApp.gContext = RuntimeEnvironment.getApplication();
        GlobalState.setAppContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    private UserHomePageActivity openWith(String giftWall) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any other path gets HTTP 200 with an error code of 500 inside the body, so only
                // the gift-wall data can fill the pages.
                return new MockResponse().setBody(request.getPath().startsWith("/user/center/getGiftWall")
                        ? giftWall : "{\"code\":500,\"message\":\"no\"}");
            }
        });
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper starts the home page from the host; the shadow captures that intent, so the
        // screen below gets exactly the extras the helper put for uid 42.
        UIHelper.showUserInfoAct(home, 42L);
        return Robolectric.buildActivity(UserHomePageActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static View page(UserHomePageActivity screen, Class<? extends Fragment> type) throws InterruptedException {
        // One-element array so the lambda can hand back the fragment it found.
        Fragment[] found = new Fragment[1];
        CoreTestServer.await(() -> (found[0] = screen.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElse(null)) != null && found[0].getView() != null);
        return found[0].getView();
    }

    private static String emptyText(View page) {
        RecyclerView list = page.findViewById(R.id.wall_recycler);
        // The list only has child rows after measure and layout; the fixed 1080 by 1920 bounds
        // give it room to create the footer rows searched below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView empty = list.findViewById(R.id.empty_text);
        // the page hides the whole no-data row
        for (View v = empty; v != list; v = (View) v.getParent()) {
            // Null means the no-data text, or some row holding it, is not visible. In the
            // open-wall test this is what a hidden no-data row yields.
            if (v.getVisibility() != View.VISIBLE) return null;
        }
        return empty.getText().toString();
    }

    @Test
    public void anotherUsersClosedWallHidesBothPages() throws Exception {
        UserHomePageActivity screen = openWith("{\"code\":200,\"data\":{\"giftWallOption\":0,"
                + "\"allGift\":[{\"name\":\"Rose\",\"num\":2}],\"lightGift\":[]}}");
        View wall = page(screen, WallFragment.class);
        View light = page(screen, LightGiftFragment.class);
        // Polled because the gift-wall reply arrives asynchronously; each poll lays the list out
        // again.
        assertTrue(CoreTestServer.await(() -> screen.getString(R.string.hidden_giftwall).equals(emptyText(wall))));
        // Read once, after the wall page has already updated from the same reply.
        assertEquals(screen.getString(R.string.hidden_giftwall), emptyText(light));
        // no gift shown: only the footer (the no-data and bottom rows)
        assertEquals(1, ((RecyclerView) wall.findViewById(R.id.wall_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void anOpenWallListsItsGiftsAndSaysWhenNoGiftIsLit() throws Exception {
        UserHomePageActivity screen = openWith("{\"code\":200,\"data\":{\"giftWallOption\":1,"
                + "\"allGift\":[{\"name\":\"Rose\",\"num\":2}],\"lightGift\":[]}}");
        View wall = page(screen, WallFragment.class);
        View light = page(screen, LightGiftFragment.class);
        RecyclerView gifts = wall.findViewById(R.id.wall_recycler);
        // the gift, then the footer
        assertTrue(CoreTestServer.await(() -> gifts.getAdapter().getItemCount() == 2));
        // Null: with a gift to show, the no-data row is hidden.
        assertEquals(null, emptyText(wall));
        // lightGift is empty, so the lit page shows home_gift_data_null instead of the closed-wall
        // text.
        assertEquals(screen.getString(R.string.home_gift_data_null), emptyText(light));
    }

    @Test
    public void aGiftLitByFourUsersShowsThreeOfThem() throws Exception {
        // Four users in lightList, used for both the all-gift entry and the lit entry.
        String four = "\"lightList\":[{\"uid\":1},{\"uid\":2},{\"uid\":3},{\"uid\":4}]";
        UserHomePageActivity screen = openWith("{\"code\":200,\"data\":{\"giftWallOption\":1,"
                + "\"allGift\":[{\"name\":\"Rose\",\"num\":2," + four + "}],"
                + "\"lightGift\":[{\"name\":\"Rose\",\"num\":2," + four + "}]}}");
        for (View page : new View[] {page(screen, WallFragment.class), page(screen, LightGiftFragment.class)}) {
            RecyclerView gifts = page.findViewById(R.id.wall_recycler);
            // One gift row plus the footer.
            assertTrue(CoreTestServer.await(() -> gifts.getAdapter().getItemCount() == 2));
            // Layout is needed before getChildAt(0) returns the gift row.
            gifts.measure(0, 0);
            gifts.layout(0, 0, 1080, 1920);
            View row = gifts.getChildAt(0);
            // All three rank frames are visible for a gift lit by four users.
            for (int frame : new int[] {R.id.fl_popular_rank_1, R.id.fl_popular_rank_2, R.id.fl_popular_rank_3}) {
                assertEquals(View.VISIBLE, row.findViewById(frame).getVisibility());
            }
        }
    }
}
