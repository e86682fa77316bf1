/*
 * Exercises the guide overlays that GuideBaseHelper opens on a plain FragmentActivity: a test
 * opens a guide, idles the main looper so the dialog shows, closes it by tap or dismissal, then
 * opens it again to check it is not shown a second time. Setup marks the user as new and clears
 * the guide cache, and teardown clears it again, so guides seen in one test cannot hide them in
 * another. A mock server answers every request with HTTP 500.
 */
package com.pelridor.selnerex.common.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The new user's guide overlays: each shows once per user and closes on the user's tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GuidesTest {

    private MockWebServer server;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        // Every request, whatever its path, gets HTTP 500, so the guides run with no server data.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        });
        GuideBaseHelper.get().setIsSkipGuide(false); // a new user, as MainActivity sets it for one (earlier tests' users were not)
        GuideBaseHelper.get().clearGuideCache(); // guides earlier tests saw
        // The host is built only after the new-user flag and the cleared cache are in place.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Clears the cache and drains the looper before stopping the server, so posted guide work
        // does not run against a stopped server.
        GuideBaseHelper.get().clearGuideCache();
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    /** The dress-up guide of HonorDressUpActivity closes on its item and is not shown again. */
    @Test
    public void dressUpGuideShowsOnce() {
        GuideBaseHelper.get().openDressUpService(host);
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, which here is the
        // guide.
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        guide.findViewById(R.id.rl_choose_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isShowing());

        GuideBaseHelper.get().openDressUpService(host);
        shadowOf(Looper.getMainLooper()).idle();
        // Still getting the same dialog back means the second call showed no new one.
        assertSame(guide, ShadowDialog.getLatestDialog());
    }

    /** The newcomer's coins in the room: a tap sends the coins flying to the purse, then it closes. */
    @Test
    public void newcomerCoinsFlyAwayOnTheTapAndTheGuideCloses() throws Exception {
        // The same four values are passed both times; the first call returns a guide that is then
        // shown.
        GuideBaseV2 guide = GuideBaseHelper.get().openNewUserBenefit2(host, new Integer[]{0, 0, 100, 400});
        assertNotNull(guide);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isShowing());
        ViewGroup root = guide.findViewById(R.id.root);
        guide.findViewById(R.id.submit).performClick();
        assertEquals(0, root.getChildCount()); // the card gives way to the flying coins
        // Each poll advances the main looper by 200 ms so the coin animation can run, until the
        // guide's dialog is gone.
        assertTrue(CoreTestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return guide.getDialog() == null;
        }));
        // The second call returns null because the guide has already been seen.
        assertNull(GuideBaseHelper.get().openNewUserBenefit2(host, new Integer[]{0, 0, 100, 400}));
    }

    /** MainActivity's pointer at the one-to-one tab lines up with the tab, and is shown only once. */
    @Test
    public void ovoTabGuideLinesUpWithTheTab() {
        // A bar with a 120-pixel view ahead of the 80-pixel tab with the layout_ovo id, so the
        // tab's left edge sits at x = 120.
        android.widget.LinearLayout bar = new android.widget.LinearLayout(host);
        bar.addView(new android.view.View(host), new android.widget.LinearLayout.LayoutParams(120, 40));
        android.view.View tab = new android.view.View(host);
        tab.setId(R.id.layout_ovo);
        bar.addView(tab, new android.widget.LinearLayout.LayoutParams(80, 40));
        host.setContentView(bar);
        shadowOf(Looper.getMainLooper()).idle();

        GuideBaseHelper.get().openOvoTabService(host);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        ViewGroup.MarginLayoutParams content =
                (ViewGroup.MarginLayoutParams) guide.findViewById(R.id.content).getLayoutParams();
        // The pointer's content is offset by the tab's left edge, 120, so it lines up with the
        // tab.
        assertEquals(120, content.getMarginStart());
        // Closed directly rather than by a tap, since this test is only about placement and
        // showing once.
        guide.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        GuideBaseHelper.get().openOvoTabService(host);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(guide, ShadowDialog.getLatestDialog());
    }

    /** The newcomer benefit card: closing it without claiming records the refusal. */
    @Test
    public void newcomerBenefitClosedWithoutClaimingIsRemembered() throws Exception {
        com.pelridor.xchat_core.DemoCache.saveStateByNewUserBenefit(0);
        NewUserBenefitDialog card = new NewUserBenefitDialog();
        card.show(host.getSupportFragmentManager(), "NewUserBenefitDialog");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(card.isShowing());
        card.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A DialogFragment's getDialog is null once it has been dismissed.
        assertNull(card.getDialog());
        // Closing without claiming moves the stored state from 0 to 3.
        assertEquals(3, com.pelridor.xchat_core.DemoCache.readStateByNewUserBenefit());
        com.pelridor.xchat_core.DemoCache.saveStateByNewUserBenefit(0);
    }
}
